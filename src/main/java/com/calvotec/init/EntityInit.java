/*
 * Registers two entity types, a MONSTER-category mob and a MISC-category lance. It also hands the
 * game the mob's attribute set on the mod event bus; the lance gets no attribute entry here.
 */
package com.calvotec.init;

import com.calvotec.entity.AutonomousLanceEntity;
import com.calvotec.entity.CorruptedWitherEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The annotation registers the static registerAttributes method on the mod bus, where the
 * attribute creation event is posted.
 */
@Mod.EventBusSubscriber(modid = "stellar_crucible", bus = Mod.EventBusSubscriber.Bus.MOD)
public class EntityInit {

    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "stellar_crucible");

    public static final RegistryObject<EntityType<CorruptedWitherEntity>> CORRUPTED_WITHER = ENTITIES.register("corrupted_wither",
            () -> EntityType.Builder.m_20704_(CorruptedWitherEntity::new, MobCategory.MONSTER)
                    .m_20719_()
                    .m_20699_(0.9f, 3.5f)
                    .m_20702_(10)
                    .m_20712_("corrupted_wither"));

    public static final RegistryObject<EntityType<AutonomousLanceEntity>> AUTONOMOUS_LANCE = ENTITIES.register("autonomous_lance",
            () -> EntityType.Builder.m_20704_(AutonomousLanceEntity::new, MobCategory.MISC)
                    .m_20699_(0.5f, 0.5f)
                    .m_20702_(8)
                    .m_20717_(1)
                    .m_20712_("autonomous_lance"));

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // The event runs after registration, so CORRUPTED_WITHER.get() resolves here. Any new mob
        // type added above needs its own put call with its attribute set.
        event.put(CORRUPTED_WITHER.get(), CorruptedWitherEntity.m_31501_().m_22265_());
    }
}

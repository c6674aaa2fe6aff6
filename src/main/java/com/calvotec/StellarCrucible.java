/*
 * Mod entry point for stellar_crucible: the constructor takes the mod event bus from the loading
 * context, registers the block, item, entity, sound event and creative tab deferred registers on
 * it, then calls PacketHandler.register to set up the network messages.
 */
package com.calvotec;

import com.calvotec.init.BlockInit;
import com.calvotec.init.CreativeTabInit;
import com.calvotec.init.EntityInit;
import com.calvotec.init.ItemInit;
import com.calvotec.init.SoundInit;
import com.calvotec.network.PacketHandler;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("stellar_crucible")
public class StellarCrucible {

    public StellarCrucible() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        BlockInit.BLOCKS.register(modEventBus);
        ItemInit.ITEMS.register(modEventBus);
        EntityInit.ENTITIES.register(modEventBus);
        SoundInit.SOUND_EVENTS.register(modEventBus);
        CreativeTabInit.CREATIVE_MODE_TABS.register(modEventBus);

        PacketHandler.register();
    }
}

/*
 * Checks that the tooltips of the crossbow and the lance in each mode and form, of the finality
 * star and of the four AWAKENED_STELLAR items read as translated text. text() builds a stack,
 * optionally sets one int tag, asks the item for its lines with a null level and an empty
 * TooltipFlag, and joins them with "|".
 */
package com.calvotec;

import static com.calvotec.init.ItemInit.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.*;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.*;

class TooltipTest {
    @BeforeAll
    static void load() { ModLoader.load(Dist.CLIENT); }

    static String text(Item item, String tag, int value) {
        ItemStack stack = new ItemStack(item);
        if (tag != null) stack.m_41784_().m_128405_(tag, value);
        List<Component> lines = new ArrayList<>();
        item.m_7373_(stack, null, lines, new TooltipFlag() {});
        return String.join("|", lines.stream().map(Component::getString).toList());
    }

    @Test
    void tooltipsReadAsText() {
        List<String> all = new ArrayList<>();
        // Indices 0 and 1 give crossbow Mode 0 and 1; indices 2 to 4 give lance Form 1 to 3.
        for (int i = 0; i < 5; i++) all.add(i < 2 ? text(STELLAR_CROSSBOW.get(), "Mode", i) : text(COSMOS_LANCE.get(), "Form", i - 1));
        for (var item : List.of(FINALITY_STAR, AWAKENED_STELLAR_HELMET, AWAKENED_STELLAR_CHESTPLATE, AWAKENED_STELLAR_LEGGINGS, AWAKENED_STELLAR_BOOTS)) {
            all.add(text(item.get(), null, 0));
        }
        List<String> heads = List.of("Mode: Single", "Mode: Continuous", "Form I:", "Form II:", "Form III:");
        for (int i = 0; i < 10; i++) {
            String text = all.get(i);
            // Finding "stellar_crucible" would mean an untranslated key; items with a mode or form
            // must show 3 lines and the rest 2, and for the rest startsWith("") always holds.
            assertTrue(text.startsWith(i < 5 ? heads.get(i) : "") && !text.contains("stellar_crucible") && text.split("\\|").length == (i < 5 ? 3 : 2), text);
        }
    }
}

// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls; it draws nothing.
package net.minecraft.client;

import org.jetbrains.annotations.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.world.level.Level;

/** The client: its player (joined to a server player), level, open screen and options. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    @Nullable
    public AbstractClientPlayer f_91074_;
    @Nullable
    public Level f_91073_;
    @Nullable
    public Screen f_91080_;
    public final Options f_91066_ = new Options();
    private final RenderBuffers renderBuffers = new RenderBuffers();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public RenderBuffers m_91269_() {
        return renderBuffers;
    }
}

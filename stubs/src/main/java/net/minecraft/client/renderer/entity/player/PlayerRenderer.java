// Stand-in for Minecraft 1.20.1 (the game cannot be had here): only what the mod calls; it draws nothing.
package net.minecraft.client.renderer.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds one model and a list of added layers for the mod to read, and draws nothing.
 */
public class PlayerRenderer extends EntityRenderer<AbstractClientPlayer>
        implements RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    private final PlayerModel<AbstractClientPlayer> model = new PlayerModel<>();
    private final List<RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>>> layers = new ArrayList<>();

    /**
     * Starts with no layers and takes no slim-arms flag, unlike the game's constructor, which also
     * adds its own layers such as armour and held items.
     */
    public PlayerRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public PlayerModel<AbstractClientPlayer> m_7200_() {
        return model;
    }

    public boolean m_115326_(RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> layer) {
        return layers.add(layer);
    }

    public List<RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>>> layers() {
        return layers;
    }

    @Override
    public ResourceLocation m_5478_(AbstractClientPlayer entity) {
        // Always the wide Steve skin here, whereas the game returns the given player's own skin.
        return new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png");
    }
}

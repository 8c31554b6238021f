/*
 * Scrolling scene backdrop made of a solid colour band, four decorator layers that each move at
 * their own speed, and a row of repeating ground tiles. setPage loads a chapter's decorators and
 * tile region into every part. scroll then repositions them all from a single horizontal offset.
 * setPage must run before scroll, because scroll reads the wrap width from the stored page.
 */
package app.game.ui.effects;

import app.codes.GameAssets;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.data.ChapterTable.ChapterConfig;
import app.data.SceneDecoratorConfig.Decorator;
import b.f.a.a.screens.GameWorld;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.privodex.game.core.WorldBounds;

public class ParallaxBackground extends WidgetGroup {
    /**
     * Width of each ground tile in world units; it is also the period used to wrap the tile row.
     */
    private static final int TILE_SIZE = 273;
    GameWorld owner;
    ChapterConfig pageData;
    Array<Image> tiles = new Array<>();
    Image background;
    ParallaxLayer farLayer;
    ParallaxLayer midLayer;
    ParallaxLayer nearLayer;
    ParallaxLayer groundLayer;

    /**
     * Holds the decorators tagged with one layer id and moves them by the offset times
     * speedFactor; the far layer's factor of 0 keeps it still.
     */
    private class ParallaxLayer extends WidgetGroup {
        final int layerId;
        final float speedFactor;
        Array<Image> actors;

        public ParallaxLayer(int layerId, float speedFactor) {
            this.layerId = layerId;
            this.speedFactor = speedFactor;
            this.actors = new Array<>();
        }

        public void populate(ChapterConfig config, Array<Decorator> array) {
            TextureAtlas atlas = ServiceLocator.get().getInstance(GameAssets.class).loadAtlas(config.atlasPath);
            // Old children are removed first, so calling setPage again replaces the decorators
            // rather than adding to them.
            clear();
            this.actors.clear();
            for (int i = 0; i < array.size; i++) {
                Decorator decorator = array.get(i);
                if (decorator.layer == this.layerId) {
                    Image actor = new Image(atlas.findRegion(decorator.region));
                    actor.setSize(decorator.width, decorator.height);
                    // A negative y is measured down from the layer's top, so layer height 1000,
                    // decorator height 100 and y -20 give 881; the layer must therefore be sized
                    // before populate.
                    if (decorator.y < 0.0f) {
                        actor.setPosition(decorator.x, (getHeight() - decorator.height) + decorator.y + 1.0f);
                    } else {
                        actor.setPosition(decorator.x, decorator.y);
                    }
                    actor.setUserObject(decorator);
                    addActor(actor);
                    this.actors.add(actor);
                }
            }
        }

        public void scroll(float offset, float wrapWidth) {
            float layerOffset = offset * this.speedFactor;
            for (int i = 0; i < this.actors.size; i++) {
                Image image = this.actors.get(i);
                Decorator decorator = (Decorator) image.getUserObject();
                float x = decorator.x + layerOffset;
                // Only a decorator whose right edge has passed x = 0 is wrapped, by whole wrap
                // widths. Width 100 at x -1350 with wrapWidth 1000 gives -1250 / 1000 = -1.25,
                // truncated to 1, plus one, so x becomes 650.
                if (((float) decorator.width) + x < 0.0f) {
                    image.setX(x + (((float) (Math.abs((int) ((((float) decorator.width) + x) / wrapWidth)) + 1)) * wrapWidth));
                } else {
                    image.setX(x);
                }
            }
        }
    }

    public ParallaxBackground(GameWorld baseScreen) {
        this.owner = baseScreen;
        // Without a transform, children draw with the group's offset but ignore its scale and
        // rotation, and the batch is not flushed.
        setTransform(false);
        Skin skin = ServiceLocator.get().getInstance(GameAssets.class).getSkin();
        this.background = new Image(skin.getDrawable("block_white"));
        // The band runs from y 317 to the top of the world, since 317 + (HEIGHT - 319 + 2) equals
        // HEIGHT; it takes the page's colour in setPage.
        this.background.setSize(WorldBounds.WIDTH, (WorldBounds.HEIGHT - 319) + 2);
        this.background.setPosition(0.0f, 317.0f);
        addActor(this.background);
        // Layers are added far, mid, near, ground, then the tiles, which sets the drawing order
        // from back to front.
        this.farLayer = new ParallaxLayer(3, 0.0f);
        this.farLayer.setSize(WorldBounds.WIDTH, 1000.0f);
        this.farLayer.setPosition(0.0f, 363.0f);
        addActor(this.farLayer);
        this.midLayer = new ParallaxLayer(2, 0.2f);
        this.midLayer.setSize(WorldBounds.WIDTH, 1000.0f);
        this.midLayer.setPosition(0.0f, 363.0f);
        addActor(this.midLayer);
        this.nearLayer = new ParallaxLayer(1, 1.0f);
        this.nearLayer.setSize(WorldBounds.WIDTH, 1000.0f);
        this.nearLayer.setPosition(0.0f, 363.0f);
        addActor(this.nearLayer);
        this.groundLayer = new ParallaxLayer(4, 1.0f);
        this.groundLayer.setSize(WorldBounds.WIDTH, WorldBounds.HEIGHT);
        this.groundLayer.setPosition(0.0f, 0.0f);
        addActor(this.groundLayer);
        // There is one tile per 273 units of width plus two spares, so the row still covers the
        // screen when shifted left by up to one tile.
        for (int i = 0; i < (WorldBounds.WIDTH / TILE_SIZE) + 2; i++) {
            Image image = new Image();
            image.setPosition((float) (i * TILE_SIZE), 0.0f);
            image.setTouchable(Touchable.disabled);
            image.pack();
            this.tiles.add(image);
            addActor(image);
        }
    }

    public void setPage(ChapterConfig config) {
        this.pageData = config;
        // All four layers get the same list; each keeps only the decorators with its own layer id.
        Array<Decorator> decorators = ServiceLocator.get().getInstance(ProfileManager.class).sceneDecorators.getDecorators(config.decoratorKey);
        this.nearLayer.populate(config, decorators);
        this.midLayer.populate(config, decorators);
        this.farLayer.populate(config, decorators);
        this.groundLayer.populate(config, decorators);
        this.background.setColor(config.backgroundColor);
        // Every tile shares one drawable and is re-packed to the region's size.
        TextureRegionDrawable textureRegionDrawable = new TextureRegionDrawable(ServiceLocator.get().getInstance(GameAssets.class).loadAtlas(config.atlasPath).findRegion(config.tileRegion));
        for (int i = 0; i < this.tiles.size; i++) {
            Image image = this.tiles.get(i);
            image.setDrawable(textureRegionDrawable);
            image.pack();
        }
    }

    public ChapterConfig getPage() {
        return this.pageData;
    }

    public void scroll(float offset) {
        this.nearLayer.scroll(offset, (float) this.pageData.wrapWidth);
        this.midLayer.scroll(offset, (float) this.pageData.wrapWidth);
        this.farLayer.scroll(offset, (float) this.pageData.wrapWidth);
        this.groundLayer.scroll(offset, (float) this.pageData.wrapWidth);
        // Java's remainder keeps the sign of the offset, so positive results are moved down one
        // tile, keeping mod in (-273, 0]. Offset 100 gives mod -173 and tiles at -173, 100, 373;
        // offset -300 gives -27.
        float mod = offset % TILE_SIZE;
        if (mod > 0.0f) {
            mod -= (float) TILE_SIZE;
        }
        for (int i = 0; i < this.tiles.size; i++) {
            this.tiles.get(i).setX((float) ((i * TILE_SIZE) + mod));
        }
    }
}

/*
 * Draws a colored block over the upper area and a row of tiles along the bottom that scroll
 * sideways. The tiles are spaced 273 apart and have no image until applyTheme gives all of them
 * one shared drawable and sets the block's color. setOffset only moves the tiles, wrapping the
 * offset by that spacing.
 */
package app.game.ui.effects;

import app.codes.GameAssets;
import app.data.ChapterTable;
import b.f.a.a.screens.GameWorld;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.privodex.game.core.WorldBounds;
import app.core.ServiceLocator;
import com.badlogic.gdx.scenes.scene2d.Group;

public class ScrollingBackground extends Group {
    Image background;
    GameWorld screen;
    Array<Image> tiles = new Array<>();

    public ScrollingBackground(GameWorld screen) {
        this.screen = screen;
        buildTiles();
    }

    /**
     * 背景颜色和背景图案
     */
    private void buildTiles() {
        Skin skin = ServiceLocator.get().getInstance(GameAssets.class).getSkin();
        background = new Image(skin.getDrawable("block_white"));
        // A height of HEIGHT - 317 placed at y 317 makes the block span exactly from 317 to the
        // top of the world.
        background.setSize(WorldBounds.WIDTH, WorldBounds.HEIGHT - 319 + 2);
        background.setPosition(0, 317);
        addActor(background);
        int tilesCount = WorldBounds.WIDTH / 273 + 2;
        for (int i = 0; i < tilesCount; i++) {
            Image tile = new Image();
            tile.setPosition(i * 273, 0);
            tile.setTouchable(Touchable.disabled);
            tile.pack();
            tiles.add(tile);
            addActor(tile);
        }
    }

    /**
     * 背景图案横向移动
     * @param offset 移动量
     */
    public void setOffset(float offset) {
        // Folds the offset into (-273, 0]: 300 becomes 27 and then -246, while -300 stays -27
        // since Java's remainder keeps the sign. The first tile thus starts at or left of 0, and
        // WIDTH/273 + 2 tiles still reach past the right edge.
        offset %= 273;
        if (offset > 0) {
            offset -= 273;
        }
        for (int i = 0; i < tiles.size; i++) {
            tiles.get(i).setX(i * 273 + offset);
        }
    }

    /**
     * 应用背景主题
     */
    public void applyTheme(ChapterTable.ChapterConfig theme) {
        background.setColor(theme.backgroundColor);
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        TextureAtlas atlas = assets.loadAtlas(theme.atlasPath);
        TextureRegionDrawable tileTexture = new TextureRegionDrawable(atlas.findRegion(theme.tileRegion));
        for (int i = 0; i < tiles.size; i++) {
            Image tile = tiles.get(i);
            tile.setDrawable(tileTexture);
            tile.pack();
        }
    }
}

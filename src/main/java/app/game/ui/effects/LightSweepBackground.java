/*
 * Draws an animated backdrop of a black fill, three blurred lights drifting across it, and a tiled
 * overlay on top. Each light has its own velocity pair. Its respawn method puts it just off-screen
 * with a random angle and speed. act moves every light by velocity times delta and respawns a
 * light once it has left both horizontally and vertically. Lights A and B enter from the left,
 * light C from the right.
 */
package app.game.ui.effects;

import app.codes.GameAssets;
import b.f.a.a.screens.GameWorld;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;
import com.privodex.game.core.WorldBounds;
import app.core.ServiceLocator;

public class LightSweepBackground extends WidgetGroup {
    static final int MODE_A = 1;
    static final int MODE_B = 2;
    Image lightA;
    Image lightB;
    Image lightC;
    GameWorld screen;
    float lightAVelX;
    float lightAVelY;
    float lightBVelX;
    float lightBVelY;
    float lightCVelX;
    float lightCVelY;

    public LightSweepBackground(GameWorld screen) {
        this.screen = screen;
        setSize(WorldBounds.WIDTH, WorldBounds.HEIGHT);
        buildLayers();
    }

    private void respawnLightA() {
        // Margin is the larger side of the packed light, at least 1, so the light starts fully
        // outside the screen.
        float width = Math.max(Math.max(lightA.getWidth(), lightA.getHeight()), 1f);
        float startX;
        float startY;
        float theta;
        if (MathUtils.randomBoolean()) {
            // 左上往下漂浮（角度转弧度）
            theta = -MathUtils.random(20, 45) * 0.017453292f;
            startX = -1 * width;
            startY =  WorldBounds.HEIGHT + width;
        } else {
            // 左边往上漂浮
            theta = MathUtils.random(20, 45) * 0.017453292f;
            startX = -1 * width;
            startY = -width;
        }
        // Example: 30 degrees at speed 400 gives a velocity of about (346, 200), with y negated on
        // the downward branch.
        float speed = MathUtils.random(300, 600);
        lightAVelX = MathUtils.cos(theta) * speed;
        lightAVelY = MathUtils.sin(theta) * speed;
        lightA.setPosition(startX, startY);
    }

    private void respawnLightB() {
        float width = Math.max(Math.max(lightB.getWidth(), lightB.getHeight()), 1f);
        float startX;
        float startY;
        float theta;
        if (MathUtils.randomBoolean()) {
            // 左上往下漂浮
            theta = -MathUtils.random(20, 45) * 0.017453292f;
            // An extra random gap of 50 to 200 on each axis starts lightB further out than lightA,
            // so it takes longer to come into view.
            startX = -1 * width - MathUtils.random(50, 200);
            startY =  WorldBounds.HEIGHT + width + MathUtils.random(50, 200);
        } else {
            // 左下往上漂浮
            theta = MathUtils.random(20, 45) * 0.017453292f;
            startX = -width - MathUtils.random(50, 200);
            startY = -width - MathUtils.random(50, 200);
        }
        float speed = MathUtils.random(300, 600);
        lightBVelX = MathUtils.cos(theta) * speed;
        lightBVelY = MathUtils.sin(theta) * speed;
        lightB.setPosition(startX, startY);
    }

    /**
     * 从右边往左边移动
     */
    private void respawnLightC() {
        float width = Math.max(Math.max(lightC.getWidth(), lightC.getHeight()), 1f);
        float startX;
        float startY;
        float theta;
        if (MathUtils.randomBoolean()) {
            // Angles of 120 to 150 degrees have a negative cosine, so lightC moves left; the
            // negative branch sinks from above the top right, the positive one rises from below
            // the bottom right.
            theta = -MathUtils.random(120, 150) * 0.017453292f;
            startX = WorldBounds.WIDTH + width + MathUtils.random(50, 200);
            startY = WorldBounds.HEIGHT + width + MathUtils.random(50, 200);
        } else {
            theta = MathUtils.random(120, 150) * 0.017453292f;
            startX = WorldBounds.WIDTH + width + MathUtils.random(50, 200);
            startY = -width - MathUtils.random(50, 200);
        }
        // Slower than lights A and B, which use 300 to 600.
        float speed = MathUtils.random(100, 300);
        lightCVelX = MathUtils.cos(theta) * speed;
        lightCVelY = MathUtils.sin(theta) * speed;
        lightC.setPosition(startX, startY);
    }

    /**
     * 构建
     */
    private void buildLayers() {
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        Skin skin = assets.getSkin();
        TextureAtlas atlas = assets.loadAtlas("pack/stuff.atlas");
        // 背景颜色
        Image bgd = new Image(skin.newDrawable("color_black"));
        bgd.setFillParent(true);
        bgd.setTouchable(Touchable.disabled);
        addActor(bgd);
        // 光
        lightA = new Image(new TextureRegionDrawable(atlas.findRegion("light_blur")));
        // pack sizes the image to its region, and the respawn margin reads that size, so
        // respawning must follow packing.
        lightA.pack();
        addActor(lightA);
        lightB = new Image(new TextureRegionDrawable(atlas.findRegion("light_blur")));
        lightB.pack();
        addActor(lightB);
        lightC = new Image(new TextureRegionDrawable(atlas.findRegion("light_blur")));
        lightC.pack();
        addActor(lightC);
        Image bottomBar = new Image(new TiledDrawable(atlas.findRegion("game_top_bgd")));
        bottomBar.setFillParent(true);
        bottomBar.setTouchable(Touchable.disabled);
        addActor(bottomBar);
        // 随机初始位置
        respawnLightA();
        respawnLightB();
        respawnLightC();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        lightA.moveBy(lightAVelX * delta, lightAVelY * delta);
        lightB.moveBy(lightBVelX * delta, lightBVelY * delta);
        lightC.moveBy(lightCVelX * delta, lightCVelY * delta);
        // All three lights are packed from the same region, so lightA's size serves as the margin
        // in every check.
        float w = lightA.getWidth(), h = lightA.getHeight();
        // 超出屏幕
        if (lightA.getX() > WorldBounds.WIDTH + w && (lightA.getY() < -h || lightA.getY() > WorldBounds.HEIGHT + h)) {
            respawnLightA();
        }
        if (lightB.getX() > WorldBounds.WIDTH + w && (lightB.getY() < -h || lightB.getY() > WorldBounds.HEIGHT + h)) {
            respawnLightB();
        }
        // lightC uses the same test at the left edge.
        if (lightC.getX() < -w && (lightC.getY() < -h || lightC.getY() > WorldBounds.HEIGHT + h)) {
            respawnLightC();
        }
    }
}

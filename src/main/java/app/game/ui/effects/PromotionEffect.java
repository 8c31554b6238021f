/*
 * Plays a promotion animation over a dimmed screen: the current hero's skeleton, two pulsing
 * glows, six spinning sparks and a full-screen color flash. The constructor builds every layer
 * hidden at alpha 0. play loads the hero, clears earlier actions and schedules one timeline in
 * seconds, from the glows at 0.5 through the flash peak at 3.1 to the last spark at 4.0.
 * resetEffects stops and hides only the glows and sparks.
 */
package app.game.ui.effects;

import app.codes.GameAssets;
import app.codes.ProfileManager;
import b.f.a.a.screens.GameStage;
import app.codes.SkeletonCache;
import app.data.HeroConfig;
import app.data.ResConfig;
import app.shop.ui.SkeletonActor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Array;
import com.privodex.game.core.WorldBounds;
import app.core.ServiceLocator;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class PromotionEffect extends WidgetGroup {
    SkeletonActor skeleton;
    Image glowA;
    Image glowB;
    Image flash;
    GameStage screen;
    Array<Image> sparks = new Array<>();

    public PromotionEffect(GameStage screen) {
        this.screen = screen;
        setSize(WorldBounds.WIDTH, WorldBounds.HEIGHT);
        buildLayout();
    }

    /**
     * 重置效果
     */
    final void resetEffects() {
        glowA.clearActions();
        glowB.clearActions();
        glowA.getColor().a = 0;
        glowB.getColor().a = 0;
        for (int i = 0; i < sparks.size; i++) {
            Image spark = sparks.get(i);
            spark.clearActions();
            spark.getColor().a = 0;
        }
    }

    /**
     * 构建图层
     */
    private void buildLayout() {
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        Skin skin = assets.getSkin();
        // 背景
        Image bgd = new Image(assets.getBlackTexture());
        bgd.getColor().a = 0.7f;
        bgd.setFillParent(true);
        addActor(bgd);
        // 发光图
        skeleton = new SkeletonActor(assets.spriteBatchPool, null, new com.esotericsoftware.spine.AnimationState());
        addActor(skeleton);
        glowA = new Image(skin.getDrawable("fx_promotion02"));
        glowA.pack();
        glowA.getColor().a = 0;
        // Centered origins make the later scale and rotation actions pivot on the image's middle
        // rather than its lower-left corner.
        glowA.setOrigin(glowA.getWidth() / 2, glowA.getHeight() / 2);
        glowB = new Image(skin.getDrawable("fx_promotion02"));
        glowB.pack();
        glowB.getColor().a = 0;
        glowB.setOrigin(glowB.getWidth() / 2, glowB.getHeight() / 2);
        // Same drawable as glowA turned 60 degrees, so the two stacked copies do not line up.
        glowB.setRotation(60);
        // 放置
        glowA.setPosition((getWidth() - glowA.getWidth()) / 2, (getHeight() - glowA.getHeight()) / 2);
        glowB.setPosition((getWidth() - glowB.getWidth()) / 2, (getHeight() - glowB.getHeight()) / 2);
        addActor(glowA);
        addActor(glowB);
        // 发光点
        for (int i = 0; i < 6; i++) {
            // The first three sparks use fx_promotion04, the other three fx_promotion03; all start
            // centered and invisible.
            Image spark = new Image(skin.getDrawable(i < 3 ? "fx_promotion04" : "fx_promotion03"));
            spark.pack();
            spark.setPosition((getWidth() - spark.getWidth()) / 2, (getHeight() - spark.getHeight()) / 2);
            spark.setOrigin(spark.getWidth() / 2, spark.getHeight() / 2);
            spark.getColor().a = 0;
            sparks.add(spark);
            addActor(spark);
        }
        // 闪光
        Pixmap pixmap = new Pixmap(4, 4, Pixmap.Format.RGBA4444);
        pixmap.setColor(Color.valueOf("fdcb69"));
        pixmap.fill();
        Texture flashTexture = new Texture(pixmap);
        flash = new Image(flashTexture);
        flash.setFillParent(true);
        flash.getColor().a = 0;
        addActor(flash);
    }

    /**
     * 播放
     */
    public void play() {
        ProfileManager gameData = ServiceLocator.get().getInstance(ProfileManager.class);
        // Profile to animation: the player's hero id picks a hero entry, its assetId a resource
        // definition, and its skeletonKey the cached animation data.
        HeroConfig.Entry hero = gameData.heroes.get(gameData.player.getHeroId());
        ResConfig.AssetDef heroAsset = gameData.res.getAsset(hero.assetId);
        com.esotericsoftware.spine.AnimationStateData skeletonData = ServiceLocator.get().getInstance(SkeletonCache.class)
                .getSkeleton(heroAsset.skeletonKey);
        // A fresh Skeleton is built on each call from the cached data, and track 0 loops idle.
        skeleton.setSkeleton(new com.esotericsoftware.spine.Skeleton(skeletonData.getSkeletonData()));
        skeleton.getAnimationState().setData(skeletonData);
        skeleton.getAnimationState().setAnimation(0, "idle", true);
        skeleton.setOffset(heroAsset.width / 2f, heroAsset.height / 2f);
        skeleton.setPosition((getWidth() - heroAsset.width) / 2, (getHeight() - heroAsset.height) / 2);
        skeleton.setVisible(true);
        flash.getColor().a = 0;
        // Clearing first lets play run again without piling a second set of actions onto the
        // glows.
        glowA.clearActions();
        glowB.clearActions();
        // glowA fades in from 0.5 to 0.7 s, then pulses to 1.2x and back every 0.2 s; glowB starts
        // at 0.7 s and pulses every 0.16 s, so the two drift apart.
        glowA.addAction(sequence(
                alpha(0),
                delay(0.5f),
                fadeIn(0.2f),
                forever(
                        sequence(
                                scaleTo(1.2f, 1.2f, 0.1f, Interpolation.pow2Out),
                                scaleTo(1f, 1f, 0.1f, Interpolation.pow2Out)
                        )
                )
        ));
        glowB.addAction(sequence(
                alpha(0),
                delay(0.7f),
                fadeIn(0.2f),
                forever(
                        sequence(
                                scaleTo(1.2f, 1.2f, 0.08f, Interpolation.pow2Out),
                                scaleTo(1f, 1f, 0.08f, Interpolation.pow2Out)
                        )
                )
        ));
        for (int i = 0; i < sparks.size; i++) {
            Image spark = sparks.get(i);
            spark.clearActions();
            spark.getColor().a = 0;
            float scale = MathUtils.random(3f, 4f);
            // Spark i starts at 1 + 0.2i s. It snaps to 3x at a random angle, then fades to alpha
            // 0.5 to 1, shrinks to 1.4x and spins 180 to 360 degrees together, which lasts the 1 s
            // spin. It then grows to 3 to 4x and fades, so spark 5 ends at 2.0 + 1 + 0.5 + 0.5 =
            // 4.0 s.
            spark.addAction(sequence(
                    delay(1f + i * 0.2f),
                    scaleTo(3, 3),
                    rotateTo(MathUtils.random(360)),
                    parallel(
                            alpha(MathUtils.random(0.5f, 1), 0.2f),
                            scaleTo(1.4f, 1.4f, 0.3f, Interpolation.pow2Out),
                            Actions.rotateBy(MathUtils.random(180, 360), 1)
                    ),
                    scaleTo(scale, scale, 0.5f),
                    fadeOut(0.5f)
            ));
        }
        flash.clearActions();
        // Flash fades in from 2.5 s, runs PromotionFlashPeak at 3.1 s, then fades out and runs
        // PromotionFlashEnd at 3.5 s, while the last sparks are still playing.
        flash.addAction(sequence(
                delay(2.5f),
                fadeIn(0.6f, Interpolation.pow2In),
                run(new PromotionFlashPeak(this)),
                fadeOut(0.4f),
                run(new PromotionFlashEnd(this))
        ));
    }
}

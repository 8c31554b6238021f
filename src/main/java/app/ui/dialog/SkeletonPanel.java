/*
 * Builds a test dialog showing a Spine skeleton, loaded from the mary_black atlas and binary
 * skeleton files, above a green "test" button. The skeleton loops its "move" animation on track 0.
 * The animation state reports to SkeletonStateListener, and clicking the button runs
 * MouthClickListener, which works on the skeleton actor held in the skeleton field. Both listeners
 * are created in field initialisers, before the constructor runs buildContent.
 */
package app.ui.dialog;

import app.codes.GameAssets;
import app.codes.PopupManager;
import app.core.ServiceLocator;
import app.shop.ui.SkeletonActor;
import app.ui.effects.ScaleTextButton;
import app.util.DrawableUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonData;

public class SkeletonPanel extends BaseDialog {
    /**
     * Package-visible so MouthClickListener can reach it; it stays null until buildContent runs.
     */
    SkeletonActor skeleton;
    AnimationState.AnimationStateListener animationListener = new SkeletonStateListener(this);
    PopupManager game;
    ClickListener testClickListener = new MouthClickListener(this);
    ScaleTextButton testButton;

    public SkeletonPanel(PopupManager game) {
        super(game.getSkin());
        this.game = game;
        buildContent();
    }

    /**
     * The AnimationState and the new Skeleton share one SkeletonData read from mary_black.skel.
     * Animation names such as "move" must therefore exist in that file.
     */
    private void buildContent() {
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        Table cont = new Table();
        SkeletonBinary parser = new SkeletonBinary(assets.loadAtlas("skeleton/mary_black.atlas"));
        SkeletonData skeletonData = parser.readSkeletonData(Gdx.files.internal("skeleton/mary_black.skel"));
        AnimationStateData data = new AnimationStateData(skeletonData);
        AnimationState state = new AnimationState(data);
        // The listener is registered before setAnimation, so it is in place for the first move
        // loop.
        state.addListener(this.animationListener);
        state.setAnimation(0, "move", true);
        this.skeleton = new SkeletonActor(assets.spriteBatchPool, new Skeleton(data.getSkeletonData()), state);
        cont.add(this.skeleton).size(200.0f).center().padBottom(50.0f);
        cont.row();
        // The offset is half the 200-pixel cell size on both axes.
        this.skeleton.setOffset(100.0f, 100.0f);
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        Drawable buttonBg = this.skin.newDrawable("btn_bg_green");
        DrawableUtils.prepare(buttonBg);
        style.up = buttonBg;
        style.font = assets.getGeneratedFont();
        this.testButton = new ScaleTextButton("test", style);
        cont.add(this.testButton).size(180.0f, 50.0f).pad(10.0f);
        this.testButton.addListener(this.testClickListener);
        setContent(cont, 100.0f, 40.0f, 10.0f, 40.0f);
        finishLayout();
        setDialogSize(800.0f, 450.0f);
    }
}

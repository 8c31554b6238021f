package b.f.a.a.screens;

import app.client.core.ui.Frame;
import app.codes.GameAssets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * The first frame: the logo over a progress bar and "加载游戏中 NN%" in the title font (the only font GameAssets has
 * before init()). Each frame advances the asset queue; when it is done the bar goes and the text turns to "点击开始".
 * A tap or a key then fades the logo out, finishes the loader and posts 1002.
 */
public class LoadingScreen extends Frame {

    Actor logo;
    GameAssets loader;
    Panel activePanel;
    boolean loaded;
    boolean starting;

    public LoadingScreen(GameAssets loader) {
        this.loader = loader;
        Table table = new ScreenTable(this);
        table.setFillParent(true);
        // The texture the loader queues first; it is loaded at once so the logo shows from the first frame.
        logo = new Image(loader.loadTexture(GameAssets.lightTestTexturePath));
        table.add(logo).size(256).row();
        activePanel = new Panel(this);
        table.add(activePanel).padTop(40);
        addActor(table);
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                start(new StartFadeRunnable(LoadingScreen.this));
                return true;
            }

            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                start(new FadeToLoadRunnable(LoadingScreen.this));
                return true;
            }
        });
    }

    void start(Runnable fadeAndLoad) {
        // Once the bar is gone (activePanel null) and only once.
        if (loaded && activePanel == null && !starting) {
            starting = true;
            fadeAndLoad.run();
        }
    }

    @Override
    public void act(float delta) {
        if (!loaded) {
            loaded = loader.update();
            if (loaded) {
                activePanel.finish();
            } else {
                activePanel.setProgress(loader.getProgress());
            }
        }
        super.act(delta);
    }

    class Panel extends Table {

        final LoadingScreen outer;
        Label label;
        Image bar;

        Panel(LoadingScreen outer) {
            this.outer = outer;
            label = new Label("", new Label.LabelStyle(outer.loader.getTitleFont(), Color.WHITE));
            add(label).row();
            bar = new Image(outer.loader.getWhiteTexture());
            add(bar).width(600).height(8).left().padTop(16);
            setProgress(0);
        }

        void setProgress(float progress) {
            label.setText("加载游戏中 " + (int) (progress * 100) + "%");
            bar.setScaleX(progress);
        }

        void finish() {
            setProgress(1);
            bar.addAction(Actions.sequence(Actions.fadeOut(0.3f), Actions.run(new RemoveImageRunnable(this, outer, bar))));
            label.setText("点击开始");
        }
    }
}

/*
 * Intro screen: one full-screen panel types out an introduction over a dark background while
 * looping music plays. A header sits above the text and a skip label in the lower right. Taps on
 * the background go to StartClickListener, which acts only once the text is complete. The skip
 * label's SkipClickListener acts at any time. Each show unlocks achievement 64 and posts event
 * 1033.
 */
package b.f.a.a.screens;

import app.codes.Achievements;
import app.codes.GameAssets;
import app.codes.GameConfig;
import app.pay.AnimationPlayer;
import app.ui.widget.LabelWidget;
import app.ui.widget.WidgetMarker;

import app.core.EventBus;
import app.core.ServiceLocator;
import app.client.core.ui.Frame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.privodex.game.core.WorldBounds;

public class IntroScreen extends Frame {

    IntroPanel panel;

    public IntroScreen() {
        panel = new IntroPanel();
        addActor(panel);

    }

    @Override
    public void show() {
        super.show();
        Achievements.unlock(64);
        ServiceLocator.get().getInstance(EventBus.class).post(1033, null);
    }

    class IntroPanel extends WidgetGroup implements WidgetMarker {

        Image background;
        Label subtitle;
        Label skipLabel;
        StringBuffer text;
        Music music;
        int charIndex;
        /**
         * Typing speed: elapsed seconds times this gives the number of visible characters.
         */
        int charsPerSecond = 30;
        float elapsed;
        /**
         * Set once the whole text shows, and never cleared; StartClickListener ignores taps until
         * then.
         */
        boolean finished;

        public IntroPanel() {
            GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
            setFillParent(true);

            background = new Image(assets.getWhiteTexture());
            background.setColor(Color.valueOf("292828"));
            background.setFillParent(true);
            // The background takes the taps; the subtitle is made untouchable so taps over it
            // still reach this listener.
            background.addListener(new StartClickListener(this, IntroScreen.this));
            addActor(background);

            subtitle = new Label("", assets.getLabelStyle());
            subtitle.setSize(800, 200);
            subtitle.setWrap(true);
            subtitle.setAlignment(Align.topLeft);
            subtitle.setColor(Color.valueOf("d7d5d7"));
            subtitle.setPosition((WorldBounds.WIDTH - subtitle.getWidth()) / 2f, (WorldBounds.HEIGHT - subtitle.getHeight()) / 2f);
            subtitle.setTouchable(Touchable.disabled);
            addActor(subtitle);



            float y = subtitle.getY();

            Label.LabelStyle headerLabelStyle = new Label.LabelStyle(assets.getGeneratedFont(), Color.WHITE);
            headerLabelStyle.background = assets.getSkin().newDrawable("text_deco");
            headerLabelStyle.background.setBottomHeight(10f);
            Label header = new Label(AnimationPlayer.getText("text_game_introduce"), headerLabelStyle);
            header.setSize(420, 60);
            header.setAlignment(Align.center);

            // Centres the header in the gap above the subtitle, which equals y because the
            // subtitle is centred. E.g. for a height of 720, y is 260 and the header's bottom
            // lands at 560.
            header.setPosition((WorldBounds.WIDTH - header.getWidth()) / 2f, y + subtitle.getHeight() + (y - header.getHeight()) / 2f);
            addActor(header);

            skipLabel = new LabelWidget(AnimationPlayer.getText("text_skip"), assets.getLabelStyle());
            skipLabel.setSize(120, 40);
            skipLabel.setAlignment(Align.center);
            // pack resizes the label to its text, overriding the size above, so it is placed by
            // its packed width, 20 units in from the right and bottom.
            skipLabel.pack();

            skipLabel.setPosition(WorldBounds.WIDTH - skipLabel.getWidth() - 20, 20);
            skipLabel.setColor(Color.valueOf("d7d5d7"));
            skipLabel.addListener(new SkipClickListener(this, IntroScreen.this));
            addActor(skipLabel);

            this.text = new StringBuffer(AnimationPlayer.format("tip_introduction", AnimationPlayer.getText("text_hero_name")));
            music = Gdx.audio.newMusic(Gdx.files.internal(GameConfig.useOgg ? "sounds/scissors3.ogg" : "sounds/scissors3.mp3"));
            // Loops so the music lasts as long as the typing; act stops it once the text is
            // complete.
            music.setLooping(true);
            music.play();
        }


        @Override
        public void act(float delta) {
            elapsed += delta;
            // E.g. after 1.5 s, 45 characters show.
            charIndex = (int) (elapsed * charsPerSecond);
            if (charIndex < text.length()) {
                subtitle.setText(text.subSequence(0, charIndex));
            } else {
                finished = true;
                subtitle.setText(text);
                // The isPlaying check makes the stop, dispose and relabel happen only once, on the
                // first frame the text is complete.
                if (music.isPlaying()) {
                    music.stop();
                    music.dispose();
                    skipLabel.setText(AnimationPlayer.getText("text_start_game"));
                }
            }
            super.act(delta);
        }
    }

}

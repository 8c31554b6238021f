/*
 * Reveals a label's text a few characters at a time. setFullText stores the text and clears the
 * label. Each act then shows the prefix whose length follows from elapsed time, speed and
 * characters per second, until the whole text is shown. skipToEnd ends the reveal at once, and an
 * optional Music is stopped when the reveal ends either way. Text passed to a constructor is shown
 * in full at once, since finished starts true.
 */
package app.ui.effects;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class TypewriterLabel extends Label {

    private CharSequence text;
    private int charsPerSecond = 30;
    private float speed = 1, elapsed;
    private int visibleCount;
    private boolean finished = true;
    private Music sound;

    public TypewriterLabel(CharSequence text, Skin skin, String fontName, Color color) {
        super(text, skin, fontName, color);
        this.text = text;
    }

    public TypewriterLabel(CharSequence text, Skin skin, String fontName, String colorName) {
        super(text, skin, fontName, colorName);
        this.text = text;
    }

    public TypewriterLabel(CharSequence text, Skin skin, String styleName) {
        super(text, skin, styleName);
        this.text = text;
    }

    public TypewriterLabel(CharSequence text, Skin skin) {
        super(text, skin);
        this.text = text;
    }

    public TypewriterLabel(CharSequence text, LabelStyle style) {
        super(text, style);
        this.text = text;
    }

    private void reset() {
        elapsed = 0f;
        visibleCount = 0;
        finished = false;
        // After the clear nothing is visible until the first act moves the time forward.
        setText(""); // clear text at start
    }

    public void setFullText(CharSequence text) {
        this.text = text;
        reset();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (finished) return;

        elapsed += delta * speed;
        // At 30 characters per second and speed 2, an act after 0.25 s makes elapsed 0.5, so 15
        // characters show.
        visibleCount = (int)(elapsed * charsPerSecond);

        // Once the count reaches the text's length, the full text is set and the reveal stops, so
        // an empty text finishes on the first act.
        if (visibleCount < text.length()) {
            setText(text.subSequence(0, visibleCount));
        } else {
            // Finished revealing
            finished = true;
            setText(text);
            if(sound != null) sound.stop();
        }
    }

    public void setCharsPerSecond(int cps) {
        // Zero and negative rates are ignored and the previous rate is kept.
        if (cps > 0) charsPerSecond = cps;
    }

    public void skipToEnd() {
        finished = true;
        setText(text); // show full text immediately
        if(sound != null) sound.stop();
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * The sound is only stopped by this class and never started, so the caller must play it.
     */
    public void setSound(Music sound) {
        this.sound = sound;
    }

    public void setSpeed(float s) {
        if(s > 0) speed = s;
    }
}

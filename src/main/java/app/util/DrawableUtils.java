package app.util;

import app.ecs.Entity;
import app.ecs.utils.EntityArray;
import com.privodex.game.core.Mappers;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;

import app.ui.widget.BoundsProvider;

/**
 * Static helpers for drawables, actors, fonts and files.
 */
public class DrawableUtils {

    /**
     * The text of an internal file (the data tables are hex text).
     */
    public static String readFile(String path) {
        return Gdx.files.internal(path).readString();
    }

    /**
     * The number in s, or def when s is null or not a number.
     */
    public static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * Clears the padding a nine-patch brings, so the padding the table sets is the only one. Call
     * it on a copy (skin.newDrawable), not on the skin's shared drawable.
     */
    public static void prepare(Drawable drawable) {
        drawable.setLeftWidth(0);
        drawable.setRightWidth(0);
        drawable.setTopHeight(0);
        drawable.setBottomHeight(0);
    }

    /**
     * The actor's rectangle in stage coordinates.
     */
    public static Rectangle getBounds(Actor actor) {
        Vector2 pos = actor.localToStageCoordinates(new Vector2());
        return new Rectangle(pos.x, pos.y, actor.getWidth(), actor.getHeight());
    }

    /**
     * Makes the actor take the keyboard (D-pad) focus when touched. While focused, key presses go
     * to its BoundsProvider.onInput and its highlight follows the focus.
     */
    public static void registerFocusable(final Actor actor) {
        actor.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (actor.getStage() != null) {
                    actor.getStage().setKeyboardFocus(actor);
                }
                return false;
            }

            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                return actor instanceof BoundsProvider && ((BoundsProvider) actor).onInput(event, keycode);
            }
        });
        actor.addListener(new FocusListener() {
            @Override
            public void keyboardFocusChanged(FocusEvent event, Actor target, boolean focused) {
                if (target == actor && actor instanceof BoundsProvider) {
                    ((BoundsProvider) actor).setHighlighted(focused);
                }
            }
        });
    }

    /**
     * Puts the battle entities back in order of x, leftmost first (FightLineSkill, once a second).
     */
    public static void refresh(EntityArray<Entity> entities) {
        entities.sort((a, b) -> Float.compare(Mappers.Positions.get(a).x, Mappers.Positions.get(b).x));
    }

    /**
     * Runs r on the stage after the given seconds.
     */
    public static void delay(Stage stage, float seconds, Runnable r) {
        stage.addAction(Actions.delay(seconds, Actions.run(r)));
    }

    /**
     * Sizes the table to its content.
     */
    public static void fit(Table table) {
        table.pack();
    }

    /**
     * A byte count for display: "512B", "1.5K", "12.3M".
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format("%.1fK", bytes / 1024f);
        }
        return String.format("%.1fM", bytes / (1024f * 1024f));
    }

    public static BitmapFont generateFont(FileHandle fontFile, int size, String chars) {
        return generateShadowedFont(fontFile, size, chars, Color.BLACK, 0, 0);
    }

    /**
     * A FreeType font holding only chars; the generator is disposed once the font is made.
     */
    public static BitmapFont generateShadowedFont(FileHandle fontFile, int size, String chars, Color shadow, int offsetX, int offsetY) {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(fontFile);
        FreeTypeFontGenerator.FreeTypeFontParameter param = new FreeTypeFontGenerator.FreeTypeFontParameter();
        param.size = size;
        param.characters = chars;
        param.shadowColor = shadow;
        param.shadowOffsetX = offsetX;
        param.shadowOffsetY = offsetY;
        param.minFilter = param.magFilter = Texture.TextureFilter.Linear;
        BitmapFont font = generator.generateFont(param);
        generator.dispose();
        return font;
    }
}

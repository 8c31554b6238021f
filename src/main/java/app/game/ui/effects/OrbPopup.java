/*
 * Full-screen overlay that presents one orb: a dimmed backdrop, a rotating glow, the orb image and
 * an info panel filled from a LaunchEvent. show() resets state and starts the intro animations. A
 * first tap on the orb reveals the panel; once more than 3 seconds have passed, a tap on the orb
 * or the backdrop hides it and calls dismiss(). dismiss() flies the orb back to the return point
 * and ends with DismissRunnable. The expanded and dismissing flags and the timer advanced in act()
 * are shared with the two tap listeners.
 */
package app.game.ui.effects;

import app.codes.GameAssets;
import app.codes.GameConstants;
import b.f.a.a.screens.GameStage;
import app.core.ServiceLocator;
import app.data.EventData.LaunchEvent;
import app.pay.AnimationPlayer;
import app.pay.OrbTexts;
import app.util.DrawableUtils;
import app.ui.widget.ImageWidget;
import app.ui.widget.WidgetMarker;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.privodex.game.core.WorldBounds;
import ui.paging.GridGroup;

public class OrbPopup extends WidgetGroup implements WidgetMarker {
    Image glowImage;
    ImageWidget orb;
    PopupInfoTable popup;
    LaunchEvent orbData;
    /**
     * Set by the first orb tap; both listeners need it true before they close the popup.
     */
    boolean expanded;
    /**
     * Set at the start of dismiss and cleared by show; while it is true, every tap is ignored.
     */
    boolean dismissing;
    /**
     * Together with startY, this is the position the orb moves to during dismiss, as passed to
     * show.
     */
    float startX;
    float startY;
    /**
     * Seconds since show or the expand tap; it grows in act and gates closing at 3 seconds.
     */
    float timer;
    ClickListener orbListener = new ToggleClickListener(this);
    /**
     * DismissRunnable uses this to restart the screen and reach its popups.
     */
    GameStage screen;

    public OrbPopup(GameStage gameUi) {
        this.screen = gameUi;
        buildUi();
    }

    final void dismiss() {
        this.dismissing = true;
        // These are offsets from the orb's current position to the return point, so moveBy lands
        // the orb's lower-left corner exactly there wherever the orb is now.
        float x = this.startX - this.orb.getX();
        float y = this.startY - this.orb.getY();
        this.orb.clearActions();
        // Opacity and scale first snap back to full, because any unfinished intro was just
        // cleared. Over 0.8 s the orb then shrinks to a tenth, fades out and travels to the return
        // point before DismissRunnable runs.
        this.orb.addAction(Actions.sequence(Actions.alpha(1.0f), Actions.scaleTo(1.0f, 1.0f), Actions.parallel(Actions.scaleTo(0.1f, 0.1f, 0.8f, Interpolation.pow2Out), Actions.alpha(0.0f, 0.8f), Actions.moveBy(x, y, 0.8f, Interpolation.pow2Out)), Actions.run(new DismissRunnable(this))));
    }

    private void buildUi() {
        GameAssets instance = ServiceLocator.get().getInstance(GameAssets.class);
        setSize(WorldBounds.WIDTH, WorldBounds.HEIGHT);
        // A 40% black image fills the overlay; being touchable and below everything else, it
        // catches the taps that miss the orb and the panel.
        Image image = new Image(instance.getBlackTexture());
        image.getColor().a = 0.4f;
        image.setFillParent(true);
        image.addListener(new HideOnTapListener(this));
        addActor(image);
        this.glowImage = new Image(instance.loadTexture("textures/light_bg.png"));
        this.glowImage.setSize(200.0f, 200.0f);
        Image image2 = this.glowImage;
        // The origin is centred so the glow's scale and rotation pivot on its middle.
        image2.setOrigin(image2.getWidth() / 2.0f, this.glowImage.getHeight() / 2.0f);
        this.glowImage.setPosition((getWidth() - this.glowImage.getWidth()) / 2.0f, (getHeight() - this.glowImage.getHeight()) / 2.0f);
        addActor(this.glowImage);
        this.orb = new ImageWidget();
        this.orb.addListener(this.orbListener);
        addActor(this.orb);
        // Actors are added backdrop, glow, orb, then panel, which is also their draw order, so the
        // panel lies on top.
        this.popup = new PopupInfoTable();
        this.popup.setSize(470.0f, 220.0f);
        this.popup.setPosition(100.0f, 100.0f);
        addActor(this.popup);
    }

    /**
     * Info panel with the icon on the left. On the right sit a title with three orb thumbnails, a
     * description with ten star images, and a row of start and duration readouts; a wrapped info
     * label sits below.
     */
    class PopupInfoTable extends Table {
        Image icon;
        GridGroup orbBar;
        GridGroup starBar;
        Label titleLabel;
        Label descLabel;
        Label minLabel;
        Label timeLabel;
        Label infoLabel;

        public PopupInfoTable() {
            GameAssets instance = ServiceLocator.get().getInstance(GameAssets.class);
            Skin skin = instance.getSkin();
            Table table = new Table();
            pad(10.0f, 10.0f, 8.0f, 10.0f);
            Drawable newDrawable = skin.newDrawable("orb_new_skill_bg");
            newDrawable.setMinWidth(418.0f);
            setBackground(newDrawable);
            this.icon = new Image(skin.getDrawable("orb_skill_bozang"));
            // Alignment 10 is Align.top | Align.left, which keeps the icon in the top-left of its
            // cell.
            table.add(this.icon).size(89.0f).pad(15.0f, 10.0f, 8.0f, 10.0f).align(10);
            Table table2 = new Table();
            table2.defaults().space(6.0f);
            this.orbBar = new GridGroup(1, 3);
            this.orbBar.setSpacing(5.0f, 0.0f);
            this.orbBar.addActor(new Image(skin.getDrawable("orb_golden_thumb"), Scaling.fit));
            this.orbBar.addActor(new Image(skin.getDrawable("orb_green_thumb"), Scaling.fit));
            this.orbBar.addActor(new Image(skin.getDrawable("orb_fire_thumb"), Scaling.fit));
            this.starBar = new GridGroup(1, 10);
            this.starBar.setSpacing(3.0f, 0.0f);
            // Ten stars are always created; update hides those beyond the event's star count.
            for (int i = 0; i < 10; i++) {
                this.starBar.addActor(new Image(skin.getDrawable("ic_star_small"), Scaling.fit));
            }
            this.titleLabel = new Label("", instance.getLabelStyle());
            table2.add(this.titleLabel).left().padTop(5.0f);
            this.titleLabel.setColor(Color.valueOf("63db52"));
            table2.add(this.orbBar).expandX().right().size(60.0f, 20.0f).padRight(10.0f);
            table2.row();
            Table table3 = new Table();
            this.descLabel = new Label("", instance.getLabelStyle());
            table3.add(this.descLabel).left();
            this.descLabel.setFontScale(0.7f);
            this.descLabel.setColor(Color.valueOf("63db52"));
            table3.add(this.starBar).size(220.0f, 20.0f).padLeft(10.0f);
            table2.add(table3).left().colspan(2);
            table2.row();
            Table table4 = new Table();
            Label label = new Label("", instance.getLabelStyle());
            table4.add(label);
            label.setFontScale(0.6f);
            this.minLabel = new Label("00'30", instance.getLabelStyle());
            table4.add(this.minLabel).left().padLeft(5.0f);
            this.minLabel.setFontScale(0.6f);
            table4.add().width(60.0f);
            Label label2 = new Label("", instance.getLabelStyle());
            table4.add(label2);
            label2.setFontScale(0.6f);
            this.timeLabel = new Label("00'30", instance.getLabelStyle());
            table4.add(this.timeLabel).expandX().left().padLeft(5.0f);
            this.timeLabel.setFontScale(0.6f);
            table2.add(table4).padRight(50.0f).colspan(2).expandX().left();
            table.add(table2).expandX().fillX();
            add(table).expandX().fillX();
            row();
            this.infoLabel = new Label("", instance.getLabelStyle());
            add(this.infoLabel).size(440.0f, 80.0f).center();
            this.infoLabel.setFontScale(0.6f);
            this.infoLabel.setWrap(true);
            this.infoLabel.setAlignment(10);
            DrawableUtils.fit(this);
        }

        public void update(LaunchEvent launchEvent) {
            Skin skin = ServiceLocator.get().getInstance(GameAssets.class).getSkin();
            setUserObject(launchEvent);
            this.icon.setDrawable(skin.getDrawable(launchEvent.iconName));
            this.titleLabel.setText(AnimationPlayer.getText(launchEvent.titleKey));
            this.infoLabel.setText(OrbTexts.info(launchEvent));
            this.descLabel.setText(OrbTexts.desc(launchEvent));
            // The start is shown as minutes only, so startMinute 5 gives "00'05".
            this.minLabel.setText(String.format("00'%02d", Integer.valueOf((int) launchEvent.startMinute)));
            int seconds = launchEvent.durationSeconds;
            // The duration is split into minutes and seconds, so 95 becomes "01'35".
            this.timeLabel.setText(String.format("%02d'%02d", Integer.valueOf(seconds / 60), Integer.valueOf(seconds % 60)));
            Array children = this.orbBar.getChildren();
            // Each orb index selects a thumbnail name from GameConstants.ORB_THUMB_NAMES. Indices
            // past the three thumbnails are skipped, and thumbnails past the event's indices keep
            // their earlier drawable.
            for (int i2 = 0; i2 < launchEvent.orbIndices.length; i2++) {
                if (i2 < children.size) {
                    ((Image) children.get(i2)).setDrawable(skin.getDrawable(GameConstants.ORB_THUMB_NAMES[launchEvent.orbIndices[i2]]));
                }
            }
            Array stars = this.starBar.getChildren();
            int starCount = launchEvent.starCount;
            // Stars below starCount are shown, so 4 shows stars 0 to 3 and hides the other six. A
            // count of 0 hides them all, and anything above 10 shows all ten.
            for (int i4 = 0; i4 < stars.size; i4++) {
                ((Actor) stars.get(i4)).setVisible(i4 < starCount);
            }
        }
    }

    @Override
    public void act(float delta) {
        // The timer accumulates frame time here, so the listeners' 3-second gate counts from its
        // last reset.
        super.act(delta);
        this.timer += delta;
    }

    /**
     * orbY is the orb's y, and (returnX, returnY) is the point the orb returns to on dismiss. The flags are
     * reset so both listeners respond again.
     */
    public void show(LaunchEvent event, float orbY, float returnX, float returnY) {
        this.orbData = event;
        this.startX = returnX;
        this.startY = returnY;
        Skin skin = ServiceLocator.get().getInstance(GameAssets.class).getSkin();
        this.orb.setDrawable(skin.getDrawable(event.iconName));
        // The orb is sized to its drawable before its origin is centred, because the origin
        // depends on that size.
        this.orb.pack();
        this.orb.setOrigin(this.orb.getWidth() / 2.0f, this.orb.getHeight() / 2.0f);
        this.orb.setPosition((getWidth() - this.orb.getWidth()) / 2.0f, orbY);
        // The glow is centred on the orb, e.g. a 200-high glow and an 80-high orb give glow y = orbY
        // - 60.
        this.glowImage.setPosition((getWidth() - this.glowImage.getWidth()) / 2.0f, orbY - ((this.glowImage.getHeight() - this.orb.getHeight()) / 2.0f));
        this.glowImage.clearActions();
        // The glow grows from nothing to full size with a swing over half a second, then turns 60
        // degrees clockwise each second until its actions are cleared.
        this.glowImage.addAction(Actions.sequence(Actions.scaleTo(0.0f, 0.0f), Actions.scaleTo(1.0f, 1.0f, 0.5f, Interpolation.swing), Actions.forever(Actions.rotateBy(-60.0f, 1.0f))));
        this.orb.clearActions();
        // The orb starts invisible at a tenth of its size, then grows and fades in together over
        // 0.5 s.
        this.orb.setScale(0.1f);
        this.orb.getColor().a = 0.0f;
        this.orb.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(1.0f, 1.0f, 0.5f, Interpolation.swingOut), Actions.fadeIn(0.5f))));
        this.popup.update(event);
        // The panel sits 10 units above the orb's top, so orbY 300 and an 80-high orb give y 390;
        // it stays hidden until the first orb tap.
        this.popup.setPosition((getWidth() - this.popup.getWidth()) / 2.0f, orbY + this.orb.getHeight() + 10.0f);
        this.popup.setVisible(false);
        this.timer = 0.0f;
        this.dismissing = false;
        this.expanded = false;
    }
}

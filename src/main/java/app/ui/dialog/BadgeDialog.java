/*
 * Builds a popup that shows one badge: a header frame with its icon, name and owning pet, a framed
 * description block, and one action button below. The constructor lays out every widget once with
 * placeholder text. showBadge then fills the widgets for a given badge. Depending on whether the
 * player's profile already holds that badge, it switches the button between an OK look and a
 * challenge look. Clicks on the button go to the listener stored in clickListener.
 */
package app.ui.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

import app.codes.GameAssets;
import app.codes.PopupManager;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.pay.AnimationPlayer;
import app.ui.widget.StyledTextButton;
import app.util.DrawableUtils;

public class BadgeDialog extends BaseDialog {

    PopupManager screen;

    Image badgeImage;

    Label nameLabel, ownerLabel, effectLabel;
    Label desc1Label, desc2Label, desc3Label;
    StyledTextButton challengeButton;

    /**
     * Two backgrounds are prepared once in buildUi and swapped into the button's up state by
     * showBadge: challengeDrawable for badges not yet owned, okDrawable for owned ones.
     */
    Drawable challengeDrawable, okDrawable;
    /**
     * The badge most recently passed to showBadge; null until the first call.
     */
    UnitTable.UnitData badge;



    public BadgeDialog(PopupManager screen) {
        super(screen.getSkin());
        this.screen = screen;
        buildUi();
    }

    private void buildUi() {
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        Table table = new Table();

        Table miscTable = new Table();
        Drawable bg = skin.newDrawable("frame_bg3");
        DrawableUtils.prepare(bg);
        miscTable.setBackground(bg);

        // The starting icon is only a placeholder; showBadge replaces it with the drawable named
        // by the badge's iconName.
        miscTable.add(badgeImage = new Image(skin.getDrawable("badge_ic_watson"), Scaling.fit))
                .padLeft(20);

        Table dataTable = new Table();
        dataTable.defaults().space(10);

        bg = skin.newDrawable("hpdmg_bg");
        DrawableUtils.prepare(bg);
        dataTable.setBackground(bg);

        // defaults() returns the same cell defaults, so the space(10) set above stays in force
        // alongside these settings.
        dataTable.defaults().expandX().left().padLeft(40);
        // The name and owner labels start empty and are filled by showBadge.
        dataTable.add(nameLabel = new Label("", assets.getLabelStyle()));
        nameLabel.setFontScale(0.9f);
        dataTable.row();
        dataTable.add(ownerLabel = new Label("", assets.getLabelStyle()));
        ownerLabel.setFontScale(0.9f);
        ownerLabel.setColor(Color.valueOf("303422"));


        miscTable.add(dataTable)
                .expand()
                .fill()
                .pad(15,10,15,20);

        Table descTable = new Table();
        bg = skin.newDrawable("frame_bg1");
        DrawableUtils.prepare(bg);
        descTable.setBackground(bg);
        descTable.defaults().space(10).expandX().left().padLeft(5);
        descTable.pad(30);

        descTable.add(effectLabel = new Label(AnimationPlayer.getText("text_badge_effect"), assets.getLabelStyle()))
                .padTop(10);
        effectLabel.setFontScale(0.8f);
        descTable.row();
        descTable.add(desc1Label = new Label("", assets.getLabelStyle()));
        descTable.row();
        descTable.add(desc2Label = new Label("", assets.getLabelStyle()));
        descTable.row();
        // Unlike the other two descriptions, this text is set once here and is the same for every
        // badge.
        descTable.add(desc3Label = new Label(AnimationPlayer.getText("tip_badge_desc3"), assets.getLabelStyle()))
                .padBottom(10);
        descTable.row();

        desc1Label.setFontScale(0.7f);
        desc2Label.setFontScale(0.7f);
        desc3Label.setFontScale(0.7f);


        // Both frames stretch across the dialog, and their fixed heights of 120 and 170, plus the
        // 25 gap, share the 500x440 dialog set below with the button.
        table.defaults().expandX().fillX();
        table.add(miscTable).height(120);
        table.row();
        table.add(descTable).height(170).padTop(25);
        table.row();

        bg = skin.newDrawable("btn_bg_red");
        DrawableUtils.prepare(bg);
        // Each drawable is prepared once here, so showBadge can swap backgrounds without creating
        // new ones.
        challengeDrawable = bg;

        bg = skin.newDrawable("btn_lv_up");
        DrawableUtils.prepare(bg);
        okDrawable = bg;


        // The button starts with the OK background; showBadge later replaces its up drawable
        // through getStyle().
        TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle();
        buttonStyle.up = okDrawable;
        buttonStyle.font = assets.getGeneratedFont();
        challengeButton = new StyledTextButton("", buttonStyle);

        table.add(challengeButton)
                .size(220, 60)
                .center().padTop(20);
        // clickListener is a field initializer, and Java runs those before the constructor body
        // calls buildUi, so it is already non-null here.
        challengeButton.addListener(clickListener);


        setContent(table, 100, 40, 20, 40);
        setCloseButtonVisible(true);

        setDialogSize(500, 440);
        setTitleText(AnimationPlayer.getText("text_badge"));
    }

    /**
     * Call after construction for each badge to display; badge supplies the icon name, name key,
     * owner id and id used below.
     */
    public void showBadge(UnitTable.UnitData badge) {
        this.badge = badge;
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        badgeImage.setDrawable(skin.getDrawable(badge.iconName));

        // The owner's pet name is looked up in the profile by ownerId and then translated; it is
        // reused in the owner line and the first two descriptions.
        String petName = AnimationPlayer.getText(profile.pets.get(badge.ownerId).nameKey);
        nameLabel.setText(AnimationPlayer.getText(badge.name));
        ownerLabel.setText(AnimationPlayer.format("tip_badge_owner", petName));
        desc1Label.setText(AnimationPlayer.format("tip_badge_desc1", petName));
        desc2Label.setText(AnimationPlayer.format("tip_badge_desc2", petName));

        // The button's background and label depend only on whether the player already holds this
        // badge id.
        if (profile.player.hasBadge(badge.id)) {
            // got it, now show OK button
            challengeButton.getStyle().up = okDrawable;
            challengeButton.setText(AnimationPlayer.getText("text_ok"));
        } else {
            // not got it, show challenge info
            challengeButton.getStyle().up = challengeDrawable;
            challengeButton.setText(AnimationPlayer.getText("text_challenge_badge"));
        }
    }

    ClickListener clickListener = new Upgrades(this);
}

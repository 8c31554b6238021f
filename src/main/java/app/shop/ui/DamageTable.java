/*
 * Two-column panel of names and total damage, with a header row, a hero row and three rows for the
 * battle line slots. The layout is built once in the constructor. act throttles calls to pollData
 * to about every 0.1 seconds. updateSlots fills the slot names from the player state and the
 * profile's pet table and hides rows whose slot is empty.
 */
package app.shop.ui;

import app.codes.GameAssets;
import app.codes.GameConfig;
import app.codes.ProfileManager;
import app.pay.AnimationPlayer;
import app.data.AchievementData.CardData;
import app.battle.state.PlayerState2;
import app.util.DrawableUtils;
import app.core.ServiceLocator;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class DamageTable extends Table {
  Label heroNameLabel;
  Label heroValueLabel;
  Label slot1NameLabel;
  Label slot1ValueLabel;
  Label slot2NameLabel;
  Label slot2ValueLabel;
  Label slot3NameLabel;
  Label slot3ValueLabel;
  /**
   * Seconds since the last poll; it is zeroed on each poll.
   */
  float refreshTimer;

  public DamageTable() {
    buildLayout();
  }

  private void buildLayout() {
    GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
    Drawable bg = assets.getSkin().newDrawable("bgbg");
    DrawableUtils.prepare(bg);
    setBackground(bg);
    // Only the left side is padded, by 10 units.
    pad(0.0f, 10.0f, 0.0f, 0.0f);
    // Every cell gets spacing 4, left alignment and a fixed width of 110, so both columns line up
    // whatever the text length.
    defaults().space(4.0f).left()
      .width(110.0f);
    // Each label uses the system label style when GameConfig.useOgg is true and the skin label
    // style otherwise; the same choice repeats for every label below.
    Label nameHeader = new Label(AnimationPlayer.getText("text_name"), !GameConfig.useOgg ? assets.getLabelStyle() : assets.getSysLabelStyle());
    add(nameHeader);
    nameHeader.setFontScale(0.8f);
    nameHeader.setColor(Color.valueOf("ffffff"));
    Label damageHeader = new Label(AnimationPlayer.getText("text_total_dmg"), !GameConfig.useOgg ? assets.getLabelStyle() : assets.getSysLabelStyle());
    add(damageHeader);
    damageHeader.setFontScale(0.8f);
    damageHeader.setColor(Color.valueOf("ffffff"));
    row();
    // Value labels take the highlight colour and name labels take the plain text colour.
    Color highlightColor = Color.valueOf("ffcb42");
    Color textColor = Color.valueOf("efebd6");
    this.heroNameLabel = new Label(AnimationPlayer.getText("text_hero_name"), !GameConfig.useOgg ? assets.getLabelStyle() : assets.getSysLabelStyle());
    add(this.heroNameLabel);
    this.heroNameLabel.setFontScale(0.7f);
    this.heroNameLabel.setColor(textColor);
    this.heroNameLabel.setAlignment(8);
    // The hero value label starts empty, unlike the hero name, which gets its localized text at
    // once.
    this.heroValueLabel = new Label("", !GameConfig.useOgg ? assets.getLabelStyle() : assets.getSysLabelStyle());
    add(this.heroValueLabel);
    this.heroValueLabel.setFontScale(0.7f);
    this.heroValueLabel.setColor(highlightColor);
    this.heroValueLabel.setAlignment(8);
    row();
    // Slot labels start empty; updateSlots sets their names and visibility.
    this.slot1NameLabel = new Label("", !GameConfig.useOgg ? assets.getLabelStyle() : assets.getSysLabelStyle());
    add(this.slot1NameLabel);
    this.slot1NameLabel.setFontScale(0.7f);
    this.slot1NameLabel.setColor(textColor);
    this.slot1NameLabel.setAlignment(8);
    this.slot1ValueLabel = new Label("", !GameConfig.useOgg ? assets.getLabelStyle() : assets.getSysLabelStyle());
    add(this.slot1ValueLabel);
    this.slot1ValueLabel.setFontScale(0.7f);
    this.slot1ValueLabel.setColor(highlightColor);
    this.slot1ValueLabel.setAlignment(8);
    row();
    this.slot2NameLabel = new Label("", !GameConfig.useOgg ? assets.getLabelStyle() : assets.getSysLabelStyle());
    add(this.slot2NameLabel);
    this.slot2NameLabel.setFontScale(0.7f);
    this.slot2NameLabel.setColor(textColor);
    this.slot2NameLabel.setAlignment(8);
    this.slot2ValueLabel = new Label("", !GameConfig.useOgg ? assets.getLabelStyle() : assets.getSysLabelStyle());
    add(this.slot2ValueLabel);
    this.slot2ValueLabel.setFontScale(0.7f);
    this.slot2ValueLabel.setColor(highlightColor);
    this.slot2ValueLabel.setAlignment(8);
    row();
    this.slot3NameLabel = new Label("", !GameConfig.useOgg ? assets.getLabelStyle() : assets.getSysLabelStyle());
    add(this.slot3NameLabel);
    this.slot3NameLabel.setFontScale(0.7f);
    this.slot3NameLabel.setColor(textColor);
    this.slot3NameLabel.setAlignment(8);
    this.slot3ValueLabel = new Label("", !GameConfig.useOgg ? assets.getLabelStyle() : assets.getSysLabelStyle());
    add(this.slot3ValueLabel);
    this.slot3ValueLabel.setFontScale(0.7f);
    this.slot3ValueLabel.setColor(highlightColor);
    this.slot3ValueLabel.setAlignment(8);
  }

  @Override
  public void act(float delta) {
    super.act(delta);
    this.refreshTimer += delta;
    // Zeroing the timer instead of subtracting 0.1 drops the leftover time, so polls run at most
    // once per frame and roughly ten times a second.
    if (this.refreshTimer > 0.1f) {
      this.refreshTimer = 0.0f;
      pollData();
    }
  }

  public void pollData() {
    PlayerState2 state = ServiceLocator.get().getInstance(PlayerState2.class);
  }

  /**
   * Each call rereads all three slots from the current player state, so repeated calls bring the
   * labels up to date.
   */
  public void updateSlots() {
    PlayerState2 state = ServiceLocator.get().getInstance(PlayerState2.class);
    ProfileManager pm = ServiceLocator.get().getInstance(ProfileManager.class);
    int id1 = state.lineOneSlot;
    // Slot id 0 means empty and hides both labels. A nonzero id must be a key of pets, since the
    // card is used without a null check.
    if (id1 != 0) {
      CardData card = pm.pets.get(id1);
      // The name is the localized text for the card's name key; here the value label is only made
      // visible, not filled.
      this.slot1NameLabel.setText(AnimationPlayer.getText(card.nameKey));
      this.slot1NameLabel.setVisible(true);
      this.slot1ValueLabel.setVisible(true);
    } else {
      this.slot1NameLabel.setVisible(false);
      this.slot1ValueLabel.setVisible(false);
    }
    int id2 = state.lineTwoSlot;
    if (id2 != 0) {
      CardData card = pm.pets.get(id2);
      this.slot2NameLabel.setText(AnimationPlayer.getText(card.nameKey));
      this.slot2NameLabel.setVisible(true);
      this.slot2ValueLabel.setVisible(true);
    } else {
      this.slot2NameLabel.setVisible(false);
      this.slot2ValueLabel.setVisible(false);
    }
    int id3 = state.lineThreeSlot;
    if (id3 != 0) {
      CardData card = pm.pets.get(id3);
      this.slot3NameLabel.setText(AnimationPlayer.getText(card.nameKey));
      this.slot3NameLabel.setVisible(true);
      this.slot3ValueLabel.setVisible(true);
    } else {
      this.slot3NameLabel.setVisible(false);
      this.slot3ValueLabel.setVisible(false);
    }
  }
}

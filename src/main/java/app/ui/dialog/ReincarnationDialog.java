/*
 * Builds a dialog with five tip lines, a reward panel listing three prestige figures and their
 * total, and a button wired to a ReincarnateClickListener that receives the dialog. The
 * constructor builds all widgets once through buildUi. refreshRewards must run afterwards to fill
 * the reward labels, enable or disable the button, and store the total in a SecureInt counter and
 * in PlayerState2.prestigeTotal.
 */
package app.ui.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import app.codes.GameAssets;
import app.codes.PopupManager;
import app.codes.ProfileManager;
import app.battle.state.BalanceConfig;
import app.battle.state.ChapterSlot;
import app.battle.state.PlayerState2;
import app.data.AchievementData;
import app.data.ChapterTable;
import app.data.HeroConfig;
import app.pay.AnimationPlayer;
import app.ui.widget.StyledTextButton;
import app.util.DrawableUtils;
import app.util.SecureInt;
import app.core.ServiceLocator;

public class ReincarnationDialog extends BaseDialog {
	/**
	 * Popup manager passed to the constructor; its skin is handed to the base dialog before the
	 * widgets are built.
	 */
	PopupManager screen;

	/**
	 * Value labels are written only by refreshRewards, so their initial text stays until the first
	 * refresh. Each name differs from the figure it receives; refreshRewards shows the mapping.
	 */
	Label chapterPrestigeLabel, dragonPrestigeLabel, heroPrestigeLabel, totalBonusLabel;
	Button reincarnateButton;
	
	public ReincarnationDialog(PopupManager screen) {
		super(screen.getSkin());
		this.screen = screen;
		// buildUi creates the value labels and the button, so refreshRewards cannot be called
		// before construction has finished.
		buildUi();
	}

	private void buildUi() {
		GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
		Table root = new Table();
		
		// Tips section
		Table tipsBg = new Table();
		{
			// A 4x4 pixmap filled with a single colour becomes a texture region, which gives the
			// tips panel a flat background that stretches to any size.
			Pixmap pixmap = new Pixmap(4, 4, Pixmap.Format.RGBA4444);
			pixmap.setColor(Color.valueOf("755a40"));
			pixmap.fill();
			Texture texture = new Texture(pixmap);
			TextureRegion textureRegion = new TextureRegion(texture);

			Drawable background = new TextureRegionDrawable(textureRegion);
			tipsBg.setBackground(background);
			HorizontalGroup title = new HorizontalGroup();
			title.space(10f);
			title.addActor(new Image(skin.getDrawable("pleft")));
			Label label = new Label(AnimationPlayer.getText("text_my_tips"), assets.getLabelStyle());
			title.addActor(label);
			label.setFontScale(0.8f);
			title.addActor(new Image(skin.getDrawable("pright")));
			tipsBg.defaults().space(8f);
			tipsBg.add(title).center().padBottom(5).padTop(10);
			tipsBg.row();
			label = new Label(AnimationPlayer.getText("tip_reincarnation_1"), assets.getLabelStyle());
			tipsBg.add(label).left().padLeft(20).padRight(20);
			label.setFontScale(0.8f);
			tipsBg.row();
			label = new Label(AnimationPlayer.getText("tip_reincarnation_2"), assets.getLabelStyle());
			tipsBg.add(label).left().padLeft(20).padRight(20);
			label.setFontScale(0.8f);
			tipsBg.row();
			label = new Label(AnimationPlayer.getText("tip_reincarnation_3"), assets.getLabelStyle());
			tipsBg.add(label).left().padLeft(20).padRight(20);
			label.setFontScale(0.8f);
			tipsBg.row();
			label = new Label(AnimationPlayer.getText("tip_reincarnation_4"), assets.getLabelStyle());
			tipsBg.add(label).left().padLeft(20).padRight(20);
			label.setFontScale(0.8f);
			tipsBg.row();
			label = new Label(AnimationPlayer.getText("tip_reincarnation_5"), assets.getLabelStyle());
			tipsBg.add(label).left().padLeft(20).padRight(20).padBottom(10);
			label.setFontScale(0.8f);
		}
		root.add(tipsBg).expandX().fillX().height(240);
		root.row();
		Table reincarnationBg = new Table();
		{
			reincarnationBg.defaults().space(10);

			Drawable background = skin.newDrawable("jiesuanbg");
			DrawableUtils.prepare(background);
			reincarnationBg.setBackground(background);
			HorizontalGroup title = new HorizontalGroup();
			title.space(20);
			title.addActor(new Image(skin.getDrawable("pleft")));
			Label label = new Label(AnimationPlayer.getText("text_reincarnation_reward"), assets.getLabelStyle());
			title.addActor(label);
			label.setFontScale(0.8f);
			title.addActor(new Image(skin.getDrawable("pright")));
			// The reward panel is a three-column table: a right-aligned caption of width 280, a
			// right-aligned value of width 280, and a currency icon. The title row and the total
			// row span all three columns.
			reincarnationBg.add(title).center().colspan(3).padBottom(5).padTop(16);
			reincarnationBg.row();
			
			label = new Label(AnimationPlayer.getText("text_hero_prestige"), assets.getLabelStyle());
			reincarnationBg.add(label).width(280).padLeft(80);
			label.setAlignment(Align.right);
			label.setColor(Color.valueOf("4acbef"));
			label.setFontScale(0.8f);
			reincarnationBg.add(heroPrestigeLabel = new Label("10", assets.getLabelStyle())).width(280);
			heroPrestigeLabel.setAlignment(Align.right);
			heroPrestigeLabel.setColor(Color.valueOf("4acbef"));
			heroPrestigeLabel.setFontScale(0.8f);
			reincarnationBg.add(new Image(skin.getDrawable("longzu"))).padLeft(4).padRight(20);
			reincarnationBg.row();
			label = new Label(AnimationPlayer.getText("text_dragon_prestige"), assets.getLabelStyle());
			reincarnationBg.add(label).width(280).padLeft(80);
			label.setAlignment(Align.right);
			label.setColor(Color.valueOf("a3d455"));
			label.setFontScale(0.8f);
			reincarnationBg.add(dragonPrestigeLabel = new Label("10", assets.getLabelStyle())).width(280);
			dragonPrestigeLabel.setAlignment(Align.right);
			dragonPrestigeLabel.setColor(Color.valueOf("a3d455"));
			dragonPrestigeLabel.setFontScale(0.8f);
			reincarnationBg.add(new Image(skin.getDrawable("longzu"))).padLeft(4).padRight(20);
			reincarnationBg.row();
			label = new Label(AnimationPlayer.getText("text_chapter_prestige"), assets.getLabelStyle());
			reincarnationBg.add(label).width(280).padLeft(80);
			label.setAlignment(Align.right);
			label.setColor(Color.valueOf("ffb400"));
			label.setFontScale(0.8f);
			reincarnationBg.add(chapterPrestigeLabel = new Label("10", assets.getLabelStyle())).width(280);
			chapterPrestigeLabel.setAlignment(Align.right);
			chapterPrestigeLabel.setColor(Color.valueOf("ffb400"));
			chapterPrestigeLabel.setFontScale(0.8f);
			reincarnationBg.add(new Image(skin.getDrawable("longzu"))).padLeft(4).padRight(20);
			reincarnationBg.row();
			title = new HorizontalGroup();
			title.space(12);
			label = new Label(AnimationPlayer.getText("tip_total_dragonball_bonus"), assets.getLabelStyle());
			title.addActor(label);
			label.setFontScale(0.8f);
			title.addActor(totalBonusLabel = new Label("100", assets.getLabelStyle()));
			totalBonusLabel.setFontScale(0.8f);
			title.addActor(new Image(skin.getDrawable("longzu")));
			// expand() gives this cell the remaining space, so the right and bottom alignment push
			// the total into the panel's lower-right corner.
			reincarnationBg.add(title).colspan(3).right().bottom().pad(0, 0, 6, 15).expand();
			Image image = new Image(skin.getDrawable("dragon_tuibian"));
			image.pack();
			// The image is added as a free actor rather than a cell, so the table layout never
			// moves it. It stays at (40, 30) from the panel's lower-left corner and is drawn after
			// the rows.
			image.setPosition(40, 30);
			reincarnationBg.addActor(image);
		}
		root.add(reincarnationBg).expandX().fillX().height(240).padTop(10);
		root.row();
		{
			Drawable background = skin.newDrawable("btn_bg_purple");
			DrawableUtils.prepare(background);

			BitmapFont generatedFont = assets.getGeneratedFont();
			TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle(background, null, null, generatedFont);

			Drawable disabled = skin.newDrawable("btn_bg_gray");
			DrawableUtils.prepare(disabled);

			// The gray drawable shows whenever refreshRewards disables the button because
			// canReincarnate() returned false.
			textButtonStyle.disabled = disabled;
			reincarnateButton = new StyledTextButton(AnimationPlayer.getText("text_reincarnation_now"), textButtonStyle);
		}
		reincarnateButton.addListener(new ReincarnateClickListener(this));
		root.add(reincarnateButton).center().padTop(10).size(200, 61);
		setContent(root, 80, 30, 10, 30);
		setDialogSize(800, 500);
		finishLayout();
		setTitleText(AnimationPlayer.getText("text_reincarnation"));
	}



	/**
	 * Recomputes three prestige parts from the profile, shows them, and stores their total. Each
	 * part is multiplied by (prestigeBonus + 1) and rounded on its own, so the total is a sum of
	 * three rounded values. It needs a heroes entry for the current hero id and a chapter config
	 * for every chapter slot; otherwise a NullPointerException is thrown.
	 */
	public void refreshRewards() {
		ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
		HeroConfig.Entry currentPetInfo = profile.heroes.get(profile.player.getHeroId());
		BalanceConfig balanceConfig = ServiceLocator.get().getInstance(BalanceConfig.class);
		
		int heroPrestige = 0;
		// Only active entries count toward this part; with no active entries it stays 0.
		for (AchievementData.CardData cardData : profile.pets.getEntries().values()) {
			if (!cardData.isActive()) {
				continue;
			}
			heroPrestige += cardData.getRef().prestige;
		}
		// Example: an active prestige sum of 7 with prestigeBonus 0.5 gives round(7 × 1.5) =
		// round(10.5) = 11, because Math.round rounds halves up.
		int seconds = Math.round(heroPrestige * (balanceConfig.prestigeBonus + 1.0F));
		int heroSeconds = 0;
		for (ChapterSlot progress : profile.player.chapterSlots.values()) {
			int chapterId = progress.chapterId;
			ChapterTable.ChapterConfig chapterConfig = profile.chapters.get(chapterId);
			// Each star count is weighted by the starPrestige value at the same index, so
			// starPrestige needs at least stars.size entries. Example: stars [3, 2] with
			// starPrestige [5, 10] add 15 + 20 = 35.
			for (int i = 0; i < progress.stars.size; i++) {
				int star = progress.stars.get(i);
				int seconds2 = chapterConfig.starPrestige[i] * star;
				heroSeconds += seconds2;
			}
			// The fullClearPrestige bonus is added only when getProgress() returns exactly 20.
			if (progress.getProgress() == 20) {
				int seconds2 = chapterConfig.fullClearPrestige;
				heroSeconds += seconds2;
			}
		}
		heroSeconds = Math.round(heroSeconds * (balanceConfig.prestigeBonus + 1.0F));
		int dragonSeconds = Math.round(currentPetInfo.prestige * (balanceConfig.prestigeBonus + 1.0F));
		int speedUpSeconds = dragonSeconds + heroSeconds + seconds;
		counter.setValue(speedUpSeconds);
		
		// heroPrestigeLabel shows the current hero's scaled prestige, dragonPrestigeLabel shows
		// the scaled sum over active entries, and chapterPrestigeLabel shows the scaled chapter
		// star total.
		heroPrestigeLabel.setText(String.valueOf(dragonSeconds));
		dragonPrestigeLabel.setText(String.valueOf(seconds));
		chapterPrestigeLabel.setText(String.valueOf(heroSeconds));
		totalBonusLabel.setText(String.valueOf(speedUpSeconds));
		// The enabled state reflects canReincarnate() only as of this call; it is not updated
		// again until the next refresh.
		reincarnateButton.setDisabled(!profile.player.canReincarnate());
		ServiceLocator.get().getInstance(PlayerState2.class).prestigeTotal.setValue(speedUpSeconds);
	}
	
	/**
	 * Holds the total from the latest refreshRewards call and is 0 before the first one.
	 */
	SecureInt counter = new SecureInt(0);
}

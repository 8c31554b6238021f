/*
 * Builds the vestige challenge dialog: a banner, three intro lines, a row of animated badge slots,
 * and a start button that tracks two challenge windows per day, split at 12:00. act() refreshes
 * the button from the server time about once a second, and refreshSlots() updates each slot's lock
 * state before refreshing the button. tryChallenge() compares a given time with the player's last
 * challenge day and hour. If that window is already used, it asks for confirmation through the
 * popup manager; otherwise beginChallenge() records the time, hides the dialog and loads chapter
 * 100. The battle starts right away when that chapter's music is already loaded.
 */
package app.ui.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;

import java.util.Calendar;
import java.util.Locale;
import app.event.BattleEvent;
import app.battle.state.PlayerState2;
import app.codes.AppComponent;
import app.codes.GameAssets;
import app.codes.Achievements;
import app.codes.PopupManager;
import app.codes.ProfileManager;
import app.codes.MusicPlayer;
import app.data.AchievementData;
import app.data.ChapterTable;
import app.data.ConfigData;
import app.data.OrderInfo;
import app.data.ResConfig;
import app.data.SkeletonResConfig;
import app.loader.ConfigLoader;
import app.pay.AnimationPlayer;
import app.shop.ui.SkeletonActor;
import app.ui.effects.AnimatedImage;
import app.ui.effects.AnimationDrawable;
import app.ui.effects.ShaderImage;
import app.ui.widget.StyledTextButton;
import app.util.DrawableUtils;
import app.core.ServiceLocator;
import app.core.EventBus;
import ui.paging.GridGroup;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

public class VestigeDialog extends BaseDialog {
	PopupManager screen;

	Image heroImage;
	AnimatedImage heroAvatar;
	GridGroup slotGroup;
	Label introLabel1, introLabel2, introLabel3;
	StyledTextButton startButton;
	/**
	 * Seconds since the last button refresh; act() resets it.
	 */
	float elapsed;
	
	public VestigeDialog(PopupManager screen) {
		super(screen.getSkin());
		this.screen = screen;
		buildUi();
	}

	private void buildUi() {
		GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
		Table root = new Table();
		root.defaults().space(6f);
		{
			Image image = new Image(skin.getDrawable("thumb_vestige"), Scaling.fit);
			root.add(image).size(747, 231);
		}
		root.row();
		// Labels
		Color color = Color.valueOf("292f34");
		{
			introLabel1 = new Label(AnimationPlayer.getText("tip_vestige_intro1"), assets.getLabelStyle());
			root.add(introLabel1).left();
			introLabel1.setFontScale(0.7f);
			introLabel1.setColor(color);
		}
		root.row();
		{
			introLabel2 = new Label(AnimationPlayer.getText("tip_vestige_intro2"), assets.getLabelStyle());
			root.add(introLabel2).left();
			introLabel2.setFontScale(0.7f);
			introLabel2.setColor(color);
		}
		root.row();
		{
			introLabel3 = new Label(AnimationPlayer.getText("tip_vestige_intro3"), assets.getLabelStyle());
			root.add(introLabel3).left();
			introLabel3.setFontScale(0.7f);
			introLabel3.setColor(color);
		}
		root.row();
		{
			Drawable drawable = skin.newDrawable("btn_lv_up");
			DrawableUtils.prepare(drawable);
			// Both drawables are kept in fields because updateButtonState swaps the button style's
			// up drawable between them.
			upDrawable = drawable;
			
			drawable = skin.newDrawable("btn_bg_gray");
			DrawableUtils.prepare(drawable);
			disabledDrawable = drawable;

			TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle();
			buttonStyle.up = upDrawable;
			buttonStyle.font = assets.getGeneratedFont();
			startButton = new StyledTextButton(AnimationPlayer.getText("text_start_fight"), buttonStyle);
		}
		startButton.addListener(new StartFightClickListener(this));
		root.add(startButton).size(400, 60).padBottom(8).padTop(20);
		
		//Hero Images
		heroImage = new Image(skin.getDrawable("vestige_avatar"));
		heroImage.pack();
		heroImage.setTouchable(Touchable.disabled);
		// The image is added straight to the dialog rather than the content table, so layout()
		// positions it. It is made untouchable so it does not catch touches meant for widgets
		// below.
		addActor(heroImage);
		
		TextureAtlas textureAtlas = assets.loadAtlas("pack/ui.atlas");
		Animation<TextureRegion> animation = new Animation<TextureRegion>(0.1f,
				textureAtlas.findRegions("dragon_eye_fire"));
		animation.setPlayMode(Animation.PlayMode.LOOP);
		AnimationDrawable drawable = new AnimationDrawable(animation);
		heroAvatar = new AnimatedImage(drawable);
		heroAvatar.pack();
		addActor(heroAvatar);

		slotGroup = new GridGroup(1, 11);
		{
			ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
			
			// Only store items of type 3 get a slot, except ids 12 and 13. The item id becomes the
			// slot id used for the badge and pet lookups.
			int n = profile.stores.getItems().size;
			for (int i = 0; i < n; i++) {
				OrderInfo.ItemDef item = (OrderInfo.ItemDef) profile.stores.getItems().get(i);
				if (item.type != 3) {
					continue;
				}
				int itemType = item.id;
				if (itemType == 12 || itemType == 13) {
					continue;
				}
				VestigeSlot slot = new VestigeSlot(itemType);
				slotGroup.addActor(slot);
			}
			// The grid is a free child of the root table with an explicit size and position, so
			// the table's cell layout does not place it.
			slotGroup.setSize(750, 100);
			slotGroup.setPosition(10, 200);
			root.addActor(slotGroup);
		}
		setContent(root, 155, 10, 0, 10);

		finishLayout();
		setDialogSize(780, 400);
	}

	/**
	 * One badge slot with a preferred size of 75 by 100. The badge icon sits centred along the top
	 * edge, drawn over a looping idle skeleton animation of the matching pet.
	 */
	private class VestigeSlot extends WidgetGroup {
		int slotId;
		ShaderImage icon;
		SkeletonActor spine;

		public VestigeSlot(int slotId) {
			this.slotId = slotId;
			ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
			GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
			// slotId must have entries in badges and pets, and the pet must have a levels entry at
			// 50; otherwise construction throws.
			UnitTable.UnitData badgeConfig = profile.badges.get(slotId);
			icon = new ShaderImage(skin.getDrawable(badgeConfig.iconName), Scaling.fit);
			icon.setSize(30, 30);
			
			AchievementData.CardData badgeData = profile.pets.get(slotId);
			ResConfig.AssetDef petResConfig = profile.res.getAsset(badgeData.levels.get(50).assetId);
			SkeletonResConfig.AssetResource spineResConfig = profile.skeletonRes.get(petResConfig.spineResId);
			TextureAtlas textureAtlas = assets.loadAtlas(spineResConfig.atlasPath);
			// The skeleton scale comes from the 75 by 65 box and the asset's width and height. The
			// same scale then gives the drawn height used for the vertical offset.
			float scale = AnimationPlayer.scale(75f, 65f, petResConfig.width, petResConfig.height);

			SkeletonJson loader = new SkeletonJson(textureAtlas);
			loader.setScale(scale);
			SkeletonData skeletonData = loader.readSkeletonData(Gdx.files.internal(spineResConfig.skeletonPath));
			AnimationStateData animationStateData = new AnimationStateData(skeletonData);
			animationStateData.setDefaultMix(0.2f);
			AnimationState animationState = new AnimationState(animationStateData);
			animationState.setAnimation(0, "idle", true);
			
			float scaleHeight = scale * petResConfig.height;
			Skeleton skeleton = new Skeleton(skeletonData);
			spine = new SkeletonActor(assets.spriteBatchPool, skeleton, animationState);
			// The skeleton is flipped horizontally; the x offset of 37 is about half of the
			// 75-wide slot.
			spine.getSkeleton().setFlip(true, false);
			spine.setOffset(37f, scaleHeight / 2);
			addActor(spine);
			addActor(icon);
		}
		
		public void setLocked(boolean locked) {
			// The shader is enabled for unlocked slots and disabled for locked ones.
			icon.setShaderEnabled(!locked);
		}
		
		@Override
		public void layout() {
			super.layout();
			float width = getWidth();
			float height = getHeight();
			icon.setPosition((width - icon.getWidth()) / 2, height - icon.getHeight());
			spine.setPosition(0, 0);
		}
		
		@Override
		public float getPrefHeight() {
			return 100;
		}
		
		@Override
		public float getPrefWidth() {
			return 75;
		}
	}

	Drawable upDrawable;
	Drawable disabledDrawable;
	
	@Override
	public void act(float delta) {
		super.act(delta);
		this.elapsed += delta;
		// Example: with frames of 0.4 s, elapsed goes 0.4, 0.8, 1.2, then refreshes and restarts
		// at 0. The overshoot is dropped, so refreshes come slightly more than a second apart.
		if (this.elapsed > 1) {
			this.elapsed = 0;
			updateButtonState();
		}
	}
	
	@Override
	protected void setupBackground() {
		// closeIconName is set before the base setup runs. The base setup's background is then
		// replaced with a prepared copy of the vestige nine-patch.
		closeIconName = "ic_close_white";
		super.setupBackground();
		background = new NinePatchDrawable((NinePatchDrawable) skin.getDrawable("vestige_dialog_bg"));
		DrawableUtils.prepare(background);
		setBackground(background);
	}

	public void refreshSlots() {
		ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
		Array<Actor> children = slotGroup.getChildren();
		for (int i = 0; i < children.size; i++) {
			// Every child of slotGroup is cast to VestigeSlot, so only slots may be added to the
			// group.
			VestigeSlot slot = (VestigeSlot) children.get(i);
			boolean locked = profile.player.isBadgeLocked(slot.slotId);
			slot.setLocked(locked);
		}
		updateButtonState();
	}

	public void updateButtonState() {
		ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
		long time = ServiceLocator.get().getInstance(AppComponent.class).getServerTime();
		// A server time of 0 is treated as unavailable: the button turns gray and shows the
		// matching message.
		if (time == 0) {
			startButton.getStyle().up = disabledDrawable;
			startButton.setText(AnimationPlayer.getText("tip_cannot_get_vestige_time"));
		} else {
			Calendar calendar = Calendar.getInstance(Locale.getDefault());
			calendar.setTimeInMillis(time);
			// day is the day of the month, and hour runs 0–23 in the default time zone. Each day
			// has one window before 12:00 and one from 12:00.
			int day = calendar.get(Calendar.DATE);
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int minute = calendar.get(Calendar.MINUTE);
			int second = calendar.get(Calendar.SECOND);
			if (day != profile.player.lastChallengeDay) {
				startButton.getStyle().up = upDrawable;
				startButton.setText(AnimationPlayer.getText("text_start_fight"));
			} else {
				// On the same day, a morning challenge leaves the afternoon window open once hour
				// reaches 12.
				if (profile.player.lastChallengeHour < 12 && hour >= 12) {
					startButton.getStyle().up = upDrawable;
				startButton.setText(AnimationPlayer.getText("text_start_fight"));
				} else {
					startButton.getStyle().up = disabledDrawable;
					// After a morning challenge the countdown runs to 12:00, otherwise to
					// midnight. Example: at 15:30:00 after an afternoon challenge, dHour = 24 − 15
					// − 1 = 8, dMinute = 29 and dSecond = 59, shown as 08:29:59.
					int dHour = profile.player.lastChallengeHour < 12 ? (12 - hour - 1) : (24 - hour - 1);
					int dMinute = (59 - minute);
					int dSecond = (59 - second);
					String sTime = String.format("%02d:%02d:%02d", dHour, dMinute, dSecond);
					startButton.setText(AnimationPlayer.format("tip_vestige_challenge_cd", new Object[]{sTime}));
				}
			}
		}
	}

	@Override
	public void layout() {
		super.layout();
		float width = getWidth();
		float height = getHeight();
		// Checked for null before positioning; the offsets are measured from the top-right corner.
		if (closeButton != null) {
			closeButton.setPosition(width - 90, height - 158);
		}
		heroImage.setPosition((width - heroImage.getWidth()) / 2, height - heroImage.getHeight());
		// heroAvatar is centred horizontally and placed 60 units above heroImage's bottom edge, so
		// heroImage must be positioned first.
		heroAvatar.setPosition((width - heroAvatar.getWidth()) / 2, heroImage.getY() + 60);
	}

	@Override
	public Dialog show(Stage stage) {
		super.show(stage);
		// After the base show, the dialog is re-centred vertically and moved 40 units up.
		setY(Math.round((stage.getHeight() - getHeight()) / 2) + 40);
		return this;
	}

	/**
	 * Returns silently while a battle is active or when offline. Otherwise it applies the same
	 * test as the disabled case in updateButtonState: a used window leads to a confirmation popup
	 * with ChallengeConfirmCallback, and a free one starts at once. Example: last challenge on day
	 * 5 at hour 9, now day 5 at hour 14, so the window is free and beginChallenge runs.
	 */
	protected void tryChallenge(long time) {
		ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
		PlayerState2 battleState = ServiceLocator.get().getInstance(PlayerState2.class);
		if (battleState.active) {
			return;
		}
		if (!AnimationPlayer.isOnline()) {
			return;
		}

		Calendar calendar = Calendar.getInstance(Locale.getDefault());
		calendar.setTimeInMillis(time);
		int day = calendar.get(Calendar.DATE);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		if (day == profile.player.lastChallengeDay && (profile.player.lastChallengeHour >= 12 || hour < 12)) {
			screen.showToastAction(AnimationPlayer.getText("tip_challenge_vestige_immediately"), 100, new ChallengeConfirmCallback(this, profile));
		} else {
			beginChallenge(profile, day, hour);
		}
	}

	/** Starts the challenge of this half day (day, hour), also after the paid confirmation. */
	void beginChallenge(ProfileManager profile, int day, int hour) {
		// The day and hour are recorded before hiding, so the next updateButtonState already
		// treats this window as used.
		profile.player.lastChallengeDay = day;
		profile.player.lastChallengeHour = hour;
		hide();
		startChapterWave();
		ServiceLocator.get().getInstance(EventBus.class).post(1007, null);
	}
	
	final void startChapterWave() {
		GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
		ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
		// The vestige battle always uses chapter config 100, and achievement 1024 is unlocked on
		// every start.
		ChapterTable.ChapterConfig chapterConfig = profile.chapters.get(100);
		String musicName = chapterConfig.musicPath;
		Achievements.unlock(1024);
		
		// When the music is already loaded, the wave file is queued and finishLoading blocks until
		// it is ready, after which the battle launches at once.
		if (assets.isLoaded(musicName, Music.class)) {
			String path = String.format("data/chapter_wave%d.json", chapterConfig.id);
			ConfigLoader.WaveLoadParams waveLoadParams = new ConfigLoader.WaveLoadParams();
			waveLoadParams.chapterId = chapterConfig.id;
			assets.load(path, ConfigData.class, waveLoadParams);
			assets.finishLoading();
			launchBattle();
		} else {
			// Otherwise the music and the wave file are both queued without blocking. Event 1001
			// is then posted with a MusicLoadedCallback that carries the dialog, the assets and
			// the music name.
			assets.load(musicName, Music.class);
			String path = String.format("data/chapter_wave%d.json", chapterConfig.id);
			ConfigLoader.WaveLoadParams waveLoadParams = new ConfigLoader.WaveLoadParams();
			waveLoadParams.chapterId = chapterConfig.id;
			assets.load(path, ConfigData.class, waveLoadParams);
			
			ServiceLocator.get().getInstance(EventBus.class).post(1001, new MusicLoadedCallback(this, assets, musicName));
		}
		AnimationPlayer.refreshAll();
	}

	/** The chapter 100 battle with the boss music (its music and wave file are loaded). */
	void launchBattle() {
		// startChapterWave calls this only after finishLoading has loaded the wave file. It
		// dispatches the chapter 100 battle, posts event 1008 and switches to the boss music.
		BattleEvent battleEvent = BattleEvent.create(3);
		battleEvent.chapterId = 100L;
		battleEvent.mode = 1;
		ServiceLocator.get().getInstance(AppComponent.class).dispatcher.dispatch(battleEvent);
		
		ServiceLocator.get().getInstance(EventBus.class).post(1008, null);
		ServiceLocator.get().getInstance(MusicPlayer.class).playBossMusic();
	}
}

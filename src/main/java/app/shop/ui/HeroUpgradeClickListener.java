package app.shop.ui;

import app.battle.state.HeroData;
import app.battle.state.PlayerData;
import app.codes.MusicPlayer;
import app.codes.ProfileManager;
import app.core.EventBus;
import app.core.ServiceLocator;
import app.game.ui.effects.PromotionEffect;
import app.pay.AnimationPlayer;
import b.f.a.a.screens.GameStage;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The hero card's level-up button: pays the next level in coins from the save and raises the
 * hero one level, with the promotion effect over the screen; without enough coins it shows the not-enough tip.
 */
class HeroUpgradeClickListener extends ClickListener {
    /** Coins per hero level: level n to n + 1 costs n times this. */
    static final long LEVEL_PRICE_STEP = 100;

    final HeroList owner;

    HeroUpgradeClickListener(HeroList owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (owner.upgradeButton.isDisabled()) {
            return;
        }
        PlayerData player = ServiceLocator.get().getInstance(ProfileManager.class).player;
        HeroData hero = player.heroData;
        long price = LEVEL_PRICE_STEP * hero.getLevel();
        if (!player.spendCoins(price, 1)) {
            AnimationPlayer.showTip(AnimationPlayer.getText("tip_levelup_no_available"));
            return;
        }
        if (hero.gainLevel(1)) {
            ServiceLocator.get().getInstance(MusicPlayer.class).playSfx("sfx_upgrade_artifact.mp3");
            ServiceLocator.get().getInstance(EventBus.class).post(1016, null);
            PromotionEffect promotion = new PromotionEffect((GameStage) owner.getStage());
            owner.getStage().addActor(promotion);
            promotion.play();
        }
        owner.refresh();
    }
}

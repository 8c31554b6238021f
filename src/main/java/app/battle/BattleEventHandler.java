package app.battle;

import app.battle.state.PlayerData;
import app.battle.state.PlayerState2;
import app.codes.Assets;
import app.codes.DebugFlags;
import app.codes.ProfileManager;
import app.components.ComponentHolder;
import app.core.ServiceLocator;
import app.data.AttackSkillConfig;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.entity.Health;
import app.entity.Position;
import app.event.BattleEvent;
import app.helper.BattleHelper;
import app.orb.OrbLauncher;
import app.pay.SkillCaster;
import battle.component.Combatant;
import com.badlogic.gdx.graphics.Color;
import com.privodex.game.core.Mappers;

/**
 * The battle's listener of BattleEvents: 4 a hit (Health, the number, death), 11 an enemy struck the base (the
 * battle is lost), 13 an auto-spawn tick, 32 a long press starts the orb charge, 8 a fling launches it, 20 start the
 * player's chapter, 3 start the chapter chapterId in mode, 36 a full orb charge without item (the selected unit
 * casts its attack skill), 54 the boss's intro is over, and from the pet bar: 15 a pet card bought (the pet's units
 * take its new level), 16 a held pet card used (one is spent for a level), 25 a fallen line pet revived. Other types
 * are UI notices this listener leaves alone.
 */
public class BattleEventHandler extends ComponentHolder<BattleEvent> {

    private final BattleWorld world;

    public BattleEventHandler(BattleWorld world) {
        this.world = world;
    }

    @Override
    public void bind(BattleEvent event, Stage2 stage) {
        switch (event.type) {
            case 3:
                world.start((int) event.chapterId, event.mode);
                break;
            case 4:
                hit(stage, event.victim, event.amount);
                break;
            case 11:
                if (world.isRunning()) {
                    world.end(false);
                }
                break;
            case 13:
                world.spawner.release();
                break;
            case 15:
                world.levelUp(event.card.id);
                break;
            case 16:
                PlayerData player = ServiceLocator.get().getInstance(ProfileManager.class).player;
                if (player.getFragmentCount(event.target) > 0) {
                    player.addItem(event.target, -1);
                    player.addCard(event.target);
                    world.levelUp(event.target);
                }
                break;
            case 25:
                world.revive(event.target, event.cardId);
                break;
            case 54:
                ServiceLocator.get().getInstance(PlayerState2.class).stopIntro();
                break;
            case 20:
                world.start(ServiceLocator.get().getInstance(ProfileManager.class).player.getChapter(), 0);
                break;
            case 8:
                stage.getSystem(OrbLauncher.class).finish();
                break;
            case 32:
                stage.getSystem(OrbLauncher.class).beginCharge();
                break;
            case 36:
                Entity selected = DebugFlags.selected;
                if (selected != null && selected.id != -1) {
                    Combatant combatant = Assets.combatants.get(selected);
                    AttackSkillConfig.Entry entry = ServiceLocator.get().getInstance(ProfileManager.class).attackSkills.get(combatant.sourceSlot);
                    if (entry != null) {
                        SkillCaster.cast(stage, selected, entry);
                    }
                }
                break;
        }
    }

    /**
     * A living unit loses amount of health and shows it (red on the player's units); at 0 it dies (BattleWorld.kill).
     */
    private void hit(Stage2 stage, Entity victim, long amount) {
        Health health = victim == null || victim.id == -1 ? null : Mappers.Healths.get(victim);
        if (health == null || !health.isAlive()) {
            return;
        }
        health.current -= amount;
        if (!DebugFlags.noEffects) {
            Position position = Mappers.Positions.get(victim);
            BattleHelper.showText(stage, position.x, position.y + 60, amount, world.isMonster(victim) ? Color.WHITE : Color.RED);
        }
        if (!health.isAlive()) {
            world.kill(victim);
        }
    }
}

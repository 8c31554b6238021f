/*
 * A grid of stat labels for the hero, three line units and the monster with the most current
 * health, refreshed from live battle data about every half second. build lays out a header row and
 * one seven-label row per unit, then caches the stat services from the service locator. act calls
 * refresh, which reads PlayerState2 and the entities stored in DebugFlags and writes formatted
 * values into the cached labels. A row whose entity is null or has id -1 keeps its previous text.
 */
package app.shop.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import app.battle.state.BalanceConfig;
import app.battle.state.Modifiers;
import app.battle.state.PlayerState2;
import app.battle.state.StatTable;
import app.battle.state.SuperOrbResolver;
import app.battle.state.PlayerStats;
import app.codes.Assets;
import app.codes.DebugFlags;
import app.codes.GameAssets;
import app.ecs.Entity;
import app.ecs.utils.EntityArray;
import app.entity.Health;
import app.core.ServiceLocator;
import app.pay.AnimationPlayer;
import battle.component.Combatant;
import app.hero.HeroEntity3;
import com.privodex.game.core.mappers.Healths;

public class StatsTable extends Table {
    /**
     * Labels are created and cached in build; refresh only rewrites their text, so build must run
     * before the first refresh.
     */
    Label middleCritChance;
    Label bottomCritChance;
    Label topState;
    Label middleState;
    Label bottomState;
    Label topDps;
    Label middleDps;
    Label bottomDps;
    Label monsterDmg;
    Label monsterHp;
    Label monsterCritDmg;
    Label monsterCritChance;
    /**
     * Shown in the STATE column of the monster row, since that row has no state or DPS value.
     */
    Label monsterSpeed;
    /**
     * Seconds since the last refresh; set back to 0 at each refresh.
     */
    float elapsed;
    /**
     * Stat sources fetched once in build; refresh reads their fields on every call, so it shows
     * the values current at that moment.
     */
    public PlayerStats playerStats;
    public Modifiers teamStats;
    public BalanceConfig bonusStats;
    public StatTable statTable;
    public SuperOrbResolver equipStats;

    Label heroName;
    Label spareLabel;
    Label extraLabel;
    Label extraLabel2;
    Label monsterName;
    Label heroDmg;
    Label heroHp;
    Label heroCritDmg;
    Label heroCritChance;
    Label heroState;
    Label heroDps;
    Label topName;
    Label middleName;
    Label bottomName;
    Label topDmg;
    Label middleDmg;
    Label bottomDmg;
    Label topHp;
    Label middleHp;
    Label bottomHp;
    Label topCritDmg;
    Label middleCritDmg;
    Label bottomCritDmg;
    Label topCritChance;

    public StatsTable() {
        build();
    }

    /**
     * Each label gets its own LabelStyle built from the shadow font in white and is scaled to 0.7.
     */
    private Label makeLabel(String text) {
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        Label l = new Label(text, new Label.LabelStyle(assets.getShadowFont(), Color.WHITE));
        l.setFontScale(0.7f);
        return l;
    }

    private void build() {
        // Every cell is 90 wide, centered and spaced by 4, so the seven columns line up across
        // rows.
        defaults().space(4f).center().width(90f);

        // Header row; each following row keeps the order name, damage, HP, crit damage, crit
        // chance, state, DPS.
        add(makeLabel("Player")); add(makeLabel("DMG")); add(makeLabel("HP")); add(makeLabel("CRI_DMG")); add(makeLabel("CRI_CHANCE")); add(makeLabel("STATE")); add(makeLabel("DPS"));
        row();
        // Data labels start with placeholder text "1" (DPS empty) until the first refresh writes
        // real values.
        add(heroName = makeLabel("Hero")); add(heroDmg = makeLabel("1")); add(heroHp = makeLabel("1")); add(heroCritDmg = makeLabel("1")); add(heroCritChance = makeLabel("1")); add(heroState = makeLabel("1")); add(heroDps = makeLabel(""));
        row();
        add(topName = makeLabel("Top")); add(topDmg = makeLabel("1")); add(topHp = makeLabel("1")); add(topCritDmg = makeLabel("1")); add(topCritChance = makeLabel("1")); add(topState = makeLabel("1")); add(topDps = makeLabel(""));
        row();
        add(middleName = makeLabel("Middle")); add(middleDmg = makeLabel("1")); add(middleHp = makeLabel("1")); add(middleCritDmg = makeLabel("1")); add(middleCritChance = makeLabel("1")); add(middleState = makeLabel("1")); add(middleDps = makeLabel(""));
        row();
        add(bottomName = makeLabel("Bottom")); add(bottomDmg = makeLabel("1")); add(bottomHp = makeLabel("1")); add(bottomCritDmg = makeLabel("1")); add(bottomCritChance = makeLabel("1")); add(bottomState = makeLabel("1")); add(bottomDps = makeLabel(""));
        row();
        // The empty add() fills the seventh cell so this row has as many cells as the others.
        add(monsterName = makeLabel("Monster")); add(monsterDmg = makeLabel("1")); add(monsterHp = makeLabel("1")); add(monsterCritDmg = makeLabel("1")); add(monsterCritChance = makeLabel("1")); add(monsterSpeed = makeLabel("1")); add();
        row();
        this.playerStats = ServiceLocator.get().getInstance(PlayerStats.class);
        this.teamStats = ServiceLocator.get().getInstance(Modifiers.class);
        this.bonusStats = ServiceLocator.get().getInstance(BalanceConfig.class);
        this.statTable = ServiceLocator.get().getInstance(StatTable.class);
        this.equipStats = ServiceLocator.get().getInstance(SuperOrbResolver.class);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        this.elapsed += delta;
        // Zeroing drops any excess time, so refreshes are never closer than 0.5 seconds apart.
        if (this.elapsed > 0.5f) {
            this.elapsed = 0.0f;
            refresh();
        }
    }

    public void refresh() {
        PlayerState2 playerState = ServiceLocator.get().getInstance(PlayerState2.class);
        // The three line state columns are written before any null check, so they update even when
        // a line has no entity; the line blocks below write the same values again.
        topState.setText(AnimationPlayer.formatNumber(playerState.getElapsedA()));
        middleState.setText(AnimationPlayer.formatNumber(playerState.getElapsedB()));
        bottomState.setText(AnimationPlayer.formatNumber(playerState.getElapsedC()));

        float totalAtk;
        HeroEntity3 player;
        Health health;
        Entity hero = DebugFlags.hero;
        // The hero row is filled only for a live hero entity; an id of -1 is handled like null.
        if (hero != null && hero.id != -1) {
            player = Assets.heroStats.get(DebugFlags.hero);
            health = Healths.get(DebugFlags.hero);
            StatTable.StatData statData = this.statTable.getStats();
            // Example: attack 100 with every bonus 0 gives 100 * 1 + flatDamage. With
            // playerStats.damageRate 0.5 and equipStats.heroDmg 0.2 it gives 100 * 1.7 +
            // flatDamage.
            totalAtk = ((player.base.attack * (((this.playerStats.damageRate + 1.0f) + this.bonusStats.damageBonus + this.teamStats.damageBonus + playerState.heroDamageBonus + statData.powerBonus) + this.equipStats.heroDmg)) + player.flatDamage);
            // Crit damage starts from a base of 3 plus playerStats.critMultiplier, so with every
            // term 0 the label shows 3.00.
            float heroCritDamage = (((this.playerStats.critMultiplier + 3.0f) + this.bonusStats.critDamage + player.critMultiplier) + statData.defenseBonus) + this.equipStats.heroCriDmg;
            // Crit chance starts from a base of 0.01, so with every term 0 the label shows 0.01.
            float critRate = ((this.playerStats.critRate + 0.01f) + this.bonusStats.critChance + player.critRate) + statData.rangeBonus;
            // The hero row shows maximum health, while the line and monster rows show current
            // health.
            heroHp.setText(AnimationPlayer.formatNumber((long)health.max));
            heroDmg.setText(AnimationPlayer.formatNumber((long)totalAtk));
            heroCritDmg.setText(String.format("%.02f", new Object[]{Float.valueOf(heroCritDamage)}));
            heroCritChance.setText(String.format("%.02f", new Object[]{Float.valueOf(critRate)}));
            heroState.setText(AnimationPlayer.formatNumber(playerState.getElapsedD()));
            // DPS column shows lastElapsedD, next to the state column's current getElapsedD value.
            heroDps.setText(AnimationPlayer.formatNumber(playerState.lastElapsedD));
        }
        Entity topUnit = DebugFlags.lineOneHero;
        if (!(topUnit == null || topUnit.id == -1)) {
            Combatant topCombatant = Assets.combatants.get(topUnit);
            health = Healths.get(topUnit);
            topHp.setText(AnimationPlayer.formatNumber((long)health.current));
            topDmg.setText(AnimationPlayer.formatNumber((long)topCombatant.getAttack()));
            // For line units the crit damage column shows total defense plus 1 and the crit chance
            // column shows attack range, so a defense of 0.5 displays 1.50.
            topCritDmg.setText(String.format("%.02f", new Object[]{Float.valueOf(topCombatant.getTotalDefense() + 1.0f)}));
            topCritChance.setText(String.format("%.02f", new Object[]{Float.valueOf(topCombatant.getAttackRange())}));
            topState.setText(AnimationPlayer.formatNumber(playerState.getElapsedA()));
            // Each line's DPS column uses its own lastElapsed field: A for top, B for middle, C
            // for bottom.
            topDps.setText(AnimationPlayer.formatNumber(playerState.lastElapsedA));
        }
        Entity middleUnit = DebugFlags.lineTwoHero;
        if (!(middleUnit == null || middleUnit.id == -1)) {
            Combatant middleCombatant = Assets.combatants.get(middleUnit);
            health = Healths.get(middleUnit);
            middleHp.setText(AnimationPlayer.formatNumber((long)health.current));
            middleDmg.setText(AnimationPlayer.formatNumber((long)middleCombatant.getAttack()));
            middleCritDmg.setText(String.format("%.02f", new Object[]{Float.valueOf(middleCombatant.getTotalDefense() + 1.0f)}));
            middleCritChance.setText(String.format("%.02f", new Object[]{Float.valueOf(middleCombatant.getAttackRange())}));
            middleState.setText(AnimationPlayer.formatNumber(playerState.getElapsedB()));
            middleDps.setText(AnimationPlayer.formatNumber(playerState.lastElapsedB));
        }
        Entity bottomUnit = DebugFlags.lineThreeHero;
        if (!(bottomUnit == null || bottomUnit.id == -1)) {
            Combatant bottomCombatant = Assets.combatants.get(bottomUnit);
            health = Healths.get(bottomUnit);
            bottomHp.setText(AnimationPlayer.formatNumber((long)health.current));
            bottomDmg.setText(AnimationPlayer.formatNumber((long)bottomCombatant.getAttack()));
            bottomCritDmg.setText(String.format("%.02f", new Object[]{Float.valueOf(bottomCombatant.getTotalDefense() + 1.0f)}));
            bottomCritChance.setText(String.format("%.02f", new Object[]{Float.valueOf(bottomCombatant.getAttackRange())}));
            bottomState.setText(AnimationPlayer.formatNumber(playerState.getElapsedC()));
            bottomDps.setText(AnimationPlayer.formatNumber(playerState.lastElapsedC));
        }
        // Show the monster with the highest current health
        float monsterMaxHp = 0.0f;
        Entity boss = null;
        EntityArray<Entity> monsters = Assets.monsters;
        int n = monsters.size();
        for (int i = 0; i < n; i++) {
            Entity m = monsters.get(i);
            float hp = Healths.get(m).current;
            // The strict comparison keeps the first monster on a tie, and a monster with 0 or less
            // health is never picked; with no monster above 0 the row keeps its old text.
            if (hp > monsterMaxHp) {
                monsterMaxHp = hp;
                boss = m;
            }
        }
        if (boss != null) {
            Combatant bossStats = Assets.combatants.get(boss);
            Health bossHealth = Healths.get(boss);
            // The name column shows the monster's kind value as text.
            this.monsterName.setText(String.valueOf(bossStats.kind));
            this.monsterDmg.setText(AnimationPlayer.formatNumber((long)bossStats.getAttack()));
            this.monsterHp.setText(AnimationPlayer.formatNumber((long)bossHealth.current));
            this.monsterCritDmg.setText(String.format("%.02f", new Object[]{Float.valueOf(bossStats.getTotalDefense() + 1.0f)}));
            this.monsterCritChance.setText(String.format("%.02f", new Object[]{Float.valueOf(bossStats.getAttackRange())}));
            // Move speed goes in the STATE column, formatted with two decimals like the other
            // float columns.
            this.monsterSpeed.setText(String.format("%.02f", new Object[]{Float.valueOf(bossStats.moveSpeed)}));
        }
    }
}

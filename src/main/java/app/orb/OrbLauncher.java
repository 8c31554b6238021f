/*
 * Runs a charge sequence for the selected entity. beginCharge, or launchOrb with a nonzero delay,
 * arms the system, and update then fills the entity's gauge over a computed duration. When the
 * gauge is full, a typed launch finishes at once; otherwise an orb appears and cycles through the
 * entity's items. finish spawns the shown item or dispatches a completion event, while stop and
 * cancel abort. All three end in resetState, which destroys the orb and zeroes the gauge target.
 */
package app.orb;

import app.helper.BattleHelper;
import app.battle.state.BalanceConfig;
import app.battle.state.PlayerState2;
import app.codes.AnimationCache;
import app.codes.Assets;
import app.codes.DebugFlags;
import app.codes.EffectFactory;
import app.codes.MusicPlayer;
import app.data.EventData;
import app.data.Item;
import app.event.BattleEvent;
import app.event.GameEvent;
import app.render.EventBus;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.privodex.game.core.mappers.Bodies;
import com.privodex.game.core.mappers.Gauges;
import com.privodex.game.core.mappers.Positions;
import app.ecs.Entity;
import engine.system.GameSystem;
import app.core.ServiceLocator;

public class OrbLauncher extends GameSystem
{
    /**
     * Set by beginCharge and launchOrb, and cleared by finish, stop and cancel. update does
     * nothing while it is false.
     */
    public boolean active;
    /**
     * Position in the selected entity's item list of the item currently shown on the orb.
     */
    private int cycleIndex;
    private int state;
    /**
     * Zero for beginCharge, otherwise the type passed to launchOrb. Chooses whether a full charge
     * finishes at once and which event finish dispatches.
     */
    private int itemType;
    /**
     * Stays null until the orb is shown. When it is non-null, finish spawns this item instead of
     * dispatching an event.
     */
    private Item.ItemData currentItem;
    /**
     * stateTime holds the seconds spent in the current state and is reset on each change of state.
     * progress is stateTime divided by duration.
     */
    private float stateTime, progress, duration;

    /**
     * The one orb this system owns. It is created by showOrb and destroyed only through removeOrb.
     */
    private Entity orbEntity;

    static final float NORMAL_SCALE = 1f;
    static final float UNIT_SCALE = 1f;
    /**
     * update only handles CHARGING and SPREADING. IDLE falls through the switch and changes
     * nothing.
     */
    static final int STATE_IDLE = 0;
    static final int STATE_CHARGING = 1;
    static final int STATE_SPREADING = 2;
    static final int STATE_DONE = 3;

    /**
     * Shared cleanup at the end of stop, finish and cancel. It drops the orb and sets the gauge
     * target to 0 when the selection is valid.
     */
    private void resetState()
    {
        removeOrb();

        var e = DebugFlags.selected;
        if (e != null && e.id != -1)
            Gauges.get(DebugFlags.selected).targetValue = 0;
    }

    private void removeOrb()
    {
        if (orbEntity != null)
        {
            orbEntity.destroy();
            orbEntity = null;
        }
    }

    public void launchOrb(EventData.LaunchEvent data)
    {
        var e = DebugFlags.selected;
        if (e == null || e.id == -1)
            return;

        // A zero delay skips charging entirely: GameEvent 2 carrying the type is dispatched at
        // once, and active is left untouched.
        if (data.delay == 0)
        {
            var event = GameEvent.create(2);
            event.value = data.type;
            engine.getSystem(EventBus.class).dispatch(event);
        }
        else
        {
            var config = ServiceLocator.get().getInstance(BalanceConfig.class);

            this.active = true;
            this.progress = 0;
            this.itemType = data.type;
            // The wait shrinks as launchScale grows. For example, delay 2 with launchScale 0.25
            // gives 1.5 seconds.
            this.duration =  data.delay * (1f - config.launchScale);

            var gauge = Gauges.get(DebugFlags.selected);
            gauge.value = 0;
            gauge.maxValue = 1f;
            gauge.targetValue = -1f;

            this.stateTime = 0;
            this.cycleIndex = 0;
            // Clearing currentItem means a finish that comes before any orb is shown takes the
            // event path.
            this.currentItem = null;
            this.state = STATE_CHARGING;

            BattleHelper.playAnimation(DebugFlags.selected, "prepare", 0, true, 1f);
            ServiceLocator.get().getInstance(MusicPlayer.class).playMagicDrain();
            ServiceLocator.get().getInstance(PlayerState2.class).startCharge();
        }
    }

    @Override
    public void update()
    {
        if (!active)
            return;

        // With no valid selection the clock does not advance, so the charge pauses rather than
        // ends.
        var e = DebugFlags.selected;
        if (e == null || e.id == -1)
            return;

        var ch = Assets.charges.get(DebugFlags.selected);
        stateTime += engine.delta;

        switch (state)
        {
            case STATE_CHARGING ->
            {
                progress = stateTime / duration;
                // The gauge is capped at 1 while progress keeps growing. For example, duration 1.5
                // and stateTime 0.75 give progress 0.5 and a gauge of 0.5.
                Gauges.get(DebugFlags.selected).value = Math.min(NORMAL_SCALE, progress);

                if (progress >= NORMAL_SCALE)
                {
                    // A typed charge ends itself. Since currentItem is still null and progress is
                    // at least 1, finish dispatches GameEvent 2 with itemType.
                    if (itemType != 0)
                    {
                        finish();
                    }
                    else
                    {
                        // The orb is only shown when the entity found by the charge's itemId is
                        // absent or holds no items. Otherwise the state stays CHARGING and this
                        // check repeats every frame until finish, stop or cancel.
                        var hand = BattleHelper.find(ch.itemId);
                        if (hand == null || Assets.items.get(hand).items.size == 0)
                        {
                            this.stateTime = 0;

                            var items2 = Assets.items.get(DebugFlags.selected);
                            if (items2.items.size > 0)
                            {
                                var p = Positions.get(DebugFlags.selected);
                                cycleIndex = 0;
                                currentItem = items2.items.get(cycleIndex);
                                // The orb is placed 91 right and 4 up from the selected entity,
                                // showing its first item.
                                showOrb(p.x + 91f, p.y + 4f, currentItem.textureName);
                                state = STATE_SPREADING;
                            }
                            else
                            {
                                // With no items the state drops to IDLE, but active stays true, so
                                // update keeps adding time without effect until the charge is
                                // ended.
                                removeOrb();
                                state = STATE_IDLE;
                            }
                        }
                    }
                }
            }

            case STATE_SPREADING ->
            {
                var b = Assets.items.get(DebugFlags.selected);

                // With a single item the orb neither pulses nor changes texture.
                if (b.items.size > 1)
                {
                    float t = stateTime / 1f;

                    if (orbEntity != null)
                    {
                        var model = Bodies.get(orbEntity);
                        if (model != null)
                        {
                            // The scale is 1 at t 0 and again at t 1, since swingOut(1) is 1 and
                            // sin(PI) is 0. It peaks near 1.5 in between, and dips slightly below
                            // 1 where swingOut overshoots past 1.
                            float scale = NORMAL_SCALE + 0.5f * MathUtils.sin(Interpolation.swingOut.apply(t) * MathUtils.PI);
                            model.scaleX = scale;
                            model.scaleY = scale;
                        }
                    }

                    if (t >= 1f)
                    {
                        this.stateTime = 0;

                        // The index wraps around: with 3 items, index 2 moves to 0.
                        cycleIndex = (cycleIndex + 1) % b.items.size;
                        currentItem = b.items.get(cycleIndex);

                        setOrbTexture(currentItem.textureName);
                    }
                }
            }
        }
    }

    /**
     * Aborts without spawning or dispatching anything. Unlike cancel, it leaves state as it was;
     * the next beginCharge or launchOrb sets it again.
     */
    public void stop()
    {
        active = false;
        resetState();
        ServiceLocator.get().getInstance(PlayerState2.class).stopCharge();
        ServiceLocator.get().getInstance(MusicPlayer.class).stopMagicDrain();
    }

    /**
     * The completion work runs only while active, but resetState runs in every case.
     */
    public void finish()
    {
        if (active)
        {
            ServiceLocator.get().getInstance(PlayerState2.class).stopCharge();

            if (currentItem != null)
            {
                spawnItemOrb(currentItem);
            }
            else if (progress >= NORMAL_SCALE)
            {
                if (itemType != 0)
                {
                    var event = GameEvent.create(2);
                    event.value = itemType;
                    engine.getSystem(EventBus.class).dispatch(event);
                }
                else
                {
                    // An untyped full charge without an orb, for example one still waiting in
                    // CHARGING because the itemId entity had items, ends with BattleEvent 36.
                    var event = BattleEvent.create(36);
                    engine.getSystem(EventBus.class).dispatch(event);
                }
            }

            ServiceLocator.get().getInstance(MusicPlayer.class).stopMagicDrain();
            BattleHelper.stop();

            active = false;
        }

        resetState();
    }

    /**
     * Same as stop, but also forces IDLE.
     */
    public void cancel()
    {
        active = false;
        resetState();
        state = STATE_IDLE;
        ServiceLocator.get().getInstance(PlayerState2.class).stopCharge();
        ServiceLocator.get().getInstance(MusicPlayer.class).stopMagicDrain();
    }

    public void beginCharge()
    {
        // A call made while a charge is running is ignored, so the current charge is not
        // restarted.
        if (active)
            return;

        var e = DebugFlags.selected;
        if (e == null || e.id == -1)
            return;

        this.active = true;
        this.progress = 0;
        this.itemType = 0;

        var gauge = Gauges.get(DebugFlags.selected);
        var config = ServiceLocator.get().getInstance(BalanceConfig.class);

        gauge.value = 0;
        gauge.maxValue = 1f;
        gauge.targetValue = -1f;

        this.stateTime = 0;
        this.cycleIndex = 0;
        this.currentItem = null;
        // The charge time falls as chargeScale rises. For example, chargeScale 0.4 gives 0.6
        // seconds.
        this.duration = (1f - config.chargeScale) * NORMAL_SCALE;
        this.state = STATE_CHARGING;

        BattleHelper.playAnimation(DebugFlags.selected, "prepare", 0, true, 1f);
        ServiceLocator.get().getInstance(MusicPlayer.class).playMagicDrain();
        ServiceLocator.get().getInstance(PlayerState2.class).startCharge();
    }

    /**
     * Needs an existing orb. The item is spawned at the orb's position with the charge's itemId,
     * and the launch sound plays.
     */
    private void spawnItemOrb(Item.ItemData item)
    {
        if (orbEntity == null || DebugFlags.selected == null)
            return;

        var ch = Assets.charges.get(DebugFlags.selected);
        var p = Positions.get(orbEntity);
        EffectFactory.spawnItem(engine, p.x, p.y, item, ch.itemId);
        ServiceLocator.get().getInstance(MusicPlayer.class).playSfx("sfx_launch_orb.mp3");
    }

    /**
     * Creates a 58 by 58 orb the first time. Later calls only swap the texture name and reapply
     * the cached animation, so the orb keeps its position.
     */
    private void showOrb(float x, float y, String texture)
    {
        if (orbEntity == null)
        {
            orbEntity = EffectFactory.createOrb(engine, x, y, texture, 58, 58, 34);
        }
        else
        {
            var gfx = Bodies.get(orbEntity);
            gfx.name = texture;
            ServiceLocator.get().getInstance(AnimationCache.class).applyAnimation(engine, orbEntity);
        }
    }

    /**
     * Does nothing when no orb exists.
     */
    private void setOrbTexture(String texture)
    {
        if (orbEntity != null)
        {
            var gfx = Bodies.get(orbEntity);
            gfx.name = texture;
            ServiceLocator.get().getInstance(AnimationCache.class).applyAnimation(engine, orbEntity);
        }
    }
}

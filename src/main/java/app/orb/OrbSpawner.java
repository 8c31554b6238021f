/*
 * Runs a charge-and-cycle sequence for the selected entity. start arms it, update fills the gauge
 * over two seconds, and then an orb shows the entity's first item, switching its texture to the
 * next item every second if there are several. stop and cancel do the same thing: clear active,
 * destroy the orb and set the gauge target to 0. Nothing in this class spawns the chosen item or
 * dispatches an event.
 */
package app.orb;

import app.codes.AnimationCache;
import app.codes.Assets;
import app.codes.DebugFlags;
import app.codes.EffectFactory;
import app.data.Item;
import com.privodex.game.core.mappers.Bodies;
import com.privodex.game.core.mappers.Gauges;
import com.privodex.game.core.mappers.Positions;
import app.ecs.Entity;
import engine.system.GameSystem;
import app.core.ServiceLocator;

public class OrbSpawner extends GameSystem
{
    public boolean active;
    /**
     * Position of the shown item in the selected entity's item list.
     */
    private int index;
    private int state;
    private Item.ItemData currentItem;
    private float stateTime;

    private Entity orbEntity;

    /**
     * Charging time in seconds: stateTime is divided by 2, so after 1 second the gauge reads 0.5.
     */
    static final float SPEED_FACTOR = 2f;
    static final float UNIT_SCALE = 1f;
    static final int STATE_IDLE = 0;
    static final int STATE_CHARGING = 1;
    static final int STATE_SPREADING = 2;
    static final int STATE_DONE = 3;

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
     * Checks only for a null selection, not for id -1, before touching the gauge.
     */
    private void stopCharge()
    {
        removeOrb();
        if (DebugFlags.selected != null)
            Gauges.get(DebugFlags.selected).targetValue = 0f;
    }

    private void removeOrb()
    {
        if (orbEntity != null)
        {
            orbEntity.destroy();
            orbEntity = null;
        }
    }

    @Override
    public void update()
    {
        // With no selection the clock stops, pausing the sequence.
        if (!active || DebugFlags.selected == null)
            return;

        stateTime += engine.delta;

        switch (state)
        {
            case STATE_CHARGING ->
            {
                float t = stateTime / SPEED_FACTOR;
                Gauges.get(DebugFlags.selected).value = Math.min(UNIT_SCALE, t);

                if (t >= UNIT_SCALE)
                {
                    // Resetting the clock gives the first shown item a full second before it
                    // changes.
                    this.stateTime = 0;

                    var items2 = Assets.items.get(DebugFlags.selected);

                    if (items2.items.size > 0)
                    {
                        var p = Positions.get(DebugFlags.selected);
                        index = 0;
                        currentItem = items2.items.get(index);
                        // The orb is placed 30 right and 20 down from the selected entity.
                        showOrb(p.x + 30f, p.y - 20f, currentItem.textureName);
                        state = STATE_SPREADING;
                    }
                    else
                    {
                        // With no items the state drops to IDLE while active stays true, so later
                        // frames only add time until stop or cancel.
                        removeOrb();
                        state = STATE_IDLE;
                    }
                }
            }

            case STATE_SPREADING ->
            {
                var items = Assets.items.get(DebugFlags.selected);
                var arr = items.items;

                // With one item the texture never changes, and unlike the launcher the orb does
                // not pulse.
                if (arr.size > 1)
                {
                    float t = stateTime / 1f;

                    if (t >= 1f)
                    {
                        this.stateTime = 0;

                        // The index wraps around the list: with 2 items it goes 0, 1, 0.
                        index = (index + 1) % arr.size;
                        currentItem = arr.get(index);
                        setOrbTexture(currentItem.textureName);
                    }
                }
            }
        }
    }

    public void stop()
    {
        active = false;
        stopCharge();
    }

    public void cancel()
    {
        active = false;
        stopCharge();
    }

    /**
     * There is no guard while active, so a second call restarts charging from zero. It also keeps
     * any existing orb, which the next showOrb reuses and retextures. The gauge's maxValue is left
     * unchanged.
     */
    public void start()
    {
        if (DebugFlags.selected == null)
            return;

        this.active = true;
        var gauge = Gauges.get(DebugFlags.selected);

        gauge.value = 0f;
        gauge.targetValue = -1f;
        this.stateTime = 0;
        this.index = 0;
        this.currentItem = null;
        this.state = STATE_CHARGING;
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

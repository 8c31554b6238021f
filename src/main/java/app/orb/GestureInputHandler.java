/*
 * Turns touch gestures into battle input for the owning OrbController. A long press queues a
 * charge-start event, and a fast vertical fling queues a direction event. Each of these is also
 * forwarded to the owner's launcher through onInput. Every callback returns false, so no gesture
 * is reported as consumed and other listeners still receive it.
 */
package app.orb;

import app.codes.Assets;
import app.codes.DebugFlags;
import app.event.BattleEvent;
import app.render.EventBus;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;

class GestureInputHandler implements GestureDetector.GestureListener
{
    final OrbController owner;

    GestureInputHandler(OrbController owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button)
    {
        return false;
    }

    @Override
    public boolean tap(float x, float y, int count, int button)
    {
        return false;
    }

    @Override
    public boolean longPress(float x, float y)
    {
        var battle = owner.battle;
        // A long press only counts when the battle is unlocked and enabled, an entity is selected
        // and no debug dialog is open. A selected entity with id -1 is skipped.
        if (!battle.locked && battle.enabled && DebugFlags.selected != null && !DebugFlags.dialogOpen)
        {
            var entity = DebugFlags.selected;

            if (entity != null && entity.id != -1)
            {
                // Once canStartCharge allows it, event 32 is queued on the bus and the launcher
                // gets input code 4 with zero arguments.
                if (battle.canStartCharge())
                {
                    var e = BattleEvent.create(32);
                    owner.engine.getSystem(EventBus.class).enqueue(e);
                    owner.launcher.onInput(4, 0, 0, 0);
                }
            }
        }
        return false;
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button)
    {
        // Only vertical speed above 600 counts, and horizontal velocity is ignored. Unlike
        // longPress, this does not check the enabled flag or the dialog state.
        if (!owner.battle.locked && Math.abs(velocityY) > 600f)
        {
            var e = DebugFlags.selected;
            if (e != null && e.id != -1)
            {
                var ch = Assets.charges.get(DebugFlags.selected);
                // A busy charge component blocks the fling, so no event or input is sent while it
                // is set.
                if (!ch.busy)
                {
                    var ev = BattleEvent.create(8);
                    // A positive velocityY maps to -1 and a negative one to 1. For example,
                    // velocityY 800 sends -1 both in the event and as the launcher's second
                    // argument.
                    ev.direction = velocityY > 0 ? -1L : 1L;
                    owner.engine.getSystem(EventBus.class).enqueue(ev);

                    owner.launcher.onInput(2, velocityY > 0 ? -1 : 1, 0, 0);
                }
            }

        }

        return false;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY)
    {
        return false;
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button)
    {
        return false;
    }

    @Override
    public boolean zoom(float initialDistance, float distance)
    {
        return false;
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2)
    {
        return false;
    }

    @Override
    public void pinchStop()
    {
    }
}

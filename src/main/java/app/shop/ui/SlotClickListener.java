/*
 * Handles clicks on the orb panel's slot actors. An actor with a LaunchEvent equips that event's
 * id when the player is under capacity, the id is not yet equipped and a slot entry is available
 * and free; the panel then refreshes. An actor without one uses its slot info, if any, to show a
 * toast with the unlock cost, whose action is an UnlockRunnable.
 */
package app.shop.ui;

import app.battle.state.OrbSlots;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.data.EventData.LaunchEvent;
import app.data.OrbSkillSlotConfig.OrbSlotInfo;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SlotClickListener extends ClickListener {

  SlotClickListener(OrbPanel o) {
    owner = o;
  }

  // Index of the first available, unoccupied slot, or -1 if there is none.
  private int findAvailableSlot() {
    for (int i = 0; i < owner.slots.size; i++) {
      OrbPanel.OrbSlotEntry e = (OrbPanel.OrbSlotEntry) owner.slots.get(i);
      if (e.isAvailable() && !e.isOccupied()) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    OrbPanel.OrbSlotActor a = (OrbPanel.OrbSlotActor) event.getListenerActor();
    LaunchEvent e = (LaunchEvent) a.getUserObject();
    ProfileManager ctx = ServiceLocator.get().getInstance(ProfileManager.class);
    if (e != null) {
      OrbSlots s = ctx.player.orbSlots;
      // A full equipped list or an id that is already equipped ends the click, so no id is ever
      // added twice.
      if (s.equipped.size >= s.capacity.getValue() || ctx.player.orbSlots.equipped.contains(e.id)) {
        return;
      }

      // Even with room under capacity, an id is only added when findAvailableSlot finds an
      // available, unoccupied entry.
      if (findAvailableSlot() == -1) {
        return;
      }
      ctx.player.orbSlots.equipped.add(e.id);
      owner.refresh();
      return;
    }

    OrbSlotInfo slot = a.getSlotInfo();
    if (slot == null) {
      return;
    }

    owner.host.getContext().showToastAction(AnimationPlayer.getText("tip_unlock_orb_slot_diamond"),
        slot.unlockCost, new UnlockRunnable(this, ctx, slot));
  }

  final OrbPanel owner;
}

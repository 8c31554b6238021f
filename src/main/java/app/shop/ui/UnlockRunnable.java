/*
 * Runs when the unlock toast is confirmed. A full slot set, or a failed tryConsume of the unlock
 * cost, shows the diamond tip. Otherwise, when canUnlockNext returns true, it refreshes the orb
 * table and posts an EventBus event.
 */
package app.shop.ui;

import app.codes.ProfileManager;
import app.core.EventBus;
import app.core.ServiceLocator;
import app.data.OrbSkillSlotConfig.OrbSlotInfo;

class UnlockRunnable implements Runnable {

  @Override
  public void run() {
    // Because || short-circuits, tryConsume runs only when the slots are not full, so a full slot
    // set never spends the cost.
    if (context.player.orbSlots.isFull() || !context.player.tryConsume(slot.unlockCost, 11)) {
      listener.owner.host.getContext().showDiamondTip();
    } else {
      boolean unlocked = context.player.orbSlots.canUnlockNext();
      if (unlocked) {
        listener.owner.orbTable.refresh();
        EventBus eb = ServiceLocator.get().getInstance(EventBus.class);
        eb.post(1007, null);
      }
    }
  }

  UnlockRunnable(SlotClickListener l, ProfileManager c, OrbSlotInfo s) {
    listener = l;
    context = c;
    slot = s;
  }

  final SlotClickListener listener;
  final ProfileManager context;
  final OrbSlotInfo slot;
}

/*
 * Reacts to a confirmed activity record by measuring the time away, offering a time reward on the
 * main menu when it exceeds 300, and then dispatching a battle event with the record's time.
 * Cancellation does nothing.
 */
package app.game;

import app.codes.ProfileManager;
import app.pay.PayTracker;
import app.battle.state.ActivityRecord;
import app.event.BattleEvent;
import app.core.ServiceLocator;

class OfflineRewardListener implements PayTracker.ConfirmListener {

    final MainGame game;
    
    OfflineRewardListener(MainGame game) {
        this.game = game;
    }    

    @Override
    public void onConfirm(ActivityRecord record) {
        long time = record.time;
        // Integer division by 1000 drops the remainder: 301999 gives 301 and shows the reward,
        // while 300999 gives 300 and does not.
        long offlineTime = ServiceLocator.get().getInstance(ProfileManager.class).player.elapsedSince(time)/1000;
        System.out.println("offline:" + offlineTime);
        if (offlineTime > 300) {
            game.getMainMenu().showTimeReward(time);
        }                    
        // This event is dispatched whether or not the reward was offered.
        BattleEvent event = BattleEvent.create(27);
        event.time = time;
        game.getController().dispatcher.dispatch(event);
    }
    
    @Override
    public void onCancel(ActivityRecord record) {
        
    }

}

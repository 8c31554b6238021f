/*
 * Looks up the egg's type and scans the panel's icons for the first one whose Integer user object
 * equals that type. It then shows the tooltip fully opaque, centred above that icon. Icons without
 * a user object are skipped, and if nothing matches the tooltip is left as it was.
 */
package app.ui.dialog;

import app.battle.state.PlayerState2;
import app.core.ServiceLocator;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

class TooltipPlaceTask implements Runnable {
    final CalendarPanel panel;
    final int eggId;

    TooltipPlaceTask(CalendarPanel panel, int eggId) {
        this.panel = panel;
        this.eggId = eggId;
    }

    @Override
    public void run() {
        int type = ServiceLocator.get().getInstance(PlayerState2.class).getEggType(eggId);
        Array<Actor> children = panel.iconTable.getChildren();
        for (int i = 0; i < children.size; ++i) {
            Actor item = children.get(i);
            if (item.getUserObject() != null && ((Integer) item.getUserObject()).intValue() == type) {
                panel.tooltip.setVisible(true);
                panel.tooltip.getColor().a = 1;
                // For example, an icon at x=100 that is 60 wide, with a tooltip 80 wide, gives x =
                // 100 + (60 - 80) / 2 = 90. The tooltip's bottom edge sits on the icon's top edge.
                panel.tooltip.setPosition(
                        item.getX() + (item.getWidth() - panel.tooltip.getWidth()) / 2,
                        item.getY() + item.getHeight()
                );
                break;
            }
        }
    }
}

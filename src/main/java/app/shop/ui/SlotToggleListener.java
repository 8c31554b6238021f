/*
 * Only clicks on the owner's toggle do anything. They play a click sound, flip expanded, and
 * either show and refresh the orb table or hide it and show the collapsed icon. Then they post an
 * event carrying the toggle to the EventBus.
 */
package app.shop.ui;

import app.codes.MusicPlayer;
import app.core.EventBus;
import app.core.ServiceLocator;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SlotToggleListener extends ClickListener {

  SlotToggleListener(OrbPanel o) {
    owner = o;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    if (event.getListenerActor() == owner.toggle) {
      ServiceLocator.get().getInstance(MusicPlayer.class).playClick();
      owner.expanded = !owner.expanded;
      if (owner.expanded) {
        owner.orbTable.setVisible(true);
        owner.collapsedIcon.setVisible(false);
        owner.orbTable.refresh();
      } else {
        owner.orbTable.setVisible(false);
        owner.collapsedIcon.setVisible(true);
      }
      EventBus eb = ServiceLocator.get().getInstance(EventBus.class);
      eb.post(1033, owner.toggle);
    }
  }

  final OrbPanel owner;
}

/*
 * A ClickListener that, on touch down, shrinks its owner to 90 percent about the owner's centre.
 * On release it restores full scale and turns transform off. Both handlers then pass the event on
 * to ClickListener's normal handling.
 */
package app.ui.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PressScaleListener extends ClickListener {
		final PressableWidget owner;
		PressScaleListener(PressableWidget i_owner) {
			owner = i_owner;
		}

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// The origin is moved to the centre first, so the scale shrinks the widget toward its
			// middle rather than its corner.
			owner.setOrigin(owner.getWidth() / 2, owner.getHeight() / 2);
			
			// Transform is enabled so the scale affects drawing, and turned off again on release.
			owner.setTransform(true);
			owner.setScale(0.9f);
			return super.touchDown(event, x, y, pointer, button);
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			owner.setScale(1.f);
			owner.setTransform(false);
			super.touchUp(event, x, y, pointer, button);
		}
	}

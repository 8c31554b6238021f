package app.shop.ui;

import app.codes.AppComponent;
import app.codes.DebugFlags;
import app.codes.GameAssets;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import b.f.a.a.screens.GameStage;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * The battle speed control of the HUD: a toggle button between normal speed and 1.6 times (UnlockRunnable2 turns the
 * fast mode on), with its icon, which is blue while the battle runs fast.
 */
public class SpeedControls extends Table {

    public final Button speedButton;
    public final Actor speedIcon;

    public SpeedControls(GameStage screen) {
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        speedButton = new Button(assets.getSkin().get(TextButton.TextButtonStyle.class));
        speedIcon = new Label(">>", assets.getLabelStyle());
        speedButton.add(speedIcon).pad(8, 16, 8, 16);
        add(speedButton);
        speedButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // UnlockRunnable2 checks the button itself; that change is already in step.
                if (speedButton.isChecked() == DebugFlags.fastMode) {
                    return;
                }
                ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
                AppComponent component = ServiceLocator.get().getInstance(AppComponent.class);
                if (speedButton.isChecked()) {
                    new UnlockRunnable2(screen, profile, component).run();
                    // Once the game has ended nothing sped up, and the button goes back.
                    speedButton.setChecked(DebugFlags.fastMode);
                } else {
                    profile.player.fastMode = false;
                    DebugFlags.fastMode = false;
                    speedIcon.setColor(Color.WHITE);
                    component.setTimeScale(1f);
                }
            }
        });
    }
}

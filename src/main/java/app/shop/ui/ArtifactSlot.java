/*
 * Builds a vertical card of an icon, a number label and a level label, then fills it for each
 * artifact. setArtifact stores the artifact as the user object, which listeners can read back, and
 * writes its id and localized level text. Click listeners go on the whole card, and debug
 * listeners go on a debug button that is built only when first needed.
 */
package app.shop.ui;

import app.codes.GameAssets;
import app.core.ServiceLocator;
import app.data.ArtifactConfig;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;

/**
 * One owned artifact: icon, number, level and category. Its user object is the artifact. A debug
 * button appears when a debug listener is set.
 */
public class ArtifactSlot extends Table {
    final Label nameLabel;
    final Label levelLabel;
    TextButton debugButton;

    public ArtifactSlot() {
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        Skin skin = assets.getSkin();
        setBackground(skin.newDrawable("frame_bg3"));
        add(new Image(skin.getDrawable("ic_artifact"), Scaling.fit)).size(120).pad(10);
        // row() stacks the labels beneath the icon instead of beside it.
        row();
        nameLabel = new Label("", assets.getLabelStyle());
        add(nameLabel);
        row();
        levelLabel = new Label("", assets.getLabelStyle());
        levelLabel.setFontScale(0.8f);
        add(levelLabel);
    }

    public void setArtifact(ArtifactConfig.ArtifactData artifact) {
        setUserObject(artifact);
        nameLabel.setText("#" + artifact.id);
        levelLabel.setText(AnimationPlayer.format("text_level", artifact.level));
    }

    public void setClickListener(ClickListener listener) {
        addListener(listener);
    }

    public void setDebugListener(ClickListener listener) {
        // The button is created and added on the first call only. Later calls add more listeners
        // to that same button, so every listener set stays active.
        if (debugButton == null) {
            debugButton = new TextButton("+", ServiceLocator.get().getInstance(GameAssets.class).getSkin());
            row();
            add(debugButton).size(60, 40);
        }
        debugButton.addListener(listener);
    }
}

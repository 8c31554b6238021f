package app.ui.dialog;

import app.codes.PopupManager;
import app.data.ChapterTable;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A chapter to select: its number.
 */
public class ChapterSelectDialog extends BaseDialog {

    Label infoLabel;

    public ChapterSelectDialog(PopupManager screen) {
        super(screen.getSkin());
        infoLabel = new Label("", skin);
        infoLabel.setWrap(true);
        setContent(infoLabel, 90, 40, 10, 40);
        setDialogSize(600, 400);
    }

    public void setChapter(ChapterTable.ChapterConfig chapter) {
        infoLabel.setText(AnimationPlayer.format("text_chapter", chapter.id));
    }
}

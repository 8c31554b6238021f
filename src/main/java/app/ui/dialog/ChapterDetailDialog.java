/*
 * Shows a chapter as one wrapped label in a 600 by 400 dialog; setChapter fills it from the
 * "text_chapter" format with the chapter's id and replaces any earlier text.
 */
package app.ui.dialog;

import app.codes.PopupManager;
import app.data.ChapterTable;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The detail of a chapter: its number.
 */
public class ChapterDetailDialog extends BaseDialog {

    Label infoLabel;

    public ChapterDetailDialog(PopupManager screen) {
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

/*
 * Shows a chapter and a stage index as two lines of one wrapped label. setChapter only stores
 * them, so the label keeps its old text until refresh is called.
 */
package app.ui.dialog;

import app.codes.PopupManager;
import app.data.ChapterTable;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A chapter and the stage picked in it; refresh() writes them.
 */
public class ChapterDialog extends BaseDialog {

    Label infoLabel;
    ChapterTable.ChapterConfig chapter;
    int index;

    public ChapterDialog(PopupManager screen) {
        super(screen.getSkin());
        infoLabel = new Label("", skin);
        infoLabel.setWrap(true);
        setContent(infoLabel, 90, 40, 10, 40);
        setDialogSize(600, 400);
    }

    public void setChapter(ChapterTable.ChapterConfig chapter, int index) {
        this.chapter = chapter;
        this.index = index;
    }

    public void refresh() {
        // Before any setChapter call, chapter is null and this line throws a NullPointerException.
        infoLabel.setText(AnimationPlayer.format("text_chapter", chapter.id) + "\n" + AnimationPlayer.format("text_stage", index));
    }
}

package app.ui.dialog;

import app.codes.PopupManager;
import app.data.SkillCard;

/**
 * A skill card. SkillCard has no members yet, so there is nothing of it to show; the dialog shows
 * only its close button.
 */
public class SkillCardDialog extends BaseDialog {

    public SkillCardDialog(PopupManager screen) {
        super(screen.getSkin());
        setDialogSize(600, 400);
    }

    public void setSkill(SkillCard skill) {
    }
}

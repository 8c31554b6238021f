/*
 * Panel laid out as a two-column table: a header spanning both columns, two tip cards side by
 * side, then a SkillListPanel spanning both columns. Both cards share one click listener built
 * with this panel, and refresh updates the header and then the skill list. Each TipCard shows an
 * icon beside a coloured name and a wrapped description over its own background, and is registered
 * as focusable and passed to AnimationPlayer.play when built.
 */
package app.ui.skilltips;

import app.codes.GameAssets;
import app.ui.dialog.HomePanel;
import app.pay.AnimationPlayer;
import app.core.ServiceLocator;
import app.util.DrawableUtils;
import app.ui.widget.BoundsProvider;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class SkillTipPanel extends Table {

	/**
	 * Set from the constructor argument and returned by getModel.
	 */
	HomePanel model;

    SkillHeader header;
    SkillListPanel footer;
	/**
	 * 두번치기카드
	 */
	TipCard tipTwoPunchCard;

	/**
	 * 확장기 카드
	 */
	TipCard tipExtendSkillCard;

	public SkillTipPanel(HomePanel parent) {
		model = parent;

		buildLayout();
	}
	private void buildLayout() {
		Skin skin = ServiceLocator.get().getInstance(GameAssets.class).getSkin();

		// These defaults apply to every cell added below; explicit size, pad and colspan calls
		// override them per cell.
		defaults().space(4).expandX().fillX();;

		add(header = new SkillHeader(this)).height(220).pad(2,0,5,0).colspan(2);
		row();

		Drawable iconTwoPunchCard = skin.getDrawable("ic_twopunch");
		// newDrawable returns a copy, so prepare changes this card's background without
		// touching the skin's shared drawable.
		Drawable bgTowPuncHCard = skin.newDrawable("bg_twopunch");
		DrawableUtils.prepare(bgTowPuncHCard);
		String nameTwoPunchCard = AnimationPlayer.getText("tip_twopunch_name");
		String descTwoPunchCard = AnimationPlayer.getText("tip_twopunch_desc");
        // The two cards share the second row at 563 by 120 each, which is why header and footer
        // use colspan(2).
        add(tipTwoPunchCard=new TipCard(iconTwoPunchCard, bgTowPuncHCard,nameTwoPunchCard, descTwoPunchCard)).size(563, 120);
		
		Drawable iconExtendSkill = skin.getDrawable("ic_extend_skill");
		Drawable bgExpedSkill = skin.newDrawable("bg_extend_skill");
		DrawableUtils.prepare(bgExpedSkill);
		String nameExtendSkill = AnimationPlayer.getText("tip_extend_skill_name");
		String descExtendSkill = AnimationPlayer.getText("tip_extend_skill_desc");
		add(tipExtendSkillCard=new TipCard(iconExtendSkill, bgExpedSkill, nameExtendSkill, descExtendSkill)).size(563, 120);
		row();
		// cardListener is declared below, but field initializers run before the constructor body
		// calls buildLayout, so it is already set here.
		tipTwoPunchCard.addListener(cardListener);
		tipExtendSkillCard.addListener(cardListener);

        // The footer's icons are built once here; later state changes reach it only through
        // refresh.
        add(footer = new SkillListPanel(this)).padTop(5).colspan(2);
    }

    /**
     * Built during field initialization, before the constructor assigns model, so CardListener
     * sees this panel with model still null at that moment.
     */
    ClickListener cardListener = new CardListener(this);

    public HomePanel getModel() {
        return model;
    }

	public void refresh() {
		header.update();
		footer.refresh();
	}

    class TipCard extends Table implements BoundsProvider {
		public TipCard(Drawable pDrawable, Drawable pBg, String pName, String pDesc) {
			GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
			
			pad(10);
			add(new Image(pDrawable)).pad(8,8,8,16);
			
			Table labels = new Table();
			labels.left();
			labels.defaults().space(8);
			Label labelName = new Label(pName, assets.getLabelStyle());
			labels.add(labelName).expandX().left();
			labelName.setColor(new Color(0.972549f, 0.7294118f, 0.20784314f, 1));
			labelName.setFontScale(0.8f);
			labels.row();
			Label labelDesc = new Label(pDesc, assets.getLabelStyle());
			labels.add(labelDesc).expandX().fillX().left().height(70).top();
			labelDesc.setFontScale(0.7f);
			labelDesc.setWrap(true);
			// 10 is Align.top combined with Align.left, so wrapped text starts at the top-left of
			// its 70-high cell.
			labelDesc.setAlignment(10);
			add(labels).expand().fill();
			
			setBackground(pBg);
			DrawableUtils.registerFocusable(this);
			AnimationPlayer.play(this);
		}
		@Override
		public Rectangle getBounds() {
			return DrawableUtils.getBounds((Actor) this);
		}

		/**
		 * Highlighting is ignored, and onInput returns false for every event and button.
		 */
		@Override public void setHighlighted(boolean bool) { /* NOOP */ }

		@Override public boolean onInput(InputEvent event, int button) { return false; }
	}
}

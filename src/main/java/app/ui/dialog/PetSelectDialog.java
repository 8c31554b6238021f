/*
 * Dialog that lists the player's hero and active pets as cards in a vertically scrolling grid.
 * Cards are pooled: refreshList frees every card in the grid back to the pool, clears the grid,
 * and then obtains and binds one card for the current hero. It adds one more for the featured
 * entry when the player has feature 16, and one for each active pet. Each card shows an avatar, a
 * name, health and attack, and a gem badge when the player's event log holds a pet record for its
 * source. selectPet stores the chosen pet, scrolls to the top and rebuilds the list.
 */
package app.ui.dialog;

import app.battle.state.PlayerEventLog;
import app.codes.GameAssets;
import app.codes.PopupManager;
import app.codes.ProfileManager;
import app.graphics.shader.ShaderBank;
import app.pay.AnimationPlayer;
import app.ui.widget.BoundsProvider;
import app.util.DrawableUtils;
import app.data.AchievementData;
import app.data.GemNameConfig;
import app.data.HeroConfig;
import app.data.ResConfig;
import app.data.SkillDataSet;
import app.core.ServiceLocator;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Scaling;
import ui.paging.GridGroup;

public class PetSelectDialog extends BaseDialog {
    /**
     * Popup manager passed to the constructor. Its skin also styles the base dialog.
     */
    PopupManager screenManager;
    GridGroup petGrid;
    ScrollPane scrollPane;
    /**
     * Pool of reusable cards, created as a PetSlotPool bound to this dialog. refreshList returns
     * every card to it before building the list again, so cards are reused rather than rebuilt.
     */
    Pool<PetCard> slotPool;
    /**
     * Card click listener, created with this dialog as its owner.
     */
    ClickListener itemClickListener;
    /**
     * Pet last passed to selectPet. It stays null until that call.
     */
    PlayerEventLog.PetData selectedPet;

    public PetSelectDialog(PopupManager screen) {
        super(screen.getSkin());
        slotPool = new PetSlotPool(this);
        itemClickListener = new SlotClickListener(this);
        this.screenManager = screen;
        buildUi();
    }

    private void buildUi() {
        ServiceLocator.get().getInstance(GameAssets.class).getSkin();

        Table table = new Table();

        petGrid = new GridGroup(8, 2, true);
        petGrid.setSpacing(20, 10);

        // Four unbound cards fill the grid before any data is known. The first refreshList frees
        // them back to the pool.
        for (int i = 0; i < 4; i++) {
            PetCard slot = slotPool.obtain();
            petGrid.addActor(slot);
        }

        scrollPane = new ScrollPane(petGrid);
        // The first argument turns off horizontal scrolling, so the grid scrolls vertically only.
        scrollPane.setScrollingDisabled(true, false);

        table.add(scrollPane).size(700, 500);

        setContent(table, 80, 40, 10, 40);
        setButtonsVisible(false, true);
        setDialogSize(760, 600);
        setTitleText(AnimationPlayer.getText("title_choose_pet"));
        contentLabel.setText(AnimationPlayer.getText("text_remove"));
    }

    public void selectPet(PlayerEventLog.PetData pet) {
        selectedPet = pet;
        // Scrolling resets to the top so the rebuilt list opens at its first card.
        scrollPane.setScrollY(0);
        refreshList();
    }

    public void refreshList() {
        ProfileManager gameData = ServiceLocator.get().getInstance(ProfileManager.class);
        Array<Actor> children = petGrid.getChildren();
        // Each child is cast to PetCard, so the grid must hold only pooled cards. Any other actor
        // added to it would make this loop throw ClassCastException.
        for (int i = 0; i < children.size; i++) {
            PetCard slot = (PetCard) children.get(i);
            slotPool.free(slot);
        }
        // The grid is emptied after freeing. The obtain calls below may hand back the same card
        // objects, and these are then added again from an empty grid.
        petGrid.clear();

        IntMap<AchievementData.CardData> pets = gameData.pets.getEntries();
        // The current hero's card always comes first, even when the player has no pets.
        PetCard current = slotPool.obtain();
        current.bindCurrentPet();
        petGrid.addActor(current);

        // Feature 16 adds a second card for the featured entry, placed directly after the hero
        // card.
        if (gameData.player.hasFeature(16)) {
            PetCard featured = slotPool.obtain();
            featured.bindFeaturedPet();
            petGrid.addActor(featured);
        }

        // Pets are added in the map's iteration order, and inactive pets are skipped. Example:
        // three pets with one inactive and feature 16 on give 1 hero + 1 featured + 2 pets = 4
        // cards.
        for (AchievementData.CardData data : pets.values()) {
            if (!data.isActive()) {
                continue;
            }
            PetCard slot = slotPool.obtain();
            slot.bindPet(data);
            petGrid.addActor(slot);
        }
    }

    /**
     * The confirm button ("text_remove") takes the gem off the selected pet.
     */
    @Override
    protected void result(Object object) {

    }

    /**
     * Card with an avatar, a name and health and attack rows, plus a gem badge. One of the three
     * bind methods fills it from the hero, a pet or the featured entry, and stores that source as
     * the card's user object. Pressing the card scales it through PressScaleListener.
     */
    class PetCard extends Table implements BoundsProvider {
        Label nameLabel;
        Label healthLabel;
        Label attackLabel;
        Image badgeImage;
        AvatarView avatar;

        public PetCard() {
            GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
            Skin uiSkin = assets.getSkin();

            Drawable drawable = uiSkin.newDrawable("skill_info_bg");
            DrawableUtils.prepare(drawable);

            setBackground(drawable);

            avatar = new AvatarView();
            add(avatar).size(77, 63).center().padLeft(15);

            Table infoTable = new Table();

            Drawable bgDrawable = uiSkin.newDrawable("hpdmg_bg");
            DrawableUtils.prepare(bgDrawable);
            infoTable.setBackground(bgDrawable);

            // A 40-wide empty first cell in each row indents every row by the same amount.
            infoTable.add().width(40);

            nameLabel = new Label("", assets.getLabelStyle());
            // The name spans the icon and value columns of the rows below, so long names are not
            // squeezed into the icon column.
            infoTable.add(nameLabel).colspan(2).left().padLeft(10);
            nameLabel.setFontScale(0.7f);
            // A trailing expanding cell takes up the spare width, which keeps each row's content
            // against the left side.
            infoTable. add().expandX();

            infoTable.row();

            infoTable.add().width(40);
            Image heart = new Image(uiSkin.getDrawable("ic_heart"), Scaling.fit);
            infoTable.add(heart).size(30);
            healthLabel = new Label("1980", assets.getLabelStyle());
            infoTable.add(healthLabel).padLeft(15);
            healthLabel.setFontScale(0.6f);
            infoTable. add().expandX();

            infoTable.row();

            infoTable.add().width(40);
            Image swordIcon = new Image(uiSkin.getDrawable("sword_icon"), Scaling.fit);
            infoTable.add(swordIcon).size(30).padLeft(10);
            attackLabel = new Label("250", assets.getLabelStyle());
            infoTable.add(attackLabel).padLeft(15);
            attackLabel.setFontScale(0.6f);
            infoTable. add().expandX();

            add(infoTable).expand().fill().pad(10);

            // addActor places the badge outside the table's cells, so the layout ignores it.
            // setSize and setPosition pin it at 50 by 50 at (150, 20) inside the info table, drawn
            // over the rows.
            badgeImage = new Image(uiSkin.getDrawable("badge_ic_rock"), Scaling.fit);
            infoTable.addActor(badgeImage);
            badgeImage.setSize(50, 50);
            badgeImage.setPosition(150, 20);

            // Transform must be on for the scale set by PressScaleListener to show when the card
            // is drawn.
            setTransform(true);

            addListener(new PressScaleListener(this, PetSelectDialog.this));

            DrawableUtils.registerFocusable(this);
        }

        @Override
        public void setHighlighted(boolean highlighted) {
        }

        @Override
        public Rectangle getBounds() {
            return DrawableUtils.getBounds(this);
        }

        @Override
        public boolean onInput(InputEvent event, int button) {
            return false;
        }

        /**
         * Fills the card from the hero config entry for the player's hero id. It shows the hero
         * asset's icon, the fixed hero name text, and the hero's health and attack. The badge
         * shows the gem of the event log's current pet and is hidden when there is none.
         */
        public void bindCurrentPet() {
            GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
            ProfileManager gameData = ServiceLocator.get().getInstance(ProfileManager.class);
            Skin skin = assets.getSkin();
            HeroConfig.Entry hero = gameData.heroes.get(gameData.player.getHeroId());
            ResConfig.AssetDef asset = gameData.res.getAsset(hero.assetId);
            // The card keeps the hero entry it was bound from as its user object.
            setUserObject(hero);

            avatar.setDrawable(skin.getDrawable(asset.iconName));
            nameLabel.setText(AnimationPlayer.getText("text_hero_name"));
            healthLabel.setText(AnimationPlayer.formatNumber(hero.health));
            attackLabel.setText(AnimationPlayer.formatNumber(hero.attack));

            PlayerEventLog.PetData current = gameData.player.eventLog.getCurrentPet();
            if (current != null) {
                GemNameConfig.BadgeDef badge = gameData.gemNames.find(current.gemId);
                badgeImage.setVisible(true);
                badgeImage.setDrawable(skin.getDrawable(badge.iconName));
            } else {
                badgeImage.setVisible(false);
            }
        }

        /**
         * Fills the card from one pet's card data. Its name comes from the pet's nameKey, and its
         * stats from getHealth and getAttack. The badge follows the event log's pet record for
         * this card id.
         */
        public void bindPet(AchievementData.CardData data) {
            GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
            ProfileManager gameData = ServiceLocator.get().getInstance(ProfileManager.class);
            Skin skin = assets.getSkin();
            AchievementData.CardRef ref = data.getRef();
            // When getRef returns null the first entry of refs is used, so refs must then hold at
            // least one entry.
            if (ref == null) {
                ref = data.refs.get(0);
            }
            ResConfig.AssetDef asset = gameData.res.getAsset(ref.assetId);
            setUserObject(data);

            avatar.setDrawable(skin.getDrawable(asset.iconName));
            nameLabel.setText(AnimationPlayer.getText(data.nameKey));
            healthLabel.setText(AnimationPlayer.formatNumber(data.getHealth()));
            attackLabel.setText(AnimationPlayer.formatNumber(data.getAttack()));

            PlayerEventLog.PetData pet = gameData.player.eventLog.findPet(data.id);
            if (pet != null) {
                GemNameConfig.BadgeDef badge = gameData.gemNames.find(pet.gemId);
                badgeImage.setVisible(true);
                badgeImage.setDrawable(skin.getDrawable(badge.iconName));
            } else {
                badgeImage.setVisible(false);
            }
        }

        /**
         * Fills the card from the getSwordman entry for the hero's current level, so its icon and
         * stats change with that level. It uses the same hero name text as the hero card. The
         * badge follows the event log's featured pet.
         */
        public void bindFeaturedPet() {
            GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
            ProfileManager gameData = ServiceLocator.get().getInstance(ProfileManager.class);

            Skin skin = assets.getSkin();
            SkillDataSet.FeaturedPetInfo hero = gameData.getSwordman().get(gameData.player.heroData.getLevel());
            ResConfig.AssetDef asset = gameData.res.getAsset(hero.assetId);
            avatar.setDrawable(skin.getDrawable(asset.iconName));
            setUserObject(hero);
            PlayerEventLog.PetData featuredPet = gameData.player.eventLog.getFeaturedPet();
            nameLabel.setText(AnimationPlayer.getText("text_hero_name"));
            healthLabel.setText(AnimationPlayer.formatNumber(hero.health));
            attackLabel.setText(AnimationPlayer.formatNumber(hero.attack));
            if (featuredPet != null) {
                GemNameConfig.BadgeDef badge = gameData.gemNames.find(featuredPet.gemId);
                badgeImage.setVisible(true);
                badgeImage.setDrawable(skin.getDrawable(badge.iconName));
            } else {
                badgeImage.setVisible(false);
            }
        }
    }


    /**
     * Framed avatar image with a fixed background and a default icon until a bind call sets one.
     */
    private class AvatarView extends Table {
        Image avatarImage;
        /**
         * When true, draw switches the batch to the grayscale shader for this actor and its
         * children.
         */
        boolean grayscale;

        public AvatarView() {

            Skin skin = ServiceLocator.get().getInstance(GameAssets.class).getSkin();

            setBackground(skin.getDrawable("avatar_bg"));

            avatarImage = new Image(skin.getDrawable("avatar_dragon_red"), Scaling.fit);

            add(avatarImage).expand().center().pad(5);

            DrawableUtils.registerFocusable(this);
        }

        public void setBackgroundImage(Drawable drawable) {
            setBackground(drawable);
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            if (grayscale) {
                batch.setShader(ShaderBank.grayscaleShader);
                super.draw(batch, parentAlpha);
                // Setting the shader back to null restores the batch's default shader, so actors
                // drawn later are not grayed.
                batch.setShader(null);
            } else {
                super.draw(batch, parentAlpha);
            }
        }

        /**
         * A null drawable hides the image instead of clearing it. Any non-null drawable shows the
         * image again and replaces it.
         */
        public void setDrawable(Drawable drawable) {
            if (drawable == null) {
                avatarImage.setVisible(false);
            } else {
                avatarImage.setVisible(true);
                avatarImage.setDrawable(drawable);
            }
        }
    }
}

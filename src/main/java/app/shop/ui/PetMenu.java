package app.shop.ui;

import app.battle.state.BalanceConfig;
import app.battle.state.PlayerData;
import app.battle.state.PlayerState2;
import app.codes.DebugFlags;
import app.codes.GameAssets;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.data.AchievementData.CardData;
import app.data.AchievementData.CardRef;
import app.pay.AnimationPlayer;
import b.f.a.a.screens.GameStage;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;

/**
 * The in-battle pet card bar of the HUD, shown while a battle runs. One card per fight line (1 to 3): it buys the
 * line pet's next level (PetCardClickListener), or revives the pet when it has fallen, and its "i" button opens the
 * slot popup (PanelToggleListener). Below them, one card per collectable pet card, used in battle while the player
 * holds one (InventoryItemClickListener).
 */
public class PetMenu extends Table {

    /** Revive cost, as PetCardClickListener spends it. */
    static final int REVIVE_COST = 10;

    public final GameStage screen;
    final Array<PetMenuSlot> lineSlots = new Array<>();
    final Array<PetMenuSlot> itemSlots = new Array<>();
    private float refreshTimer;

    public PetMenu(GameStage screen) {
        this.screen = screen;
        Skin skin = ServiceLocator.get().getInstance(GameAssets.class).getSkin();
        Table lines = new Table();
        for (int line = 1; line <= 3; line++) {
            PetMenuSlot slot = new PetMenuSlot(this, line);
            slot.button.addListener(new PetCardClickListener(slot, this, line));
            TextButton info = new TextButton("i", skin);
            info.addListener(new PanelToggleListener(slot, this, line));
            slot.add(info).padLeft(4);
            lineSlots.add(slot);
            lines.add(slot).padRight(10);
        }
        add(lines).left();
        row();
        Table items = new Table();
        for (CardData card : ServiceLocator.get().getInstance(ProfileManager.class).pets.getEntries().values()) {
            if (card.isCollectable() && card.refs.size > 0) {
                PetMenuSlot slot = new PetMenuSlot(this, itemSlots.size);
                slot.setUserObject(card.refs.first());
                slot.button.addListener(new InventoryItemClickListener(slot));
                itemSlots.add(slot);
                items.add(slot).padRight(6);
            }
        }
        add(items).left().padTop(6);
        refresh();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        setVisible(ServiceLocator.get().getInstance(PlayerState2.class).active);
        // Pets fall and coins come in during the battle, so the cards follow twice a second.
        refreshTimer += delta;
        if (refreshTimer >= 0.5f) {
            refreshTimer = 0;
            refresh();
        }
    }

    /** Brings every card up to date: the line pets, their prices or revives, and the cards in stock. */
    public void refresh() {
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        PlayerState2 state = ServiceLocator.get().getInstance(PlayerState2.class);
        PlayerData player = profile.player;
        for (PetMenuSlot slot : lineSlots) {
            int petId = state.getLineSlot(slot.slotId);
            CardData card = petId == 0 ? null : profile.pets.get(petId);
            if (card == null) {
                slot.setUserObject(null);
                slot.show("", null, "");
                slot.setDisabled(true);
            } else if (state.getLineHero(slot.slotId) == null && !DebugFlags.cheatMode) {
                // The pet has fallen: the card is its revive.
                slot.setUserObject(null);
                slot.show(AnimationPlayer.getText(card.nameKey), "ic_heart", String.valueOf(REVIVE_COST));
                slot.setDisabled(false);
            } else {
                CardRef next = card.levels.get(player.getPetLevel(petId) + 1);
                slot.setUserObject(next);
                if (next == null) {
                    slot.show(AnimationPlayer.getText(card.nameKey), null, "");
                    slot.setDisabled(true);
                } else {
                    long cost = player.useNewCost ? next.price
                            : (long) (next.price * (1.0f - ServiceLocator.get().getInstance(BalanceConfig.class).discount));
                    boolean affordable = player.useNewCost ? player.getDiamonds() >= cost : player.getCoins() >= cost;
                    slot.show(AnimationPlayer.getText(card.nameKey), player.useNewCost ? "diamond" : "coin", String.valueOf(cost));
                    slot.setDisabled(!affordable);
                }
            }
        }
        for (PetMenuSlot slot : itemSlots) {
            CardRef ref = (CardRef) slot.getUserObject();
            int count = player.getFragmentCount(ref.id);
            slot.lock.unlocked = count > 0;
            slot.show(AnimationPlayer.getText(profile.pets.get(ref.id).nameKey), null, "x" + count);
            slot.setDisabled(count == 0);
        }
        invalidateHierarchy();
    }

    /** The popup of line slot slotIndex: the pet's name, level, attack and health. */
    public Actor createPopup(int slotIndex) {
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        Table popup = new Table();
        popup.setBackground(assets.getSkin().getDrawable("bg1"));
        popup.pad(10);
        int petId = ServiceLocator.get().getInstance(PlayerState2.class).getLineSlot(slotIndex);
        CardData card = petId == 0 ? null : profile.pets.get(petId);
        int level = profile.player.getPetLevel(petId);
        CardRef ref = card == null ? null : card.levels.get(level);
        if (ref != null) {
            popup.add(new Label(AnimationPlayer.getText(card.nameKey), assets.getLabelStyle())).colspan(2).left();
            popup.row();
            popup.add(new Label(AnimationPlayer.format("text_level", level), assets.getLabelStyle())).colspan(2).left();
            popup.row();
            popup.add(new Image(assets.getSkin().getDrawable("sword_icon"))).size(28).padRight(6);
            popup.add(new Label(AnimationPlayer.formatNumber(ref.attack), assets.getLabelStyle())).left();
            popup.row();
            popup.add(new Image(assets.getSkin().getDrawable("ic_heart"))).size(28).padRight(6);
            popup.add(new Label(AnimationPlayer.formatNumber(ref.health), assets.getLabelStyle())).left();
        }
        popup.pack();
        return popup;
    }

    /**
     * The face of a card: it shrinks while held (ButtonPressListener) unless disabled. A touched face takes the
     * keyboard focus, and the keys go to onKeyDown, which leaves them unhandled here.
     */
    public class PetMenuActions extends Table {
        public boolean disabled;

        public PetMenuActions() {
            addListener(new InputListener() {
                @Override
                public boolean keyDown(InputEvent event, int keycode) {
                    return onKeyDown(event, keycode);
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    getStage().setKeyboardFocus(PetMenuActions.this);
                    return false;
                }
            });
        }

        public boolean onKeyDown(InputEvent event, int keycode) {
            return false;
        }
    }

    /** Whether an inventory card may be used: the player holds one. */
    public static class SlotLock {
        boolean unlocked;

        public boolean isUnlocked() {
            return unlocked;
        }
    }

    /**
     * One card of the bar: its button (the face, with a name and a cost) and, for a line card, the popup button. The
     * user object is the CardRef it offers (the line pet's next level, or the inventory card), null when none.
     * slotId is the fight line of a line card and the place of an inventory card.
     */
    public static class PetMenuSlot extends Table {
        public final PetMenu menu;
        public final int slotId;
        public final SlotLock lock = new SlotLock();
        public final Button button;
        final PetMenuActions face;
        final Label name;
        final Image icon = new Image();
        final Label cost;

        PetMenuSlot(PetMenu menu, int slotId) {
            this.menu = menu;
            this.slotId = slotId;
            GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
            button = new Button(assets.getSkin().get(TextButton.TextButtonStyle.class));
            face = new BackKeyListener(this, menu);
            face.addListener(new ButtonPressListener(face, menu));
            name = new Label("", assets.getLabelStyle());
            cost = new Label("", assets.getLabelStyle());
            face.add(name).colspan(2);
            face.row();
            face.add(icon).size(24).padRight(4);
            face.add(cost);
            button.add(face).pad(6, 10, 6, 10);
            add(button);
        }

        void show(String text, String iconName, String costText) {
            name.setText(text);
            icon.setDrawable(iconName == null ? null : ServiceLocator.get().getInstance(GameAssets.class).getSkin().getDrawable(iconName));
            cost.setText(costText);
        }

        void setDisabled(boolean disabled) {
            button.setDisabled(disabled);
            face.disabled = disabled;
        }
    }
}

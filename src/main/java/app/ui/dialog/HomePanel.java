/*
 * Builds a tabbed dialog with ten tabs whose pages are filled from the player profile, which is
 * fetched from ServiceLocator on each use. The constructor calls buildTabs to create the TabBar
 * and a MoneyBar. The create* methods build individual pages and store their widgets in fields,
 * and the refresh* methods later rewrite those widgets in place. Selecting a tab runs
 * onTabSelected, which refreshes that page, switches the MoneyBar between its two currency sets
 * and posts event 1033; act calls refreshCurrentTab about once a second so the open page follows
 * profile changes. The player's dragonMode flag picks which of two variants several pages show,
 * and rebuildDragonPanel and rebuildHeroPanel swap those variants inside their Stacks.
 */
package app.ui.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.Scaling;

import java.text.NumberFormat;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import app.battle.state.ArtifactUnlocks;
import app.battle.state.BalanceConfig;
import app.battle.state.PlayerState;
import app.battle.state.PlayerTimedEffect;
import app.battle.state.SkillUnlocks;
import app.codes.DebugFlags;
import app.codes.GameAssets;
import app.codes.GameConfig;
import app.codes.MusicPlayer;
import app.codes.PopupManager;
import app.battle.state.PlayerData;
import app.codes.ProfileManager;
import app.core.EventBus;
import app.core.ServiceLocator;
import app.data.AchievementConfig;
import app.data.AchievementData;
import app.data.ArtifactConfig;
import app.data.EpicArtifactsConfig;
import app.data.HeroConfig;
import app.data.HeroSkillConfig;
import app.data.OrderInfo.ItemDef;
import app.data.SwordmanSkillConfig;
import app.pay.AnimationPlayer;
import app.shop.ui.AchievementWidget;
import app.shop.ui.ArtifactSlot;
import app.shop.ui.AvatarWidget;
import app.shop.ui.BuyButton;
import app.shop.ui.CombatSkillCell;
import app.shop.ui.HeroList;
import app.shop.ui.LandPanel;
import app.shop.ui.OrbPanel;
import app.shop.ui.RoadItemCell;
import app.shop.ui.RoadSlot;
import app.shop.ui.ShopItemWidget;
import app.shop.ui.SkillIcon;
import app.shop.ui.SkillSlot;
import app.shop.ui.TabBar;
import app.shop.ui.stat.StatView;
import app.shop.ui.view.Showcase;
import app.ui.skilltips.SkillTipPanel;
import app.ui.widget.ButtonWidget;
import app.util.DrawableUtils;
import app.util.SecureInt;
import b.f.a.a.match.MatchState;
import ui.paging.GridGroup;

/**
 * Dialog that is its own TabBar.Listener, so tab changes arrive in onTabSelected; most state lives
 * in widget fields set by the page builders and read back by the refresh methods.
 */
public class HomePanel extends BaseDialog implements TabBar.Listener
{
    /**
     * Tab indices that onTabSelected and refreshCurrentTab switch on, and that are passed to
     * tabBar.getTab; TAB_SIDE has a case only in onTabSelected.
     */
    public static final int TAB_HERO = 0;
    public static final int TAB_ROAD = 1;
    public static final int TAB_ITEM = 2;
    public static final int TAB_SKILL = 3;
    public static final int TAB_DRAGON = 4;
    public static final int TAB_SHOP = 5;
    public static final int TAB_ARTIFACT = 6;
    public static final int TAB_CHARACTER_TAB = 7;
    public static final int TAB_SIDE = 8;
    public static final int TAB_COMBAT_SKILL = 9;
    /**
     * Row of SkillSlot cells built by createSkillPanel; null until then, and both refreshSkillGrid
     * and refreshSkillSlots return early while it is null.
     */
    Table skillTable;
    Button dragonTabButton;
    ScrollPane artifactScroll;
    /**
     * Set by createBattleView; refreshStatView and the TAB_SIDE case check it for null before use.
     */
    StatView statView;
    /**
     * Dragon mode list page; hero mode list page.
     */
    Table dragonPanel;
    /**
     * Hero-mode achievement page, created lazily by rebuildDragonPanel the first time it runs
     * outside dragon mode and kept afterwards.
     */
    Table heroPanel;
    /**
     * Vertical scroller around roadList; onTabSelected puts it back at the top each time the road
     * tab is chosen, but the periodic refresh leaves the scroll position alone.
     */
    ScrollPane roadScroll;
    /**
     * Panel in heroContent that refreshHeroTab shows with a 95 px cell when feature 8 is present
     * and collapses to a zero-height cell otherwise.
     */
    LandPanel itemInfo;
    /**
     * Badge image created on the first call that asks for it to be shown; null until then.
     */
    Image newTip;
    /**
     * Set by show and cleared by the next refreshMenuItems, so the shop grid is relaid out once
     * per opening rather than on every refresh.
     */
    boolean needsRefresh;
    /**
     * Number of SkillSlots left visible by the last refreshSkillGrid; the table is relaid out only
     * when this count changes.
     */
    int lastSkillSlotCount;
    /**
     * Stack that rebuildDragonPanel fills with the achievement page for the current mode.
     */
    Stack dragonStack;
    /**
     * Grid of ShopItemWidget cards built by createShopPanel; refreshMenuItems casts every child to
     * ShopItemWidget.
     */
    GridGroup shopGrid;
    Button artifactTabButton;
    Table artifactGrid;
    HeroList heroList;
    /**
     * Stack that rebuildHeroPanel fills with either the combat skill page (dragon mode) or the
     * artifact page.
     */
    Stack artifactStack;
    /**
     * The three road slots share roadListener; setRoadSlot and the empty-slot lookups compare
     * slots by identity against these fields.
     */
    RoadSlot roadTopSlot;
    RoadSlot roadMiddleSlot;
    TabBar tabBar;
    Button shopTabButton;
    Button achievementTabButton;
    Button gemTabButton;
    /**
     * Shop card of the item with id 3.
     */
    public ShopItemWidget coinItem;
    Button heroTabButton;
    Button epicArtifactTabButton;
    /**
     * Owned artifact count seen by the last refreshArtifactList, used the same way as
     * lastSkillSlotCount.
     */
    int lastArtifactCount;
    Button ballTabButton;
    Button roadTabButton;
    /**
     * Currency row placed at a fixed position by buildTabs; onTabSelected calls setCoinMode on it
     * and refreshCurrentTab calls refresh.
     */
    MoneyBar moneyBar;
    BuyButton buyArtifactButton;
    GridGroup dragonGrid;
    /**
     * Supplies the skin to the superclass, the item info popup in openItem and the store cache in
     * createShopPanel.
     */
    PopupManager game;
    RoadSlot roadBottomSlot;
    GridGroup heroGrid;
    /**
     * Created by createSkillTab; the TAB_COMBAT_SKILL cases check it for null before calling
     * refresh.
     */
    SkillTipPanel combatSkillList;
    Label titleLabel;
    Button clothesTabButton;
    Table artifactPage;
    Table combatSkillPage;
    Label subtitleLabel;
    Button cosmosTabButton;
    BuyButton buyCombatSkillButton;
    ScrollPane combatSkillScroll;
    Table heroContent;
    Table roadList;
    Table artifactCells;
    Table combatSkillCells;
    /**
     * Number of combat skill cells filled by the last refreshCombatSkills; a change triggers a
     * relayout of combatSkillCells.
     */
    int lastCombatSkillCount;
    Table roadRow;
    Label artifactTipLabel;
    Label combatSkillTipLabel;
    /**
     * Fourth cell of roadRow; refreshRoadSlots sizes it 130 by 120 when the bonus slot is open and
     * 0 when it is closed.
     */
    AvatarWidget roadBonusSlot;
    /**
     * Icons built by createItemPanel, each holding its HeroSkillConfig.Entry as user object;
     * refreshHeroTab walks them to set level text and visibility.
     */
    Array<SkillIcon> artifactItems;
    Showcase showcase;
    OrbPanel petPanel;
    /**
     * Field initializers run after the superclass constructor and before the constructor body, so
     * these listeners exist when buildTabs and the page builders use them.
     */
    TabBar.Callback tabListener = new HomeTabCallback(this);
    /**
     * One shared instance is attached to the top, middle, bottom and bonus road slots.
     */
    ClickListener roadListener = new RoadSlotClickListener(this);
    /**
     * Shared by every RoadItemCell row, including rows that refreshRoadSlots appends later.
     */
    ClickListener slotListener = new RoadItemClickListener(this);
    ClickListener unusedListener = new ExtraClickListener(this);
    ClickListener shopListener = new ShopItemClickListener(this);
    /**
     * Attached as click listener to all 15 artifact slots, and also as their debug listener when
     * GameConfig.useOgg is set.
     */
    ClickListener artifactListener = new ArtifactSlotClickListener(this);
    ClickListener combatSkillListener = new CombatSkillClickListener(this);
    /**
     * Attached to every SkillSlot built in createSkillPanel.
     */
    ClickListener heroListener = new EpicSlotClickListener(this);
    /**
     * Seconds since the last periodic refreshCurrentTab in act; reset to zero after each refresh.
     */
    float elapsed;
    
    public HomePanel(PopupManager game)
    {
        // BaseDialog is given the PopupManager's skin, so this.skin and game.getSkin() refer to
        // the same skin.
        super(game.getSkin());
        this.game = game;
        // Builds the tab bar and money bar; the pages themselves are built by the create* methods.
        buildTabs();
    }
    
    
    /**
     * Refreshes visibility and state of the shop items.
     */
    private void refreshMenuItems()
    {
        Array<Actor> list = shopGrid.getChildren();
        final ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        for (int i = 0; i < list.size; i++)
        {
            // Safe because createShopPanel adds only ShopItemWidget cards to shopGrid.
            ShopItemWidget item = (ShopItemWidget) list.get(i);
            ItemDef itemDef = item.getProduct();
            
            // Type 3 items follow their pet card: kind 1 is shown only outside dragon mode and
            // every other kind only in dragon mode. An item with no card keeps whatever visibility
            // it already had.
            if (itemDef.type == 3)
            {
                // displays artifact item or dragon item according to current player mode
                AchievementData.CardData card = profile.pets.get(itemDef.id);
                if (card != null)
                {
                    if (card.kind == 1)
                        item.setVisible(!profile.player.dragonMode);
                    else
                        item.setVisible(profile.player.dragonMode);
                }
            }
            else
            {
                // Type 2 is hidden in dragon mode and type 8 outside it; any other type is made
                // visible here before the check below.
                if ((itemDef.type == 2 && profile.player.dragonMode) || (itemDef.type == 8 &&
                        !profile.player.dragonMode))
                    item.setVisible(false);
                else
                    item.setVisible(true);
                
                // Runs after the block above and overrides it, so types 11 and 12 are shown only
                // in dragon mode.
                if (itemDef.type == 11 || itemDef.type == 12)
                    item.setVisible(profile.player.dragonMode);
            }
            // Every card is refreshed, whether it is visible or not.
            item.refresh();
        }
        // Visibility changes do not resize the grid by themselves; invalidateHierarchy asks the
        // grid and its ancestors to lay out again, once per opening of the dialog.
        if (needsRefresh)
        {
            needsRefresh = false;
            shopGrid.invalidateHierarchy();
        }
    }
    
    /**
     * Wraps a new StatView, kept in statView, in a cell of 1140 by 550 with 5 px padding on the
     * left, top and right.
     */
    final Actor createBattleView()
    {
        final Table panel = new Table();
        this.statView = new StatView(this);
        panel.add(statView).expand().fill().pad(5, 5, 0, 5).height(550).width(1140);
        return panel;
    }
    
    /**
     * Builds a horizontally scrolling row of thirteen SkillSlots: types 1 to 6 followed by seven
     * of type 0, all sharing heroListener. refreshSkillSlots then gives the sixth and later slots
     * epic artifact ids, and refreshSkillGrid decides which slots stay visible.
     */
    final Actor createSkillPanel()
    {
        final Table panel = new Table();
        skillTable = new Table();
        skillTable.left();
        // Width 470 is only the starting value; refreshSkillGrid later sets 490 on owned slots and
        // 1 on hidden ones.
        skillTable.defaults().space(20).expandY().fillY().width(470);
        SkillSlot slot = new SkillSlot(1);
        skillTable.add(slot);
        slot.setClickListener(heroListener);
        slot = new SkillSlot(2);
        skillTable.add(slot);
        slot.setClickListener(heroListener);
        slot = new SkillSlot(3);
        skillTable.add(slot);
        slot.setClickListener(heroListener);
        slot = new SkillSlot(4);
        skillTable.add(slot);
        slot.setClickListener(heroListener);
        slot = new SkillSlot(5);
        skillTable.add(slot);
        slot.setClickListener(heroListener);
        slot = new SkillSlot(6);
        skillTable.add(slot);
        slot.setClickListener(heroListener);
        // refreshSkillSlots skips the first five SkillSlots (types 1 to 5), so the type 6 slot and
        // these seven receive the epic artifact ids: eight slots in all.
        slot = new SkillSlot(0);
        skillTable.add(slot);
        slot.setClickListener(heroListener);
        slot = new SkillSlot(0);
        skillTable.add(slot);
        slot.setClickListener(heroListener);
        slot = new SkillSlot(0);
        skillTable.add(slot);
        slot.setClickListener(heroListener);
        slot = new SkillSlot(0);
        skillTable.add(slot);
        slot.setClickListener(heroListener);
        slot = new SkillSlot(0);
        skillTable.add(slot);
        slot.setClickListener(heroListener);
        slot = new SkillSlot(0);
        skillTable.add(slot);
        slot.setClickListener(heroListener);
        slot = new SkillSlot(0);
        skillTable.add(slot);
        slot.setClickListener(heroListener);
        final ScrollPane slotPane = new ScrollPane(skillTable);
        // The first argument enables horizontal scrolling and the second disables vertical
        // scrolling, which suits this single row of slots.
        slotPane.setScrollingDisabled(false, true);
        slotPane.setupOverscroll(200, 250, 500);
        panel.add(slotPane).width(1140).height(550).padLeft(10).padRight(10).padTop(10);
        // skillTable is set by now; before this point refreshSkillSlots would return without doing
        // anything.
        refreshSkillSlots();
        return panel;
    }
    
    /**
     * Creates the dragon mode achievement list page.
     */
    private Table createDragonList()
    {
        Table result = new Table();
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        // Rebuilt only when dragonPanel is null, so the grid is built once and afterwards only
        // refreshed by refreshDragonItems.
        dragonGrid = new GridGroup(10, 2, true);
        dragonGrid.setSpacing(10, 10);
        for (AchievementConfig.Achievement achievement : profile.achievements.getEntries().values())
        {
            // Only mode 2 achievements go here; createHeroList takes mode 1, so achievements with
            // any other mode appear on neither page.
            if (achievement.mode == 2)
            {
                AchievementWidget widget = new AchievementWidget();
                widget.setAchievement(achievement);
                dragonGrid.addActor(widget);
            }
        }
        ScrollPane slotPane = new ScrollPane(dragonGrid);
        // Vertical scrolling only, the opposite of the skill row.
        slotPane.setScrollingDisabled(true, false);
        slotPane.setupOverscroll(200, 250, 500);
        result.add(slotPane).expandX().fillX().height(550).padLeft(16).padRight(16).padTop(11).width(1140);
        return result;
    }
    
    /**
     * Creates the hero mode achievement list page.
     */
    private Table createHeroList()
    {
        Table result = new Table();
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        // Same layout as the dragon grid; heroGrid is set only on the first build outside dragon
        // mode.
        heroGrid = new GridGroup(10, 2, true);
        heroGrid.setSpacing(10, 10);
        for (AchievementConfig.Achievement achievement : profile.achievements.getEntries().values())
        {
            // Mode 1 achievements only, the counterpart of the mode 2 filter in createDragonList.
            if (achievement.mode == 1)
            {
                AchievementWidget widget = new AchievementWidget();
                widget.setAchievement(achievement);
                heroGrid.addActor(widget);
            }
        }
        ScrollPane slotPane = new ScrollPane(heroGrid);
        slotPane.setScrollingDisabled(true, false);
        slotPane.setupOverscroll(200, 250, 500);
        result.add(slotPane).expandX().fillX().height(550).padLeft(16).padRight(16).padTop(11).width(1140);
        return result;
    }

    /**
     * Fired when a tab is selected.
     */
    @Override
    public void onTabSelected(int index)
    {
        final ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        // Each case refreshes its page and then sets the money bar: hero, shop, artifact,
        // character and side always show the normal currencies, combat skill always shows the
        // alternate set, and road, item, skill and dragon follow dragonMode.
        switch (index)
        {
            case TAB_HERO:
                refreshHeroTab();
                moneyBar.setCoinMode(false);
                break;
            case TAB_ROAD:
                refreshRoadSlots();
                // Scroll reset happens only on selection, so the once-a-second refresh does not
                // jump the list back to the top.
                roadScroll.setScrollY(0);
                moneyBar.setCoinMode(profile.player.dragonMode);
                break;
            case TAB_ITEM:
                refreshMenuItems();
                moneyBar.setCoinMode(profile.player.dragonMode);
                break;
            case TAB_SKILL:
                refreshSkillTip();
                moneyBar.setCoinMode(profile.player.dragonMode);
                break;
            case TAB_DRAGON:
                refreshDragonItems();
                moneyBar.setCoinMode(profile.player.dragonMode);
                break;
            case TAB_SHOP:
                refreshShop();
                moneyBar.setCoinMode(false);
                break;
            case TAB_COMBAT_SKILL:
                if (this.combatSkillList != null)
                    combatSkillList.refresh();
                moneyBar.setCoinMode(true);
                break;
            case TAB_ARTIFACT:
                refreshSkillGrid();
                moneyBar.setCoinMode(false);
                break;
            case TAB_CHARACTER_TAB:
                refreshGemPanel();
                moneyBar.setCoinMode(false);
                break;
            // refreshCurrentTab has no TAB_SIDE case, so the stat view is refreshed and shown only
            // when this tab is selected.
            case TAB_SIDE:
                refreshStatView();
                moneyBar.setCoinMode(false);
                if (statView != null)
                    statView.show();
                break;
            default:
                break;
        }
        // Event 1033 carries the selected tab actor; tryUpgradeArtifact posts the same id with the
        // buy button instead.
        ServiceLocator.get().getInstance(EventBus.class).post(1033, this.tabBar.getTab(index));
    }
    
    /**
     * Creates the orb panel page.
     */
    final Actor createPetPanel()
    {
        final Table panel = new Table();
        // OrbPanel kept in petPanel; refreshShop calls petPanel.refresh without a null check, so
        // the shop tab needs this page to be built first.
        this.petPanel = new OrbPanel(this);
        panel.add(petPanel).expand().fill().pad(15, 10, 0, 10).width(1140);
        return panel;
    }
    

    /**
     * Creates the combat skill tab page.
     */
    final Actor createSkillTab()
    {
        final Table panel = new Table();
        combatSkillList = new SkillTipPanel(this);
        // Vertical scrolling only, and unlike the other pages no overscroll settings are applied
        // here.
        final ScrollPane slotPane = new ScrollPane(combatSkillList);
        slotPane.setScrollingDisabled(true, false);
        panel.add(slotPane).pad(5, 5, 0, 5).height(550).width(1140);
        return panel;
    }
    
    /**
     * Refreshes the achievement widgets of whichever grid matches the current mode; a grid stays
     * null until rebuildDragonPanel has built its page, which is why each branch checks for null.
     */
    private void refreshDragonItems()
    {
        if (ServiceLocator.get().getInstance(ProfileManager.class).player.dragonMode)
        {
            if (this.dragonGrid != null)
            {
                Array<Actor> items = dragonGrid.getChildren();
                for (int i = 0; i < items.size; i++)
                {
                    // Cast holds because the achievement builders add only AchievementWidget
                    // children.
                    AchievementWidget item = (AchievementWidget) items.get(i);
                    item.refresh();
                }
            }
        }
        else
        {
            if (this.heroGrid != null)
            {
                Array<Actor> items = heroGrid.getChildren();
                for (int i = 0; i < items.size; i++)
                {
                    AchievementWidget item = (AchievementWidget) items.get(i);
                    item.refresh();
                }
            }
        }
    }
    
    
    
    /**
     * Fired when skill tabbed.
     */
    private void refreshSkillTip()
    {
        if (ServiceLocator.get().getInstance(ProfileManager.class).player.dragonMode)
        {
            // combatSkillPage and its label exist only after rebuildHeroPanel has run in dragon
            // mode; the null check keeps this from touching labels that were never built.
            if (this.combatSkillPage != null)
            {
                // The dragon-mode tip is formatted with the player name, and the artifact-mode tip
                // below is plain text.
                combatSkillTipLabel.setText(AnimationPlayer.format("tip_swordman_skill", AnimationPlayer.getPlayerName()));
                this.refreshCombatSkills();
            }
        }
        else
        {
            if (this.artifactPage != null)
            {
                artifactTipLabel.setText(AnimationPlayer.getText("tip_purchase_artifact"));
                this.refreshArtifactList();
            }
        }
    }
    
    /**
     * Refreshes the latest artifact list, cost panel and purchase button.
     */
    private void refreshArtifactList()
    {
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        // A negative price means no further artifact can be bought: the button is disabled and
        // labelled text_max. Otherwise it is enabled only when the balance covers the price; for
        // example, price 500 with balance 499 leaves it disabled with the label showing the
        // formatted 500.
        int price = profile.player.getArtifactPrice();
        long longzu = profile.player.getLongzu();
        if (price < 0)
        {
            buyArtifactButton.disable();
            buyArtifactButton.setText(AnimationPlayer.getText("text_max"));
        }
        else
        {
            if (price <= longzu)
                buyArtifactButton.enable();
            else
                buyArtifactButton.disable();
            buyArtifactButton.setText(AnimationPlayer.formatNumber(price));
        }
        // refreshes artifact item slots
        Array<Cell> cells = artifactCells.getCells();
        final IntArray ownedArtifacts = profile.player.ownedArtifacts;
        for (int i = 0; i < ownedArtifacts.size; i++)
        {
            final int id = ownedArtifacts.get(i);
            ArtifactConfig.ArtifactData art = profile.artifacts.get(id);
            // An id with no config entry leaves its cell as it was, and owned artifacts beyond the
            // 15 cells are not shown.
            if (i < cells.size && art != null)
            {
                ArtifactSlot slot = (ArtifactSlot) cells.get(i).getActor();
                slot.setVisible(true);
                slot.setArtifact(art);
            }
        }
        // hides unused artifact slots
        for (int i1 = ownedArtifacts.size; i1 < cells.size; i1++)
        {
            cells.get(i1).getActor().setVisible(false);
        }
        // Relayout happens only when the count changes, so the once-a-second refresh does not
        // relayout an unchanged list.
        if (lastArtifactCount != ownedArtifacts.size)
        {
            lastArtifactCount = ownedArtifacts.size;
            artifactCells.invalidateHierarchy();
        }
    }
    
    /**
     * Refreshes the stat view.
     */
    private void refreshStatView()
    {
        if (this.statView != null)
            this.statView.refresh();
    }
    
    /**
     * Refreshes displayed skill slots.
     */
    private void refreshSkillGrid()
    {
        // skillTable is null until createSkillPanel has run.
        if (skillTable == null)
            return;
        Array<Cell> cells = skillTable.getCells();
        int used = 0;
        final ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        for (int i = 0; i < cells.size; i++)
        {
            Cell cell = cells.get(i);
            Actor widget = cell.getActor();
            if (widget != null && widget instanceof SkillSlot)
            {
                SkillSlot slot = (SkillSlot) widget;
                int type = slot.getSlotType();
                // Visibility depends on whether the player owns the slot's type. Owned slots get a
                // 490 px cell and are counted; the rest are hidden.
                if (profile.player.isOwned(type))
                {
                    slot.setVisible(true);
                    slot.refresh();
                    cell.width(490);
                    used++;
                }
                else
                {
                    // hides unused skill slots
                    slot.setVisible(false);
                    // Hidden slots keep a 1 px cell instead of being removed, so every slot keeps
                    // its cell and its position in the row.
                    cell.width(1);
                }
            }
        }
        // Relayout happens only when the number of visible slots changes.
        if (lastSkillSlotCount != used)
        {
            lastSkillSlotCount = used;
            skillTable.invalidateHierarchy();
        }
    }
    
    /**
     * Refreshes the showcase page.
     */
    private void refreshGemPanel()
    {
        if (showcase != null)
        {
            showcase.refresh();
        }
    }
    
    /**
     * Prepares displayed data for hero tab.
     */
    private void refreshHeroTab()
    {
        // heroList, itemInfo, heroContent and artifactGrid are used without null checks, so
        // createItemPanel must have run before this.
        heroList.refresh();
        SkillUnlocks skills = ServiceLocator.get().getInstance(SkillUnlocks.class);
        PlayerState player = ServiceLocator.get().getInstance(PlayerState.class);
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        // The cell is touched only when visibility actually flips; refreshProgress runs on every
        // call while feature 8 is present.
        if (profile.player.hasFeature(8))
        {
            if (!itemInfo.isVisible())
            {
                itemInfo.setVisible(true);
                Cell cell = heroContent.getCell(itemInfo);
                cell.height(95).pad(0, 5, 0, 5);
            }
            itemInfo.refreshProgress();
        }
        else if (itemInfo.isVisible())
        {
            heroContent.getCell(itemInfo).height(0).pad(0);
            itemInfo.setVisible(false);
        }
        // Unlocked skills show with level 0. Locked skills show with their required level when it
        // is within the player's max level, and are hidden in a zero-height cell otherwise. For
        // example, a required level of 12 with a max level of 10 hides the icon, and a max level
        // of 15 shows it labelled 12.
        for (int i = 0, n = artifactItems.size; i < n; i++)
        {
            SkillIcon icon = artifactItems.get(i);
            HeroSkillConfig.Entry skill = (HeroSkillConfig.Entry) icon.getUserObject();
            Cell cell = artifactGrid.getCell(icon);
            if (skills.isUnlocked(skill.id))
            {
                icon.setLevel(0);
                cell.height(130);
                icon.setVisible(true);
            }
            else
            {
                int level = skills.getRequiredLevel(skill.id);
                if (level <= player.getMaxLevel())
                {
                    icon.setVisible(true);
                    /* set extra text according to current level */
                    icon.setLevel(level);
                    cell.height(130);
                }
                else
                {
                    icon.setVisible(false);
                    cell.height(0);
                }
            }
        }
    }
    
    /**
     * Refreshes the road slots and the list of equipped items.
     */
    private void refreshRoadSlots()
    {
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        // a slot holding an unavailable item is shown as empty
        if (!profile.player.dragonMode)
        {
            // An id of 0 means an empty slot; a non-zero id that isUnavailable reports is shown as
            // 0 but left unchanged in the profile.
            if (profile.player.heroSlot1 != 0 && profile.player.isUnavailable(profile.player.heroSlot1))
                roadTopSlot.setSkill(0);
            else
                roadTopSlot.setSkill(profile.player.heroSlot1);
            
            if (profile.player.heroSlot2 != 0 && profile.player.isUnavailable(profile.player.heroSlot2))
                roadMiddleSlot.setSkill(0);
            else
                roadMiddleSlot.setSkill(profile.player.heroSlot2);
            if (profile.player.heroSlot3 != 0 && profile.player.isUnavailable(profile.player.heroSlot3))
                roadBottomSlot.setSkill(0);
            else
                roadBottomSlot.setSkill(profile.player.heroSlot3);
        }
        else
        {
            if (profile.player.dragonSlot1 != 0 && profile.player.isUnavailable(profile.player.dragonSlot1))
                roadTopSlot.setSkill(0);
            else
                roadTopSlot.setSkill(profile.player.dragonSlot1);
            
            if (profile.player.dragonSlot2 != 0 && profile.player.isUnavailable(profile.player.dragonSlot2))
                roadMiddleSlot.setSkill(0);
            else
                roadMiddleSlot.setSkill(profile.player.dragonSlot2);
            if (profile.player.dragonSlot3 != 0 && profile.player.isUnavailable(profile.player.dragonSlot3))
                roadBottomSlot.setSkill(0);
            else
                roadBottomSlot.setSkill(profile.player.dragonSlot3);
        }
        
        // Both branches invalidate roadRow because the bonus cell changes size between 130 by 120
        // and 0.
        Cell cell = roadRow.getCell(roadBonusSlot);
        if (profile.player.bonusSlotOpen)
        {
            cell.size(130, 120);
            cell.getActor().setVisible(true);
            roadBonusSlot.setSelected(profile.player.bonusSlotSelected);
            this.roadRow.invalidateHierarchy();
        }
        else
        {
            cell.size(0);
            cell.getActor().setVisible(false);
            this.roadRow.invalidateHierarchy();
        }
        
        // Map of equipped items keyed by item id; only membership is checked here, not the stored
        // values.
        IntMap<SecureInt> storedItems = profile.player.equippedItems;
        Array<ItemDef> items = profile.stores.getItems();
        Array<Cell> cells = roadList.getCells();
        
        int filled = 0;
        // all items, last first
        for (int i = items.size - 1; i >= 0; i--)
        {
            ItemDef item = items.get(i);
            
            // Only type 3 store items that are in equippedItems count. In dragon mode their card
            // must also exist and have kind 2, otherwise the item is skipped without taking a row.
            if (item.type == 3 && storedItems.containsKey(item.id))
            {
                AchievementData.CardData card = profile.pets.get(item.id);
                if (profile.player.dragonMode && (card == null || card.kind != 2))
                    continue;
                // Existing rows are reused in order; when they run out, a new RoadItemCell row
                // with the shared slotListener and the same 110 px height is appended to roadList.
                if (filled < cells.size)
                {
                    RoadItemCell slot = (RoadItemCell) cells.get(filled).getActor();
                    slot.setVisible(true);
                    slot.setCard(card);
                }
                else
                {
                    final RoadItemCell cellActor1 = new RoadItemCell(null);
                    cellActor1.addListener(this.slotListener);
                    roadList.row();
                    roadList.add(cellActor1).expandX().fillX().height(110).padBottom(15);
                }
    
                filled++;
            }
        }
        // In dragon mode a non-zero bonusSlot id takes one more row after the equipped items.
        if (profile.player.dragonMode && profile.player.bonusSlot.id != 0)
        {
            AchievementData.CardData card = profile.pets.get(profile.player.bonusSlot.id);
            
            if (filled < cells.size)
            {
                RoadItemCell slot = (RoadItemCell) cells.get(filled).getActor();
                slot.setVisible(true);
                slot.setCard(card);
            }
            else
            {
                final RoadItemCell cellActor1 = new RoadItemCell(null);
                cellActor1.addListener(this.slotListener);
                roadList.row();
                roadList.add(cellActor1).expandX().fillX().height(110).padBottom(15);
            }
            filled++;
        }
        // Rows past the last filled one are hidden; with 4 rows and 2 items, rows 2 and 3 are
        // hidden.
        for (int i = filled; i < cells.size; i++)
        {
            cells.get(i).getActor().setVisible(false);
        }
    }
    
    /**
     * Builds a vertically scrolling page: a buy panel (icon, caption, tip label, buy button), a
     * title and 15 ArtifactSlot cells in rows of three. The buy button and tip label are kept in
     * fields for refreshArtifactList and refreshSkillTip.
     */
    private Table createArtifactPage()
    {
        Table result = new Table();
        Table content;
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        Skin skin = assets.getSkin();
        content = new Table();
        content.defaults().space(10);
        Label.LabelStyle titleStyle = new Label.LabelStyle(assets.getGeneratedFont(), Color.WHITE);
        // Skin.newDrawable returns a new drawable, so changing its widths here does not alter the
        // skin's shared artifact_title_bg.
        titleStyle.background = skin.newDrawable("artifact_title_bg");
        titleStyle.background.setMinWidth(250);
        titleStyle.background.setLeftWidth(25);
        
        Table buyPanel = new Table();
        Drawable buyDrawable = skin.newDrawable("frame_bg1");
        DrawableUtils.prepare(buyDrawable);
        buyPanel.setBackground(buyDrawable);
        
        Label.LabelStyle buyLabelStyle = new Label.LabelStyle(assets.getGeneratedFont(), Color.WHITE);
        buyLabelStyle.background = skin.newDrawable("hpdmg_bg");
        buyLabelStyle.background.setMinWidth(250);
        buyLabelStyle.background.setLeftWidth(30);
        buyLabelStyle.background.setRightWidth(10);
        buyLabelStyle.background.setTopHeight(10);
        Image icon = new Image(skin.getDrawable("ic_artifact"), Scaling.fit);
        buyPanel.add(icon).pad(20, 40, 20, 20);
        // artifact message label
        Label label = new Label(AnimationPlayer.getText("text_artifacts"), assets.getLabelStyle());
        buyPanel.add(label).center().padLeft(10).padRight(30);
        label.setColor(Color.valueOf("ffcb21"));
        // Initial text only; refreshSkillTip sets it again each time the skill tab refreshes
        // outside dragon mode.
        artifactTipLabel = new Label(AnimationPlayer.getText("tip_purchase_artifact"), buyLabelStyle);
        buyPanel.add(artifactTipLabel).size(640, 80).pad(8);
        artifactTipLabel.setWrap(true);
        artifactTipLabel.setFontScale(0.7f);
        artifactTipLabel.setAlignment(Align.topLeft);
        buyArtifactButton = new BuyButton();
        buyPanel.add(buyArtifactButton).expand().fill().pad(15, 20, 15, 20);
        // artifact button layout and style
        buyArtifactButton.setIcon(skin.getDrawable("longzu"));
        buyArtifactButton.setTitle(AnimationPlayer.getText("text_purchase_next_artifact"));
        buyArtifactButton.enable();
        buyArtifactButton.setTextColor(Color.WHITE);
        buyArtifactButton.setContentScale(0.9f);
        buyArtifactButton.addListener(new BuyArtifactClickListener(this));
        content.add(buyPanel).expandX().fillX().pad(0, 15, 0, 15).height(100);
        content.row();
        // title of artifact slots
        Label title = new Label(AnimationPlayer.getText("text_my_artifacts"), titleStyle);
        content.add(title).left().width(250).height(40).padLeft(7);
        title.setAlignment(Align.left);
        content.row();
        // artifact slots
        content.add(artifactCells = new Table()).expandX().fillX();
        // Every slot cell is 370 by 270 with 10 px spacing.
        artifactCells.defaults().size(370, 270).space(10);
        // 15 slots, 3 per row
        for (int i = 0; i < 15; i++)
        {
            // A new row starts before slots 3, 6, 9 and 12, giving five rows of three.
            if (i != 0 && i % 3 == 0) artifactCells.row();
            ArtifactSlot slot = new ArtifactSlot();
            slot.setClickListener(this.artifactListener);
            if (GameConfig.useOgg) slot.setDebugListener(this.artifactListener);
            artifactCells.add(slot);
        }
        content.top();
        this.artifactScroll = new ScrollPane(content);
        artifactScroll.setScrollingDisabled(true, false);
        artifactScroll.setupOverscroll(200, 250, 500);
        result.add(artifactScroll).expandX().fillX().height(550).padTop(10);
        return result;
    }

    
    /**
     * Same layout as createArtifactPage, but with a longyu buy button and 12 CombatSkillCell slots
     * of 560 by 200 in rows of two.
     */
    private Table createCombatSkillPage()
    {
        Table result = new Table();
        Table content;
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        Skin skin = assets.getSkin();
        content = new Table();
        content.defaults().space(10);
        
        Label.LabelStyle titleStyle = new Label.LabelStyle(assets.getGeneratedFont(), Color.WHITE);
        titleStyle.background = skin.newDrawable("artifact_title_bg");
        titleStyle.background.setMinWidth(250);
        titleStyle.background.setLeftWidth(25);
        
        Table buyPanel = new Table();
        Drawable buyDrawable = skin.newDrawable("frame_bg1");
        DrawableUtils.prepare(buyDrawable);
        buyPanel.setBackground(buyDrawable);
        
        Label.LabelStyle buyLabelStyle = new Label.LabelStyle(assets.getGeneratedFont(), Color.WHITE);
        buyLabelStyle.background = skin.newDrawable("hpdmg_bg");
        buyLabelStyle.background.setMinWidth(250);
        buyLabelStyle.background.setLeftWidth(30);
        buyLabelStyle.background.setRightWidth(10);
        buyLabelStyle.background.setTopHeight(10);
        
        Image icon = new Image(skin.getDrawable("ic_artifact"), Scaling.fit);
        buyPanel.add(icon).pad(20, 40, 20, 20);
        // artifact message label
        Label label = new Label(AnimationPlayer.getText("text_artifacts"), assets.getLabelStyle());
        buyPanel.add(label).center().padLeft(10).padRight(30);
        label.setColor(Color.valueOf("ffcb21"));
        // Starts with the artifact tip; refreshSkillTip sets the swordman skill tip in dragon
        // mode.
        combatSkillTipLabel = new Label(AnimationPlayer.getText("tip_purchase_artifact"), buyLabelStyle);
        buyPanel.add(combatSkillTipLabel).size(640, 80).pad(8);
        combatSkillTipLabel.setWrap(true);
        combatSkillTipLabel.setFontScale(0.7f);
        combatSkillTipLabel.setAlignment(Align.topLeft);
        
        buyCombatSkillButton = new BuyButton();
        buyPanel.add(buyCombatSkillButton).expand().fill().pad(15, 20, 15, 20);
        // combat skill button layout and style
        buyCombatSkillButton.setIcon(skin.getDrawable("longyu"));
        buyCombatSkillButton.setTitle(AnimationPlayer.getText("tip_purchase_new_combat_skill"));
        buyCombatSkillButton.enable();
        buyCombatSkillButton.setTextColor(Color.WHITE);
        buyCombatSkillButton.setContentScale(0.9f);
        buyCombatSkillButton.addListener(new BuyCombatSkillClickListener(this));
        
        content.add(buyPanel).expandX().fillX().pad(0, 15, 0, 15).height(100);
        content.row();
        
        // title of the slots
        Label title = new Label(AnimationPlayer.getText("text_my_artifacts"), titleStyle);
        content.add(title).left().width(250).height(40).padLeft(7);
        title.setAlignment(Align.left);
        content.row();
        
        // combat slots
        content.add(combatSkillCells = new Table()).expandX().fillX();
        combatSkillCells.defaults().size(560, 200).space(10);
        // 12 slots, 2 per row
        for (int i = 0; i < 12; i++)
        {
            // A new row starts before every even index after 0, giving six rows of two.
            if (i != 0 && i % 2 == 0) combatSkillCells.row();
            CombatSkillCell slot = new CombatSkillCell();
            slot.setClickListener(this.combatSkillListener);
            combatSkillCells.add(slot);
        }
        
        content.top();
        combatSkillScroll = new ScrollPane(content);
        combatSkillScroll.setScrollingDisabled(true, false);
        combatSkillScroll.setupOverscroll(200, 250, 500);
        result.add(combatSkillScroll).expandX().fillX().height(550).padTop(10);
        return result;
    }
    
    /**
     * Refreshes the latest combat skill list, cost panel and purchase button.
     */
    private void refreshCombatSkills()
    {
        final ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        SwordmanSkillConfig skills = profile.getSwordmanSkills();
        int price = profile.player.getSkillPrice();
        long longyu = profile.player.getLongyu();
        // Same price rules as refreshArtifactList, using getSkillPrice and the longyu balance.
        if (price < 0)
        {
            buyCombatSkillButton.disable();
            buyCombatSkillButton.setText(AnimationPlayer.getText("text_max"));
        }
        else
        {
            if (price <= longyu) buyCombatSkillButton.enable();
            else buyCombatSkillButton.disable();
            
            buyCombatSkillButton.setText(AnimationPlayer.formatNumber(price));
        }

        // refreshes combat skill slots
        Array<Cell> cells = combatSkillCells.getCells();
        int index = 0;
        // Cells are filled in the iteration order of heroData.asLevels, with the level read from
        // each SecureInt.
        for (Map.Entry<Integer, SecureInt> pair : profile.player.heroData.asLevels.entrySet())
        {
            int id = pair.getKey().intValue();
            int level = pair.getValue().getValue();
            SwordmanSkillConfig.SkillSlot entry = skills.getEntry(id);
            // index advances only when a cell is filled, so skipped ids leave no gaps. For
            // example, if id 7 has no config entry and id 9 does, cell 0 shows id 9. Entries
            // beyond the 12 cells are ignored.
            if (index < cells.size && entry != null)
            {
                CombatSkillCell slot = (CombatSkillCell) cells.get(index++).getActor();
                slot.setVisible(true);
    
                slot.setSkill(entry, level);
            }
        }
        // hides unused slots
        int i = index;
        // Cells from index onward are hidden, mirroring the artifact list.
        while (i < cells.size)
        {
            Actor actor = cells.get(i).getActor();
            actor.setVisible(false);
            i++;
        }
        if (lastCombatSkillCount != index)
        {
            lastCombatSkillCount = index;
            combatSkillCells.invalidateHierarchy();
        }
    }
    
    
    
    /**
     * Creates the tab bar, its tabs and the money bar.
     */
    private void buildTabs()
    {
        Skin skin = ServiceLocator.get().getInstance(GameAssets.class).getSkin();
        ProfileManager profiles = ServiceLocator.get().getInstance(ProfileManager.class);

        // The money bar is placed at a fixed position with addActor instead of the content table,
        // so layout of the tab content does not move it.
        moneyBar = new MoneyBar();
        moneyBar.setSize(1140, 40);
        moneyBar.setPosition(30, 562);
        // The tabListener callback and this panel as Listener are both registered; tab selection
        // reaches onTabSelected through the Listener.
        tabBar = new TabBar(tabListener);
        tabBar.setListener(this);
        
        // Ten tabs are added, each with a normal and a selected drawable from the skin.
        tabBar.addTab(heroTabButton = new ButtonWidget(skin.getDrawable("tab_hero_nomal"), null,
                skin.getDrawable("tab_hero_select")));
        tabBar.addTab(dragonTabButton = new ButtonWidget(skin.getDrawable("tab_dragon_nomal"), null,
                skin.getDrawable("tab_dragon_select")));
        tabBar.addTab(shopTabButton = new ButtonWidget(skin.getDrawable("tab_shop_nomal"), null,
                skin.getDrawable("tab_shop_select")));
        tabBar.addTab(artifactTabButton = new ButtonWidget(skin.getDrawable("tab_artifact_nomal"), null,
                skin.getDrawable("tab_artifact_select")));
        tabBar.addTab(achievementTabButton = new ButtonWidget(skin.getDrawable("tab_achievement_nomal"), null,
                skin.getDrawable("tab_achievement_select")));
        tabBar.addTab(ballTabButton = new ButtonWidget(skin.getDrawable("tab_ball_nomal"), null,
                skin.getDrawable("tab_ball_select")));
        tabBar.addTab(epicArtifactTabButton = new ButtonWidget(skin.getDrawable("tab_epic_artifact_nomal"),
                null, skin.getDrawable("tab_epic_artifact_select")));
        tabBar.addTab(gemTabButton = new ButtonWidget(skin.getDrawable("tab_gem_normal"), null,
                skin.getDrawable("tab_gem_select")));
        tabBar.addTab(clothesTabButton = new ButtonWidget(skin.getDrawable("tab_clothes_nomal"), null,
                skin.getDrawable("tab_clothes_select")));
        tabBar.addTab(cosmosTabButton = new ButtonWidget(skin.getDrawable("tab_cosmos_nomal"), null,
                skin.getDrawable("tab_cosmos_select")));
        // The epic artifact tab starts hidden when artifactCounts is empty; refreshCurrentTab
        // reapplies this check to the tab at TAB_ARTIFACT on every pass.
        epicArtifactTabButton.setVisible(profiles.player.artifactCounts.size > 0);
        addActor(moneyBar);
        setContent(tabBar, 0, 5, 0, 5);
        setDialogSize(1200, 650);
        finishLayout();
        setBackEnabled(true);
    }

    /**
     * Refresh current tab.
     */
    public void refreshCurrentTab()
    {
        int index = tabBar.getSelectedIndex();
        // Money bar values are updated on every pass, in addition to the half-second refresh in
        // MoneyBar.act.
        moneyBar.refresh();
        // Mirrors onTabSelected without the coin mode changes or event 1033, and TAB_SIDE is not
        // refreshed here.
        switch (index)
        {
            case TAB_HERO:
                refreshHeroTab();
                break;
            case TAB_ROAD:
                refreshRoadSlots();
                break;
            case TAB_ITEM:
                refreshMenuItems();
                break;
            case TAB_SKILL:
                refreshSkillTip();
                break;
            case TAB_DRAGON:
                refreshDragonItems();
                break;
            case TAB_SHOP:
                refreshShop();
                break;
            case TAB_COMBAT_SKILL:
                if (this.combatSkillList != null)
                    this.combatSkillList.refresh();
                break;
            case TAB_ARTIFACT:
                refreshSkillGrid();
                break;
            case TAB_CHARACTER_TAB:
                refreshGemPanel();
                break;
            default:
                break;
        }
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        tabBar.getTab(TAB_ARTIFACT).setVisible(profile.player.artifactCounts.size > 0);
        
        // the combat skill tab is shown only while the feature is available
        Actor tab = tabBar.getTab(TAB_COMBAT_SKILL);
        // Feature 16 controls the combat skill tab. showCombatSkillTab runs only when the tab is
        // currently hidden, so the tab bar is not relaid out every second.
        if (profile.player.hasFeature(16))
        {
            if (!tab.isVisible())
                showCombatSkillTab();
        }
        else
        {
            tab.setVisible(false);
        }
        // Runs on every pass, so the badge follows timed effects that expire while the dialog is
        // open.
        refreshNewBadge();
    }
    
    /**
     * Hides pet button.
     */
    public void hidePetBanner()
    {
        if (this.petPanel != null)
            petPanel.hideBanner();
    }
    
    /**
     * Shows the combat skill tab and relayouts the tab bar.
     */
    public void showCombatSkillTab()
    {
        tabBar.getTab(TAB_COMBAT_SKILL).setVisible(true);
        // After the tab is made visible, the tab bar is refreshed and relaid out so the new tab
        // gets space.
        tabBar.refresh();
        tabBar.invalidateHierarchy();
    }
    
    /**
     * Shows pet button.
     */
    public void showPetBanner()
    {
        if (this.petPanel != null)
        
            petPanel.showBanner();
    }
    
    public void playPetAnimation()
    {
        if (this.petPanel != null) petPanel.playAnimation();
    }
    
    public void stopPetAnimation()
    {
        if (this.petPanel != null) petPanel.stopAnimation();
    }
    
    /**
     * Select specified tab
     *
     * @param index the tab index to be selected
     */
    public void selectTab(int index)
    {
        tabBar.select(index);
    }
    
    
    /**
     * Opens the item info panel.
     */
    private void openItem(ItemDef itemDef)
    {
        game.showItemInfo(itemDef);
    }

    
    private void refreshShop()
    {
       // petPanel is used without a null check, so createPetPanel must have run before the shop
       // tab is refreshed.
       petPanel.refresh();
    }
    
    
    private void showToast(final String message, final Color color)
    {
        // Gdx.app.postRunnable runs the toast on the rendering thread at the start of the next
        // frame, so this can be called from any thread.
        Gdx.app.postRunnable(new ToastRunnable(this, message, color));
    }
    
    
    @Override
    public Dialog show(Stage stage)
    {
        // Set before super.show so the first refreshMenuItems after opening relays out the shop
        // grid.
        needsRefresh = true;
        super.show(stage);
        return this;
    }
    
    protected Actor createDragonStack()
    {
        // The stack must exist before rebuildDragonPanel runs, because that method returns early
        // while dragonStack is null.
        dragonStack = new Stack();
        rebuildDragonPanel();
        return dragonStack;
    }
    
    protected Actor createArtifactStack()
    {
        // rebuildHeroPanel fills artifactStack and returns early while it is null, so the stack is
        // assigned first.
        artifactStack = new Stack();
        rebuildHeroPanel();
        return artifactStack;
    }
    
    public void rebuildDragonPanel()
    {
        if (dragonStack == null)
            return;
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        if (profile.player.dragonMode)
        {
            // The page for the current mode is built only once. remove() detaches it from its
            // current parent before it is added again, so it becomes the top child of the stack
            // without being duplicated.
            if (this.dragonPanel == null)
                this.dragonPanel = createDragonList();
            // adds dragon panel to stack
            this.dragonPanel.remove();
            dragonStack.add(this.dragonPanel);
            if (!this.dragonPanel.isVisible())
                this.dragonPanel.setVisible(true);
            // The other mode's page is hidden, not removed, so after a mode switch both pages can
            // stay in the stack with only one visible.
            if (this.heroPanel != null)
                this.heroPanel.setVisible(false);
        }
        else
        {
            if (this.heroPanel == null)
                this.heroPanel = createHeroList();
            this.heroPanel.remove();
            dragonStack.add(this.heroPanel);
            if (!this.heroPanel.isVisible())
                this.heroPanel.setVisible(true);
            if (this.dragonPanel != null)
                this.dragonPanel.setVisible(false);
        }
    }
    
    public void rebuildHeroPanel()
    {
        if (artifactStack == null)
            return;
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        if (profile.player.dragonMode)
        {
            // shows combat skill panel
            if (this.combatSkillPage == null)
                this.combatSkillPage = createCombatSkillPage();
            this.combatSkillPage.remove();
            artifactStack.add(this.combatSkillPage);
            if (!this.combatSkillPage.isVisible())
                this.combatSkillPage.setVisible(true);
            if (this.artifactPage != null)
                this.artifactPage.setVisible(false);
        }
        else
        {
            if (this.artifactPage == null)
                this.artifactPage = createArtifactPage();
            this.artifactPage.remove();
            artifactStack.add(this.artifactPage);
            if (!this.artifactPage.isVisible())
                this.artifactPage.setVisible(true);
            if (this.combatSkillPage != null)
                this.combatSkillPage.setVisible(false);
            // Only the artifact branch fills its list here; the combat skill list is filled when
            // refreshSkillTip runs.
            this.refreshArtifactList();
        }
    }
    
    @Override
    public void act(float delta)
    {
        super.act(delta);
        // elapsed is reset to zero rather than reduced by one second, so the remainder is dropped
        // and the interval is always a little over one second.
        elapsed += delta;
        // refreshes the current tab about once a second
        if (elapsed > 1.0f)
        {
            elapsed = 0;
            refreshCurrentTab();
        }
    }
    
    protected Actor createCycleView()
    {
        Table panel = new Table();
        this.showcase = new Showcase(this);
        // Showcase kept in showcase; refreshGemPanel refreshes it only when it is non-null.
        panel.add(showcase).expand().fill().pad(5, 5, 0, 5).height(550).width(1140);
        return panel;
    }
    
    protected Actor createItemPanel()
    {
        // heroContent stacks the hero list (220 px), the land panel (95 px) and the skill icon
        // grid, all inside one vertical scroller.
        heroContent = new Table();
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        heroContent.top();
        heroContent.add(this.heroList = new HeroList()).expandX().fillX().height(220).pad(0, 5, 0, 5);
        heroContent.row();
        heroContent.add(this.itemInfo = new LandPanel()).expandX().fillX().height(95).pad(5);
        heroContent.row();
        itemInfo.addListener(new LandPanelClickListener(this));

        // artifact grid definition
        artifactGrid = new Table();
        artifactGrid.defaults().space(6).expandX().fillX();
        artifactItems = new Array<SkillIcon>();
        Array<HeroConfig.Entry> entries = profile.heroes.getList();
        // index starts at 1 and advances only for icons that are added, so a row break follows
        // every second icon. For example, entries with ids 0, 4, 5 and 6 put 4 and 5 on the first
        // row and 6 on the second.
        for (int i = 0, n = entries.size, index = 1; i < n; i++)
        {
            HeroConfig.Entry entry = entries.get(i);
            int artifactId = entry.id;
            if (artifactId == 0)
            {
                // skip null artifact
                continue;
            }
            // The hero entry id is the key used to look up the skill entry that the icon displays.
            final HeroSkillConfig.Entry skill = profile.heroSkills.get(artifactId);
            SkillIcon icon;
 
            // Only the first icon added is a FirstSkillIcon; every later one is a plain SkillIcon.
            if (artifactItems.size == 0)
            {
                icon = new FirstSkillIcon(this);
            }
            else
            {
                icon = new SkillIcon();
            }
            icon.setIcon(skin.getDrawable(skill.icon));
            icon.setTitle(AnimationPlayer.getText(skill.name));
            icon.setDescription(AnimationPlayer.describe(skill));
            // refreshHeroTab reads this user object back to check unlock state and required level.
            icon.setUserObject(skill);
            artifactGrid.add(icon);
            if (index % 2 == 0) artifactGrid.row();
            index++;
            artifactItems.add(icon);
        }
        heroContent.add(artifactGrid).expandX().fillX().pad(5);
        heroContent.row();
        final ScrollPane slotPane = new ScrollPane(heroContent);
        slotPane.setScrollingDisabled(true, false);
        slotPane.setupOverscroll(200, 250, 500);
        Table panel = new Table();
        panel.add(slotPane).expandX().fillX().height(550).padTop(14).padLeft(10).padRight(10);
        return panel;
    }
    
    protected Actor createShopPanel()
    {
        Skin skin = ServiceLocator.get().getInstance(GameAssets.class).getSkin();
        Table result = new Table();
        this.shopGrid = new GridGroup(5, 5, true);
        this.shopGrid.setSpacing(10, 10);
        this.shopGrid.setGridPadding(0, 5, 0, 5);
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        // The store cache is bound before profile.stores is read, so the list below reflects that
        // binding.
        game.getGame().getStoreCache().bindStores(profile.stores);
        Array<ItemDef> items = profile.stores.getItems();
        ItemDef item;
        for (int i = 0, n = items.size; i < n; i++)
        {
            item = items.get(i);
            // Items with these five keys are never shown in the shop.
            if ("giftbox2".equals(item.key) || "dress_man".equals(item.key) || "foreign_giftbox2".equals(item.key) || "gem_spirit_x4".equals(item.key) || "gem_spirit_x8".equals(item.key))
            {
                // skips hidden shop items
                continue;
            }
            // remove_ad is shown only when GameConfig.enableShake is set.
            if ("remove_ad".equals(item.key))
            {
                if (!GameConfig.enableShake)
                {
                    // ignores remove_ad
                    continue;
                }
            }
            // When GameConfig.useNetwork is set, types 2 and 4 and the dragon_golden item are left
            // out.
            if (GameConfig.useNetwork)
            {
                if (item.type == 2 || item.type == 4 || "dragon_golden".equals(item.key))
                    continue;
            }
            // Picks the currency icon: types 1, 5, 7 and 11 get diamond, type 12 gets
            // diamond_pink, and type 3 depends on subtype (1 none, 2 coin, 4 longzu, 10 diamond or
            // diamond_pink for id 13, 103 diamond_pink, anything else diamond). Other types get
            // null.
            Drawable denomination = null;
            if (item.type == 1 || item.type == 5 || item.type == 7)
            {
                denomination = skin.newDrawable("diamond");
            }
            else if (item.type == 3)
            {
                switch (item.subtype)
                {
                    case 1:
                        break;
                    case 2:
                        denomination = skin.getDrawable("coin");
                        break;
                    case 4:
                        denomination = skin.getDrawable("longzu");
                        break;
                    case 10:
                        if (item.id == 13)
                        {
                            denomination = skin.getDrawable("diamond_pink");
                        }
                        else
                        {
                            denomination = skin.newDrawable("diamond");
                        }
                        break;
                    case 103:
                        denomination = skin.getDrawable("diamond_pink");
                        break;
                    default:
                        denomination = skin.newDrawable("diamond");
                        break;
                }
            }
            else if (item.type == 11)
            {
                denomination = skin.newDrawable("diamond");
            }
            else if (item.type == 12)
            {
                denomination = skin.getDrawable("diamond_pink");
            }
            ShopItemWidget card = new ShopItemWidget(skin.getDrawable(item.iconName), denomination);
            card.setProduct(item);
            // click on item card
            card.addListener(shopListener);
            shopGrid.addActor(card);
            // The card for item id 3 is kept in the public coinItem field.
            if (item.id == 3)
                coinItem = card;
        }
        ScrollPane slotPane = new ScrollPane(shopGrid);
        slotPane.setScrollingDisabled(true, false);
        slotPane.setupOverscroll(200, 250, 500);
        result.add(slotPane).expandX().fillX().height(550).padLeft(10).padRight(10).padTop(10);
        return result;
    }
    
    protected Actor createRoadPanel()
    {
        Table result = new Table();
        result.pad(0, 5, 0, 5);
        // An empty 10 px spacer spans the four columns above the slot row.
        result.add().colspan(4).height(10);
        result.row();
        this.roadRow = new Table();
        this.roadRow.add(this.roadTopSlot = new RoadSlot(AnimationPlayer.getText("title_road_top"))).expandX().fillX().padRight(10).padLeft(10);
        this.roadRow.add(this.roadMiddleSlot = new RoadSlot(AnimationPlayer.getText("title_road_middle"))).expandX().fillX().padRight(10);
        this.roadRow.add(this.roadBottomSlot = new RoadSlot(AnimationPlayer.getText("title_road_bottom"))).expandX().fillX().padRight(10);
        this.roadRow.add(this.roadBonusSlot = new AvatarWidget()).padRight(10);
        
        result.add(this.roadRow).expandX().fillX();
        result.row();
        roadTopSlot.addListener(this.roadListener);
        roadMiddleSlot.addListener(this.roadListener);
        roadBottomSlot.addListener(this.roadListener);
        roadBonusSlot.addListener(this.roadListener);
        // road item list
        this.roadList = new Table();
        // Four list rows are created up front; only the first is given roadTopSlot, and
        // refreshRoadSlots appends more rows when needed.
        for (int i = 0; i < 4; i++)
        {
            Actor slot = new RoadItemCell(i == 0 ? this.roadTopSlot : null);
            slot.addListener(this.slotListener);
            this.roadList.add(slot).expandX().fillX().height(110).padBottom(15);
            this.roadList.row();
        }
        roadScroll = new ScrollPane(roadList);
        roadScroll.setScrollingDisabled(true, false);
        // The list scrolls vertically inside a fixed 420 px area under the slot row.
        result.add(roadScroll).colspan(4).expandX().fillX().height(420).padTop(10).padLeft(10).padRight(10);
        return result;
    }
    
    public int getSelectedTab()
    {
        return this.tabBar.getSelectedIndex();
    }
    
    public PopupManager getContext()
    {
        return this.game;
    }
    
    /**
     * Gets first empty road slot.
     *
     * @return the first empty road slot or null.
     */
    public Actor getEmptyRoadSlot()
    {
        // Checks top, then middle, then bottom; the bonus slot is never returned.
        if (this.roadTopSlot.getEquipped() == null)
            return this.roadTopSlot;
        if (this.roadMiddleSlot.getEquipped() == null)
            return roadMiddleSlot;
        if (this.roadBottomSlot.getEquipped() == null)
            return this.roadBottomSlot;
        return null;
    }
    
    /** Puts pet id (0: none) on a road slot of the dragon or the hero lineup, as the player's mode is. */
    void setRoadSlot(Actor slot, int id)
    {
        // Dragon mode writes the dragon lineup and any other mode writes the hero lineup; an actor
        // that is not one of the three road slots changes nothing.
        PlayerData player = ServiceLocator.get().getInstance(ProfileManager.class).player;
        if (player.dragonMode) {
            if (slot == roadTopSlot) player.dragonSlot1 = id;
            else if (slot == roadMiddleSlot) player.dragonSlot2 = id;
            else if (slot == roadBottomSlot) player.dragonSlot3 = id;
        } else {
            if (slot == roadTopSlot) player.heroSlot1 = id;
            else if (slot == roadMiddleSlot) player.heroSlot2 = id;
            else if (slot == roadBottomSlot) player.heroSlot3 = id;
        }
    }

    /**
     * Gets bounds of empty road slot.
     *
     * @return the bounds of empty road slot; or null if no empty road slot can be found.
     */
    public Rectangle getEmptyRoadBounds()
    {
        // Same search order as getEmptyRoadSlot, returning bounds from DrawableUtils.getBounds
        // instead of the actor.
        if (this.roadTopSlot.getEquipped() == null)
            return DrawableUtils.getBounds((Actor) this.roadTopSlot);
        if (this.roadMiddleSlot.getEquipped() == null)
            return DrawableUtils.getBounds((Actor) roadMiddleSlot);
        if (this.roadBottomSlot.getEquipped() == null)
            return DrawableUtils.getBounds((Actor) this.roadBottomSlot);
        return null;
    }
    
    /**
     * Gets item list of this panel.
     *
     * @return hero list.
     */
    public HeroList getItemList()
    {
        return this.heroList;
    }
    
    /**
     * Gets dragon item if found.
     */
    public Actor getDragonActor()
    {
        // Walks every list row in order, hidden ones included, and returns the icon of the first
        // row whose card has category 3.
        Array<Cell> cells = roadList.getCells();
        for (int i = 0; i < cells.size; i++)
        {
            Cell cell = cells.get(i);
            Actor actor = cell.getActor();
            if (actor == null || !(actor instanceof RoadItemCell))
                continue;
            RoadItemCell slot = (RoadItemCell) actor;
            // The card is read from the row's user object and cast to CardData.
            AchievementData.CardData card = (AchievementData.CardData) slot.getUserObject();
            if (card.category == 3)
                return slot.getIconActor();
        }
        return null;
    }

    /**
     * Try to upgrade artifact item.
     */
    protected void tryUpgradeArtifact()
    {
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        int nextArtifactPrice = profile.player.getArtifactPrice();
        long longzu = profile.player.getLongzu();
        // Nothing happens unless the price is positive and the balance covers it; for example,
        // price 300 with a longzu balance of 300 proceeds, while a price of 0 or a negative price
        // does not.
        if (nextArtifactPrice > 0 && longzu >= nextArtifactPrice)
        {
            /* pay artifact price and buy artifact successfully */
            if (profile.player.payArtifactPrice(nextArtifactPrice, 2))
            {
                // The artifact just bought is read from the player after the payment succeeded.
                ArtifactConfig.ArtifactData newArtifact = profile.player.getCurrentArtifact();
                BalanceConfig balanceConfig = ServiceLocator.get().getInstance(BalanceConfig.class);
                balanceConfig.reload();
                // Reads the artifact state after payment and after balanceConfig.reload. For category 6, all
                // three tags are locked before any is unlocked again.
                switch (newArtifact.category)
                {
                    // Category 1 grants a free artifact; categories other than 1 and 6 need no
                    // extra step.
                    case 1:
                        AnimationPlayer.grantFreeArtifact();
                        break;
                    case 6:
                        AnimationPlayer.lockSkill(DebugFlags.TAG_A);
                        AnimationPlayer.lockSkill(DebugFlags.TAG_B);
                        AnimationPlayer.lockSkill(DebugFlags.TAG_C);
                        AnimationPlayer.unlockSkill(DebugFlags.TAG_A);
                        AnimationPlayer.unlockSkill(DebugFlags.TAG_B);
                        AnimationPlayer.unlockSkill(DebugFlags.TAG_C);
                        break;
                    default:
                        break;
                }
                // After the category step, the open tab is refreshed, the upgrade sound plays, and
                // events 1016 and 1033 are posted, the latter with the buy button.
                this.refreshCurrentTab();
                ServiceLocator.get().getInstance(MusicPlayer.class).playSfx("sfx_upgrade_artifact.mp3");
                ServiceLocator.get().getInstance(EventBus.class).post(1016, null);
                ServiceLocator.get().getInstance(EventBus.class).post(1033, buyArtifactButton);
            }
        }
    }
    
    /**
     * Try to purchase new skill item.
     */
    protected void tryPurchaseSkill()
    {
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        int nextSkillPrice = profile.player.getSkillPrice();
        long longyu = profile.player.getLongyu();
        // Same price rule as tryUpgradeArtifact, using the skill price and the longyu balance.
        if (nextSkillPrice > 0 && longyu >= nextSkillPrice)
        {
            // The click sound plays before payment, so it is heard even if paySkillPrice then
            // fails.
            ServiceLocator.get().getInstance(MusicPlayer.class).playClick();
            if (profile.player.paySkillPrice(nextSkillPrice, 1))
            {
                final int newSkill = profile.player.heroData.randomUnlockableSkill();
                // A result of 0 means no skill could be unlocked; the payment has already been
                // made, and nothing is added or refreshed.
                if (newSkill != 0)
                {
                    profile.player.heroData.addActiveSkill(newSkill);
                    this.refreshCurrentTab();
                    ServiceLocator.get().getInstance(MusicPlayer.class).playSfx("sfx_purchase_sword_skill.mp3");
                    // The match state is prepared after the new skill is added.
                    ServiceLocator.get().getInstance(MatchState.class).prepare();
                }
                
            }
        }
    }
    
    /**
     * Relayouts the tab bar and this dialog.
     */
    public void refreshAll()
    {
        // Invalidates and refreshes the tab bar, then invalidates this dialog so both are laid out
        // again.
        tabBar.invalidateHierarchy();
        tabBar.invalidate();
        tabBar.refresh();
        invalidate();
        this.invalidateHierarchy();
    }
    
    private void refreshNewBadge()
    {
        final ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        // shows if active effect exists
        boolean active = false;
        // The badge is shown when at least one timed effect is active and not yet expired.
        for (PlayerTimedEffect effect : profile.player.timedEffects.values())

        {
            if (effect.isActive() && !effect.isExpired())
            {
                active = true;
                break;
            }
        }
        setNewBadgeVisible(active);
    }
    
    private void setNewBadgeVisible(boolean visible)
    {
        if (visible)
        {
            // The badge is created once, sized to its drawable, placed at (544, 655) in the
            // content table and then shown.
            if (newTip == null)
            {
                newTip = new Image(this.skin.getDrawable("tip_new"));
                newTip.pack();
                newTip.setPosition(544, 655);
                newTip.setVisible(false);
                getContentTable().addActor(newTip);
            }
            newTip.setVisible(true);
        }
        else
        {
            if (newTip != null)
            {
                newTip.setVisible(false);
            }
        }
    }
    
    public void resetPetView()
    {
        if (petPanel != null)
            petPanel.reset();
    }
    
    /**
     * Fills the skill slots after the first five with epic artifact ids.
     */
    public void refreshSkillSlots()
    {
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        if (skillTable == null)
            return;
        // With fewer than five artifactCounts entries the method returns before refreshSkillGrid,
        // so slot ids and visibility are left as they were.
        if (profile.player.artifactCounts.size < 5)
            // requires at least five artifacts
            return;
        // The pooled IntArray may hold values from an earlier use, so it is cleared first; it is
        // returned to the pool once the slots are assigned.
        IntArray artifacts = Pools.obtain(IntArray.class);
        artifacts.clear();
        // Visible artifact ids come first, then each epic entry with count above 0 that is not
        // already listed and whose requiredId is 0 or unlocked.
        artifacts.addAll(profile.player.visibleArtifactIds);
        Iterator<EpicArtifactsConfig.EpicArtifactData> eachEntry;
        final ArtifactUnlocks artifactUnlocks = ServiceLocator.get().getInstance(ArtifactUnlocks.class);
        eachEntry = profile.epicArtifacts.getEntries().values().iterator();
        while (eachEntry.hasNext())
        {
            EpicArtifactsConfig.EpicArtifactData entry = eachEntry.next();
            if (entry.count > 0 && !artifacts.contains(entry.id))
            {
                if (entry.requiredId != 0 && !artifactUnlocks.isUnlocked(entry.requiredId))
                    continue;
                artifacts.add(entry.id);
                // Epic artifacts that the player does not own are recorded in artifactCounts with
                // a SecureInt of 0.
                if (!profile.player.isOwned(entry.id))
                    profile.player.artifactCounts.put(entry.id, new SecureInt(0));
            }
        }
        Array<Cell> cells = skillTable.getCells();
        int slotIndex = 0;
        int artifactIndex = 0;
        for (int i = 0; i < cells.size; i++)
        {
            Actor actor = cells.get(i).getActor();
            if (actor == null || !(actor instanceof SkillSlot))
            {
                continue;
            }
            SkillSlot slot = (SkillSlot) actor;
            // slotIndex is incremented before the comparison, so SkillSlots 1 to 5 are skipped and
            // the sixth gets the first id.
            if (++slotIndex <= 5)
            {
                // skip first 5 skill slots
                continue;
            }
            // When ids run out, the remaining slots keep whatever ids they had before; with ids a,
            // b and c, only the sixth, seventh and eighth slots change.
            if (artifactIndex >= artifacts.size)
            {
                // all artifact items setup
                break;
            }
            int id = artifacts.get(artifactIndex);
            slot.setSkillId(id);
            artifactIndex++;
        }
        Pools.free(artifacts);
        // refresh skill items
        refreshSkillGrid();
    }
    
    public Rectangle getDragonBounds()
    {
        // Same search as getDragonActor, returning the icon's bounds from DrawableUtils.getBounds.
        Array<Cell> cells = roadList.getCells();
        for (int i = 0; i < cells.size; i++)
        {
            Cell cell = cells.get(i);
            final Actor actor = cell.getActor();
            if (actor == null || !(actor instanceof RoadItemCell))
                continue;
            final RoadItemCell slot = (RoadItemCell) actor;
            AchievementData.CardData card = (AchievementData.CardData) slot.getUserObject();
            if (card.category == 3)
                return DrawableUtils.getBounds((Actor) slot.getIconActor());
        }
        return null;
    }
    
    /**
     * Row of seven currency icons with labels: coin, diamond and longzu, then golden, park and
     * silver fragments, then dress coins. coinMode swaps the first three to the alternate set. act
     * refreshes the labels every half second, and HomePanel also calls refresh and setCoinMode.
     */
    private class MoneyBar extends Table
    {
        Image coinIcon, diamondIcon, longzuIcon;
        Label coinLabel, dressCoinLabel, fragmentGoldenLabel, fragmentParkLabel, fragmentSilverLabel, diamondLabel, longzuLabel;
        /**
         * Starts false, which matches the drawables chosen in the constructor, so a first
         * setCoinMode(false) changes nothing.
         */
        boolean coinMode;
        float animTime;
        
        public MoneyBar()
        {
            GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
            Skin skin = assets.getSkin();
            Drawable barDraw = skin.getDrawable("money_tab_bg");
            DrawableUtils.prepare(barDraw);
            setBackground(barDraw);
            ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
            add(coinIcon = new Image(skin.getDrawable("coin"), Scaling.fit)).size(25).padRight(10).padLeft(15);
            add(coinLabel = new Label(AnimationPlayer.formatNumber(profile.player.getCoins()), assets.getLabelStyle())).width(120);
            coinLabel.setFontScale(0.7f);
            add(diamondIcon = new Image(skin.getDrawable("diamond"), Scaling.fit)).size(25).padLeft(10).padRight(10);
            add(diamondLabel = new Label(AnimationPlayer.formatNumber(profile.player.getDiamonds()), assets.getLabelStyle())).width(120);
            diamondLabel.setFontScale(0.7f);
            add(longzuIcon = new Image(skin.getDrawable("longzu"), Scaling.fit)).size(25).padLeft(10).padRight(10);
            add(longzuLabel = new Label(AnimationPlayer.formatNumber(profile.player.getLongzu()), assets.getLabelStyle())).width(120);
            longzuLabel.setFontScale(0.7f);

            add(new Image(skin.getDrawable("fragment_golden"), Scaling.fit)).size(25).padLeft(10).padRight(10);
            add(fragmentGoldenLabel = new Label(AnimationPlayer.formatNumber(profile.player.getGoldenFragments()), assets.getLabelStyle())).width(120);
            fragmentGoldenLabel.setFontScale(0.7f);
            add(new Image(skin.getDrawable("fragment_park"), Scaling.fit)).size(25).padLeft(10).padRight(10);
            add(fragmentParkLabel = new Label(AnimationPlayer.formatNumber(profile.player.getFragmentCount(5002)), assets.getLabelStyle())).width(120);
            fragmentParkLabel.setFontScale(0.7f);
            add(new Image(skin.getDrawable("fragment_silver"), Scaling.fit)).size(25).padLeft(10).padRight(10);
            add(fragmentSilverLabel = new Label(AnimationPlayer.formatNumber(profile.player.getFragmentCount(5003)), assets.getLabelStyle())).width(120);
            fragmentSilverLabel.setFontScale(0.7f);

            add(new Image(skin.getDrawable("coin_dress"), Scaling.fit)).size(25).padLeft(10).padRight(10);
            add(dressCoinLabel = new Label(AnimationPlayer.formatNumber(profile.player.getFragmentCount(1008)), assets.getLabelStyle())).width(120);
            dressCoinLabel.setFontScale(0.7f);
            // An empty cell that expands horizontally takes the leftover width, keeping the
            // entries packed to the left.
            add().expandX();
        }
        
        @Override
        public void act(float dt)
        {
            super.act(dt);
            animTime += dt;
            // Subtracting 0.5 keeps the remainder, so refreshes average two per second even when
            // frame times vary.
            if (animTime > 0.5f)
            {
                animTime -= 0.5f;
                refresh();
            }
        }

        public void setCoinMode(boolean coinMode)
        {
            // An unchanged mode returns early, so repeated calls from onTabSelected do not swap
            // drawables or refresh again.
            if (this.coinMode == coinMode) return;
            this.coinMode = coinMode;
            // Icons come from the outer dialog's skin; coin mode uses scoin, diamond_pink and
            // longyu.
            coinIcon.setDrawable(HomePanel.this.skin.getDrawable(this.coinMode ? "scoin" : "coin"));
            diamondIcon.setDrawable(HomePanel.this.skin.getDrawable(this.coinMode ? "diamond_pink" : "diamond"));
            longzuIcon.setDrawable(HomePanel.this.skin.getDrawable(this.coinMode ? "longyu" : "longzu"));
            refresh();
        }

        public void refresh()
        {
            ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
            int diamonds;
            long longzu;
            // Coin mode reads the pink coins, pink diamonds and longyu balances; otherwise it
            // reads coins, diamonds and longzu.
            if (this.coinMode)
            {
                diamonds = profile.player.getPinkDiamonds();
                longzu = profile.player.getLongyu();
                coinLabel.setText(AnimationPlayer.formatNumber(profile.player.getPinkCoins()));
            }
            else
            {
                diamonds = profile.player.getDiamonds();
                longzu = profile.player.getLongzu();
                coinLabel.setText(AnimationPlayer.formatNumber(profile.player.getCoins()));
            }
            // Diamonds are grouped with the US locale; for example, 12345 shows as "12,345".
            diamondLabel.setText(NumberFormat.getInstance(Locale.US).format(diamonds));
            // Values below 10000 show as plain digits, for example 9999 as "9999". From 10000 on,
            // AnimationPlayer.formatNumber is used.
            if (longzu < 10000)
            {
                longzuLabel.setText(String.valueOf(longzu));
            }
            else
            {
                longzuLabel.setText(AnimationPlayer.formatNumber(longzu));
            }

            fragmentGoldenLabel.setText(AnimationPlayer.formatNumber(profile.player.getGoldenFragments()));
            fragmentParkLabel.setText(AnimationPlayer.formatNumber(profile.player.getFragmentCount(5002)));
            fragmentSilverLabel.setText(AnimationPlayer.formatNumber(profile.player.getFragmentCount(5003)));
            // The dress coin label uses String.valueOf here, while the constructor formats it with
            // AnimationPlayer.formatNumber.
            dressCoinLabel.setText(String.valueOf(profile.player.getFragmentCount(1008)));
        }
    }
}

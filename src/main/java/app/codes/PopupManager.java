/*
 * Creates, reuses and shows the game's dialogs, panels and tips. Each show method builds its
 * dialog on the first call, keeps it in a field for later calls, hands it any data through setters
 * and a refresh or prepare step, then shows it on the screen manager's current frame. Some methods
 * instead target the frame being left during a transition, or the game world. Confirmation prompts
 * go through showConfirmDialog, which the money, diamond, play-time and recharge tips all reach
 * with Runnable actions. The confirm dialog, collect dialog, warning dialog and message dialog are
 * each shared by more than one entry point.
 */
package app.codes;

import app.server.InstructionParams;
import app.util.DrawableUtils;
import app.util.Base64DesCodec;
import app.util.StringUtils;
import app.client.core.ui.Frame;
import app.ui.transition.Transition;
import app.core.EventBus;
import app.core.ServiceLocator;
import app.game.ExitTask;
import app.game.MainGame;
import app.data.AchievementData.CardData;
import app.data.ChapterTable.ChapterConfig;
import app.data.Item.ItemData;
import app.data.OrderInfo.ItemDef;
import app.data.SkillCard;
import app.ui.dialog.ActionConfirmDialog;
import app.ui.dialog.ActionToast;
import app.ui.dialog.ActivityPanel;
import app.ui.dialog.AnnouncementDialog;
import app.ui.dialog.BadgeDialog;
import app.ui.dialog.BagPanel;
import app.ui.dialog.BaseDialog;
import app.ui.dialog.BaseWidgetDialog;
import app.ui.dialog.BattleResultCardDialog;
import app.ui.dialog.BattleResultDialog;
import app.ui.dialog.BuyCountDialog;
import app.ui.dialog.CalendarDialog;
import app.ui.dialog.CalendarPanel;
import app.ui.dialog.CardInfoDialog;
import app.ui.dialog.CardRewardDialog;
import app.ui.dialog.ChapterDetailDialog;
import app.ui.dialog.ChapterDialog;
import app.ui.dialog.ChapterSelectDialog;
import app.ui.dialog.ChatPanel;
import app.ui.dialog.SystemInfoDialog;
import app.ui.dialog.CheckinPanel;
import app.ui.dialog.ChoiceDialog;
import app.ui.dialog.CoinPanel;
import app.ui.dialog.CollectDialog;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.DailyPanel;
import app.ui.dialog.DataDialog;
import app.ui.dialog.DetailItemDialog;
import app.ui.dialog.DetailPanel;
import app.ui.dialog.DropPanel;
import app.ui.dialog.EquipPanel;
import app.ui.dialog.ExchangePanel;
import app.ui.dialog.ExitPrompt;
import app.ui.dialog.GemRemoveDialog;
import app.ui.dialog.FriendPanel;
import app.ui.dialog.GiftBoxDialog;
import app.ui.dialog.GiftDialog;
import app.ui.dialog.GiftPanel;
import app.ui.dialog.GoldRewardDialog;
import app.ui.dialog.GuidePanel;
import app.ui.dialog.HeroPanel;
import app.ui.dialog.InviteFriendsDialog;
import app.ui.dialog.ItemDataDialog;
import app.ui.dialog.ItemDataPanel;
import app.ui.dialog.ItemDetailPopup;
import app.ui.dialog.ItemInfoDialog;
import app.ui.dialog.ItemPanel;
import app.ui.dialog.JsonDialog;
import app.ui.dialog.JsonPanel;
import app.ui.dialog.LeaderboardList;
import app.ui.dialog.LevelRewardDialog;
import app.ui.dialog.LevelSelectPanel;
import app.ui.dialog.LotteryPanel;
import app.ui.dialog.MainMenu;
import app.ui.dialog.MainPanel;
import app.ui.dialog.MapSelectDialog;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.ModePanel;
import app.ui.dialog.NetworkPanel;
import app.ui.dialog.NoticeDialog;
import app.ui.dialog.OldDataDialog;
import app.ui.dialog.PausePanel;
import app.ui.dialog.PinkDiamondTipDialog;
import app.ui.dialog.PriceDialog;
import app.ui.dialog.PetSelectDialog;
import app.ui.dialog.PromptDialog;
import app.ui.dialog.QrPaymentDialog;
import app.ui.dialog.PurchasePanel;
import app.ui.dialog.RankPanel;
import app.ui.dialog.RankingPanel;
import app.ui.dialog.RarityDialog;
import app.ui.dialog.RarityItemDialog;
import app.ui.dialog.ResultDialog;
import app.ui.dialog.RewardListPanel;
import app.ui.dialog.HomePanel;
import app.ui.dialog.RewardDialog;
import app.ui.dialog.SellPanel;
import app.ui.dialog.ServerDialog;
import app.ui.dialog.SettingsPanel;
import app.ui.dialog.SettlementPanel;
import app.ui.dialog.ShareDialog;
import app.ui.dialog.SkeletonPanel;
import app.ui.dialog.SkillCardDialog;
import app.ui.dialog.StorePanel;
import app.ui.dialog.TaskPanel;
import app.ui.dialog.TicketDialog;
import app.ui.dialog.TimeRewardDialog;
import app.ui.dialog.TipDialog;
import app.ui.dialog.TransferCodeDialog;
import app.ui.dialog.UnlockDialog;
import app.ui.dialog.UpdatePanel;
import app.ui.dialog.UpgradePanel;
import app.ui.dialog.UpgradeTipDialog;
import app.ui.dialog.DownloadDialog;
import app.ui.dialog.VipPanel;
import app.ui.dialog.ExpiredDataDialog;
import app.ui.dialog.UnitTable.UnitData;
import app.ui.dialog.SkinPanel;
import com.game.client.app.platform.AntiAddiction;
import com.game.client.app.platform.Log;
import b.f.a.a.screens.GameWorld;
import app.ui.dialog.BoostPanel;
import app.battle.state.PlayerState2;
import app.battle.state.VersionInfo;
import app.battle.state.PlayerEventLog.PetData;
import com.game.client.app.state.pet.PetFragment;
import app.pay.AnimationPlayer;
import app.pay.PaymentManager;
import com.privodex.game.core.Localization;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.Calendar;

/**
 * Most dialog fields start null and are filled by the first call to the matching show method, then
 * reused. Any state a setter leaves on a dialog carries into the next showing unless the next call
 * overwrites it.
 */
public class PopupManager {
   public RewardDialog scoreDialog;
   public ChatPanel chatPanel;
   /**
    * A second MessageDialog, separate from messageDialog, so showTransferDialog and showMessage do
    * not overwrite each other's content.
    */
   public MessageDialog transferDialog;
   public StorePanel storePanel;
   public ActionToast actionToast;
   public PinkDiamondTipDialog pinkDiamondTipDialog;
   public InviteFriendsDialog invitePanel;
   public RankingPanel rankingPanel;
   public CardInfoDialog cardInfoDialog;
   public TaskPanel taskPanel;
   public ChapterDetailDialog chapterDetailDialog;
   public DropPanel dropPanel;
   public PetSelectDialog prizePanel;
   public UnlockDialog unlockDialog;
   public DetailItemDialog detailItemDialog;
   public FriendPanel friendPanel;
   /**
    * Created by showMessage. showDiamondTip may also point diamondDialog at it.
    */
   public MessageDialog messageDialog;
   public UpgradeTipDialog upgradeTipDialog;
   public MainMenu mainMenu;
   public PromptDialog promptDialog;
   public UpdatePanel updatePanel;
   public LevelRewardDialog levelRewardDialog;
   public ExpiredDataDialog warningDialog;
   public ShareDialog shareDialog;
   public MapSelectDialog mapSelectDialog;
   public ExchangePanel exchangePanel;
   public RarityItemDialog rarityItemDialog;
   public DailyPanel dailyPanel;
   public SettingsPanel settingsPanel;
   public ItemDetailPopup itemDetailPopup;
   public NetworkPanel networkPanel;
   public ItemInfoDialog itemInfoDialog;
   public ChoiceDialog choiceDialog;
   public EquipPanel equipPanel;
   public AnnouncementDialog announcementDialog;
   public GuidePanel guidePanel;
   public MainPanel mainPanel;
   public ResultDialog resultDialog;
   public CalendarPanel calendarPanel;
   public BattleResultDialog battleResultDialog;
   public PriceDialog priceDialog;
   public CheckinPanel checkinPanel;
   public TicketDialog ticketDialog;
   /**
    * The only private dialog field; showSkeletonPanel is the only code here that reads or sets it.
    */
   private SkeletonPanel skeletonPanel;
   public GiftDialog giftDialog;
   public LevelSelectPanel levelSelectPanel;
   public ActivityPanel activityPanel;
   public ActionConfirmDialog actionConfirmDialog;
   public DetailPanel detailPanel;
   public BaseWidgetDialog baseWidgetDialog;
   public HomePanel roomPanel;
   public RarityDialog rarityDialog;
   public CardRewardDialog cardRewardDialog;
   public SkinPanel skinPanel;
   /**
    * Shared by every confirmation path: showDialogWithRunnable, showDialogWithFlag,
    * showConfirmWithCancel, showRechargeLimit and the tips built on them.
    */
   public ConfirmDialog confirmDialog;
   /** The dialog the last diamond tip opened (null before any, or after a toast-only tip). */
   public BaseDialog diamondDialog;
   /**
    * Shared by showIllegalAppWarning and showSyncWarning. Each sets its own text before showing,
    * because the instance may still hold the other's text.
    */
   public SystemInfoDialog cheatWarningDialog;
   public TipDialog tipDialog;
   public LeaderboardList leaderboardList;
   public UpgradePanel upgradePanel;
   public OldDataDialog oldDataDialog;
   public HeroPanel heroPanel;
   public DataDialog dataDialog;
   public BagPanel bagPanel;
   public CalendarDialog calendarDialog;
   public SkillCardDialog skillCardDialog;
   public RewardListPanel rewardListPanel;
   public ExitPrompt exitPrompt;
   public TransferCodeDialog tutorialPanel;
   public LotteryPanel lotteryPanel;
   public SettlementPanel settlementPanel;
   public BadgeDialog badgeDialog;
   public JsonPanel jsonPanel;
   /**
    * Shared by showCost and showCollect. One calls setCost and the other setCollect before the
    * common refresh and show.
    */
   public CollectDialog collectDialog;
   public VipPanel vipPanel;
   public BattleResultCardDialog battleResultCardDialog;
   public ServerDialog serverDialog;
   public BuyCountDialog buyCountDialog;
   public ItemPanel itemPanel;
   public GoldRewardDialog goldRewardDialog;
   public QrPaymentDialog purchaseItemDialog;
   public ItemDataDialog itemDataDialog;
   public NoticeDialog noticeDialog;
   public ItemDataPanel itemDataPanel;
   public PurchasePanel purchasePanel;
   public JsonDialog jsonDialog;
   public TimeRewardDialog timeRewardDialog;
   public GiftPanel giftPanel;
   public PausePanel pausePanel;
   public ModePanel modePanel;
   public DownloadDialog versionUpdateDialog;
   public RankPanel rankPanel;
   public BoostPanel boostPanel;
   public SellPanel sellPanel;
   public CoinPanel coinPanel;
   public ChapterSelectDialog chapterSelectDialog;
   public GiftBoxDialog giftBoxDialog;
   public ChapterDialog chapterDialog;
   public GemRemoveDialog fragmentPanel;
   /**
    * game and skin are package-private and set once in the constructor.
    */
   MainGame game;
   Skin skin;

   /**
    * The skin is read from GameAssets through ServiceLocator once, here. A GameAssets instance
    * must be reachable at construction, and getSkin keeps returning this first skin.
    */
   public PopupManager(MainGame game) {
      this.game = game;
      this.skin = ServiceLocator.get().getInstance(GameAssets.class).getSkin();
   }

   // Prefers a type-2 store item above 40, otherwise one above 10.
   private ItemDef findShowableItem() {
      // The store list is a raw libGDX Array, so each element is cast to ItemDef below.
      Array items = ServiceLocator.get().getInstance(ProfileManager.class).stores.getItems();

      // The first pass looks for a type-2 item priced above 40, in list order. With type-2 prices
      // 15, 50 and 30, it returns the 50 item.
      for (int i = 0; i < items.size; ++i) {
         ItemDef item = (ItemDef) items.get(i);
         if (item.type == 2 && item.price.getAmount() > 40) {
            return item;
         }
      }

      // The second pass runs only if the first found nothing. With type-2 prices 15 and 30, it
      // returns the 15 item, because it comes first and is above 10. An empty list, or no type-2
      // item above 10, returns null.
      for (int i = 0; i < items.size; ++i) {
         ItemDef item = (ItemDef) items.get(i);
         if (item.type == 2 && item.price.getAmount() > 10) {
            return item;
         }
      }

      return null;
   }

   /**
    * Returns the panel so the caller can adjust it after it opens. refresh runs on every call, so
    * the content is rebuilt before each showing.
    */
   public GiftPanel showGiftPanel() {
      if (this.giftPanel == null) {
         this.giftPanel = new GiftPanel(this);
      }

      this.giftPanel.refresh();
      this.giftPanel.show(this.game.getScreenManager().getCurrentFrame());
      return this.giftPanel;
   }

   /**
    * Same pattern as showGiftPanel: create once, refresh, show on the current frame, return the
    * instance.
    */
   public RankPanel showRankPanel() {
      if (this.rankPanel == null) {
         this.rankPanel = new RankPanel(this);
      }

      this.rankPanel.refresh();
      this.rankPanel.show(this.game.getScreenManager().getCurrentFrame());
      return this.rankPanel;
   }

   /**
    * The branches are checked in a fixed order: network mode, then the share offer, then ads, then
    * the plain localized tip. Each branch records in diamondDialog which dialog, if any, it
    * opened.
    */
   public void showDiamondTip() {
      if (GameConfig.useNetwork) {
         // In network mode only a red HUD message appears and no dialog opens.
         this.game.getHud().showMessage(AnimationPlayer.getText("tip_noenough_diamond"), Color.RED);
         this.diamondDialog = null;
      } else if (ServiceLocator.get().getInstance(ProfileManager.class).player.canShareForDiamonds()) {
         // The share offer is tried before the ads branch, so a player who can share never reaches
         // the purchase message.
         this.showDialogWithRunnable(AnimationPlayer.getText("tip_share_get_100_diamonds"), new ShareForDiamondsAction(this));
         this.diamondDialog = this.confirmDialog;
      } else if (GameConfig.adsEnabled) {
         this.showMessage("tip_purchase_diamond");
         // Mirrors showMessage's own choice of dialog. If retryLimit is 10 and no store item
         // qualifies, nothing opens, and diamondDialog gets whatever detailItemDialog held before,
         // possibly null.
         this.diamondDialog = GameConfig.retryLimit == 10 ? this.detailItemDialog : this.messageDialog;
      } else {
         this.showDialogWithRunnable(ServiceLocator.get().getInstance(Localization.class).get("tip_diamond_not_enough"), new DiamondNotEnoughAction(this));
         // Same confirm dialog as the share branch, but with the localized not-enough text and
         // DiamondNotEnoughAction as the confirm action.
         this.diamondDialog = this.confirmDialog;
      }
   }

   /**
    * Whatever a blocked player (PlayerData.isBlocked) taps, a red toast says the game data is invalid.
    */
   public void showBlockedTip() {
      this.game.getHud().showMessage(AnimationPlayer.getText("tip_game_data_invalidate"), Color.RED);
   }

   public void showCoinTip() {
      // Delegates to showMoneyNotEnough, which decides between the ad-enabled and plain wording.
      this.showMoneyNotEnough("tip_purchase_coin");
   }

   public void showSilverCoinTip() {
      // The cost is read once and goes both into the formatted message and into
      // BuySilverCoinAction, so the text and the action get the same value.
      long cost = AnimationPlayer.getSilverCoinCost();
      this.showDialogWithRunnable(AnimationPlayer.format("tip_purchase_silver_coin", new Object[]{AnimationPlayer.formatNumber(cost)}), new BuySilverCoinAction(this, cost));
   }

   /**
    * Rebuilt with refresh on every call, then returned so the caller can work with the open bag.
    */
   public BagPanel showBagPanel() {
      if (this.bagPanel == null) {
         this.bagPanel = new BagPanel(this);
      }

      this.bagPanel.refresh();
      this.bagPanel.show(this.game.getScreenManager().getCurrentFrame());
      return this.bagPanel;
   }

   public void showPinkDiamondTip() {
      if (this.pinkDiamondTipDialog == null) {
         this.pinkDiamondTipDialog = new PinkDiamondTipDialog(this);
      }

      // The tip key is set on every call, before show, so the dialog always opens with this key
      // even if something else changed it.
      this.pinkDiamondTipDialog.setTipKey("tip_purchase_pink_diamond");
      this.pinkDiamondTipDialog.show(this.game.getScreenManager().getCurrentFrame());
   }

   /**
    * No refresh step here or in the next few show methods; the dialog opens with whatever state it
    * already holds.
    */
   public void showItemPanel() {
      if (this.itemPanel == null) {
         this.itemPanel = new ItemPanel(this);
      }

      this.itemPanel.show(this.game.getScreenManager().getCurrentFrame());
   }

   public void showChatPanel() {
      if (this.chatPanel == null) {
         this.chatPanel = new ChatPanel(this);
      }

      this.chatPanel.show(this.game.getScreenManager().getCurrentFrame());
   }

   public void showMainPanel() {
      if (this.mainPanel == null) {
         this.mainPanel = new MainPanel(this);
      }

      this.mainPanel.show(this.game.getScreenManager().getCurrentFrame());
   }

   public void showCheckinPanel() {
      if (this.checkinPanel == null) {
         this.checkinPanel = new CheckinPanel(this);
      }

      this.checkinPanel.show(this.game.getScreenManager().getCurrentFrame());
   }

   public void showInvitePanel() {
      if (this.invitePanel == null) {
         this.invitePanel = new InviteFriendsDialog(this);
      }

      this.invitePanel.show(this.game.getScreenManager().getCurrentFrame());
   }

   public void showDataPanel() {
      // A blank stored value returns at once, before the dialog is created and without any message
      // to the player.
      String oldData = GamePrefs.getOldData();
      if (StringUtils.isBlank(oldData)) {
         return;
      }

      // The dialog is created before decryption, so it exists even when the data later turns out
      // to be unreadable.
      if (this.oldDataDialog == null) {
         this.oldDataDialog = new OldDataDialog(this);
      }

      JsonReader reader = new JsonReader();
      String json;
      JsonValue value;
      try {
         // The stored string is hex, decrypted with the key from ProfileManager, and then parsed
         // as JSON. An exception from either step lands in the catch below.
         json = Base64DesCodec.desDecryptHex(oldData, ProfileManager.getCryptoKey());
         value = reader.parse(json);
      } catch (Exception e) {
         // Both results are reset, so neither a decrypted string nor a partial parse from a failed
         // attempt reaches the dialog.
         e.printStackTrace();
         json = null;
         value = null;
      }
      // A null or failed decryption or parse result shows a tip instead of the dialog.
      if (value != null) {
         // The dialog gets the parsed tree and the decrypted text together, before it is shown.
         this.oldDataDialog.setData(value, json);
         this.oldDataDialog.show(this.game.getScreenManager().getCurrentFrame());
      } else {
         // A literal text, not a localization key, is shown here.
         AnimationPlayer.showTip("data is incorrect..");
      }
   }

   /**
    * refresh runs before every showing, so the panel reflects current data each time it opens.
    */
   public void showActivityPanel() {
      if (this.activityPanel == null) {
         this.activityPanel = new ActivityPanel(this);
      }

      this.activityPanel.refresh();
      this.activityPanel.show(this.game.getScreenManager().getCurrentFrame());
   }

   /**
    * Refreshed and returned, like the other panels that callers continue to use after opening.
    */
   public EquipPanel showEquipPanel() {
      if (this.equipPanel == null) {
         this.equipPanel = new EquipPanel(this);
      }

      this.equipPanel.refresh();
      this.equipPanel.show(this.game.getScreenManager().getCurrentFrame());
      return this.equipPanel;
   }

   public void showPurchasePanel() {
      if (this.purchasePanel == null) {
         this.purchasePanel = new PurchasePanel(this);
      }

      this.purchasePanel.show(this.game.getScreenManager().getCurrentFrame());
   }

   /**
    * Uses prepare rather than refresh before showing. refreshUpgradePanel can update this same
    * instance later while it is open.
    */
   public UpgradePanel showUpgradePanel() {
      if (this.upgradePanel == null) {
         this.upgradePanel = new UpgradePanel(this);
      }

      this.upgradePanel.prepare();
      this.upgradePanel.show(this.game.getScreenManager().getCurrentFrame());
      return this.upgradePanel;
   }

   /**
    * Reaches the private skeletonPanel field, the only dialog here without public access.
    */
   public void showSkeletonPanel() {
      if (this.skeletonPanel == null) {
         this.skeletonPanel = new SkeletonPanel(this);
      }

      this.skeletonPanel.show(this.game.getScreenManager().getCurrentFrame());
   }

   public SettingsPanel showSettingsPanel() {
      if (this.settingsPanel == null) {
         this.settingsPanel = new SettingsPanel(this);
      }

      this.settingsPanel.refresh();
      this.settingsPanel.show(this.game.getScreenManager().getCurrentFrame());
      return this.settingsPanel;
   }

   public void showExchangePanel() {
      if (this.exchangePanel == null) {
         this.exchangePanel = new ExchangePanel(this);
      }

      this.exchangePanel.refresh();
      this.exchangePanel.show(this.game.getScreenManager().getCurrentFrame());
   }

   public void showFriendPanel() {
      if (this.friendPanel == null) {
         this.friendPanel = new FriendPanel(this);
      }

      this.friendPanel.refresh();
      this.friendPanel.show(this.game.getScreenManager().getCurrentFrame());
   }

   public void showTaskPanel() {
      if (this.taskPanel == null) {
         this.taskPanel = new TaskPanel(this);
      }

      this.taskPanel.refresh();
      this.taskPanel.show(this.game.getScreenManager().getCurrentFrame());
   }

   public void showStorePanel() {
      if (this.storePanel == null) {
         this.storePanel = new StorePanel(this);
      }

      this.storePanel.refresh();
      this.storePanel.show(this.game.getScreenManager().getCurrentFrame());
   }

   /**
    * The mode is forced to false on every call, so a mode set elsewhere on this shared panel does
    * not carry over.
    */
   public void showRewardList() {
      if (this.rewardListPanel == null) {
         this.rewardListPanel = new RewardListPanel(this);
      }

      this.rewardListPanel.setMode(false);
      this.rewardListPanel.show(this.game.getScreenManager().getCurrentFrame());
   }

   public void showPlaytimeTip() {
      // The reason comes from the AntiAddiction service at the moment of the call.
      int reason = ServiceLocator.get().getInstance(AntiAddiction.class).exitReason;
      String message = null;
      // Cases 1 and 2 each pick a fixed message. Any other value leaves message null, and that
      // null is passed on to the dialog as it is.
      switch (reason) {
         case 1:
            message = "\u5728\u7ebf\u65f6\u957f\u5df2\u8d85\u8fc7\u4e0a\u9650\uff0c\u5373\u5c06\u9000\u51fa\u6e38\u620f";
            break;
         case 2:
            message = "\u7531\u4e8e\u76f8\u5173\u653f\u7b56\u4ee5\u53ca\u60a8\u7684\u5e74\u9f84\u9650\u5236\uff0c\u5f53\u524d\u65f6\u95f4\u6bb5\u65e0\u6cd5\u5411\u60a8\u63d0\u4f9b\u6e38\u620f\u670d\u52a1\uff0c\u5373\u5c06\u9000\u51fa\u6e38\u620f";
            break;
      }

      // The dialog is confirm-only, so the only way out runs ExitTask. The text depends on
      // the reason value, 1 or 2.
      this.showDialogWithFlag(message, new ExitTask(this.game), true);
   }

   /**
    * prepareContent runs before each showing, so the settlement content is rebuilt every time.
    */
   public void showSettlement() {
      if (this.settlementPanel == null) {
         this.settlementPanel = new SettlementPanel(this);
      }

      this.settlementPanel.prepareContent();
      this.settlementPanel.show(this.game.getScreenManager().getCurrentFrame());
   }

   /**
    * Unlike showDataPanel, a parse failure here shows nothing at all, and the dialog is not even
    * created.
    */
   public void showJsonDialog(String json) {
      JsonValue value;
      try {
         value = new JsonReader().parse(json);
      } catch (Exception e) {
         e.printStackTrace();
         value = null;
      }

      if (value != null) {
         if (this.jsonDialog == null) {
            this.jsonDialog = new JsonDialog(this);
         }

         // The parsed tree and the raw JSON text are both handed to the dialog, the same way
         // showDataPanel feeds OldDataDialog.
         this.jsonDialog.setData(value, json);
         this.jsonDialog.show(this.game.getScreenManager().getCurrentFrame());
      }
   }

   public void showVipPanel() {
      if (this.vipPanel == null) {
         this.vipPanel = new VipPanel(this);
      }

      this.vipPanel.show(this.game.getScreenManager().getCurrentFrame());
   }

   /**
    * Uses its own ActionConfirmDialog rather than confirmDialog, so it does not change the button
    * state that showConfirmDialog manages.
    */
   public void showConfirmWithAction(String message, Runnable action) {
      if (this.actionConfirmDialog == null) {
         this.actionConfirmDialog = new ActionConfirmDialog(this);
      }

      this.actionConfirmDialog.open(message, this.game.getScreenManager().getCurrentFrame(), action);
   }

   public void showTutorialPanel() {
      if (this.tutorialPanel == null) {
         this.tutorialPanel = new TransferCodeDialog(this);
      }

      // refreshModeButton runs on every call before show, so the button reflects the current mode
      // each time.
      this.tutorialPanel.refreshModeButton();
      this.tutorialPanel.show(this.game.getScreenManager().getCurrentFrame());
   }

   /**
    * setMode comes before refresh, so the refresh already sees the new mode.
    */
   public void showCoinPanel(boolean mode) {
      if (this.coinPanel == null) {
         this.coinPanel = new CoinPanel(this);
      }

      this.coinPanel.setMode(mode);
      this.coinPanel.refresh();
      this.coinPanel.show(this.game.getScreenManager().getCurrentFrame());
   }

   public void showRankingPanel() {
      if (this.rankingPanel == null) {
         this.rankingPanel = new RankingPanel(this);
      }

      this.rankingPanel.refresh();
      this.rankingPanel.show(this.game.getScreenManager().getCurrentFrame());
   }

   /**
    * Only type-6 items open this dialog; other types return silently. A null item throws a
    * NullPointerException on item.type.
    */
   public void showRarityItem(ItemDef item) {
      if (item.type != 6) {
         return;
      }

      if (this.rarityItemDialog == null) {
         this.rarityItemDialog = new RarityItemDialog(this);
      }

      this.rarityItemDialog.setItem(item);
      this.rarityItemDialog.show(this.game.getScreenManager().getCurrentFrame());
   }

   public void showSkinPanel() {
      if (this.skinPanel == null) {
         this.skinPanel = new SkinPanel(this);
      }

      this.skinPanel.refresh();
      this.skinPanel.show(this.game.getScreenManager().getCurrentFrame());
   }

   /**
    * No type check here: any item, including null, is passed straight to the dialog.
    */
   public void showDetailItem(ItemDef item) {
      if (this.detailItemDialog == null) {
         this.detailItemDialog = new DetailItemDialog(this);
      }

      this.detailItemDialog.setItem(item);
      this.detailItemDialog.show(this.game.getScreenManager().getCurrentFrame());
   }

   public void showWarning() {
      if (this.warningDialog == null) {
         this.warningDialog = new ExpiredDataDialog(this);
      }

      this.warningDialog.show(this.game.getScreenManager().getCurrentFrame());
   }

   /**
    * Returns the panel for further use. Index -1 is what showHall passes.
    */
   public HomePanel showRoom(int index) {
      if (this.roomPanel == null) {
         this.roomPanel = new HomePanel(this);
      }

      // -1 keeps the current selection
      if (index != -1) {
         // The tab is selected before refreshAll, so the refresh builds the content for the new
         // tab.
         this.roomPanel.selectTab(index);
      }

      this.roomPanel.refreshAll();
      this.roomPanel.show(this.game.getScreenManager().getCurrentFrame());
      return this.roomPanel;
   }

   /**
    * Refreshed on each call, then shown on the current frame.
    */
   public void showUpdate() {
      if (this.updatePanel == null) {
         this.updatePanel = new UpdatePanel(this);
      }

      this.updatePanel.refresh();
      this.updatePanel.show(this.game.getScreenManager().getCurrentFrame());
   }

   public void showGiftBox() {
      if (this.giftBoxDialog == null) {
         this.giftBoxDialog = new GiftBoxDialog(this);
      }

      this.giftBoxDialog.show(this.game.getScreenManager().getCurrentFrame());
   }

   /**
    * Prepared before showing and returned, like showUpgradePanel and showCalendarPanel.
    */
   public DetailPanel showDetail() {
      if (this.detailPanel == null) {
         this.detailPanel = new DetailPanel(this);
      }

      this.detailPanel.prepare();
      this.detailPanel.show(this.game.getScreenManager().getCurrentFrame());
      return this.detailPanel;
   }

   public void showBoost() {
      if (this.boostPanel == null) {
         this.boostPanel = new BoostPanel(this);
      }

      this.boostPanel.refresh();
      this.boostPanel.show(this.game.getScreenManager().getCurrentFrame());
   }

   public CalendarPanel showCalendarPanel() {
      if (this.calendarPanel == null) {
         this.calendarPanel = new CalendarPanel(this);
      }

      this.calendarPanel.prepare();
      this.calendarPanel.show(this.game.getScreenManager().getCurrentFrame());
      return this.calendarPanel;
   }

   public void showAnnouncement() {
      if (this.announcementDialog == null) {
         this.announcementDialog = new AnnouncementDialog(this);
      }

      this.announcementDialog.show(this.game.getScreenManager().getCurrentFrame());
   }

   public void showDropPanel() {
      if (this.dropPanel == null) {
         this.dropPanel = new DropPanel(this);
      }

      this.dropPanel.show(this.game.getScreenManager().getCurrentFrame());
   }

   /**
    * The pause panel is refreshed every time it opens.
    */
   public void showPausePanel() {
      if (this.pausePanel == null) {
         this.pausePanel = new PausePanel(this);
      }

      this.pausePanel.refresh();
      this.pausePanel.show(this.game.getScreenManager().getCurrentFrame());
   }

   public void showLevelSelect() {
      if (this.levelSelectPanel == null) {
         this.levelSelectPanel = new LevelSelectPanel(this);
      }

      this.levelSelectPanel.refresh();
      this.levelSelectPanel.show(this.game.getScreenManager().getCurrentFrame());
   }

   public void showModePanel() {
      if (this.modePanel == null) {
         this.modePanel = new ModePanel(this);
      }

      this.modePanel.refresh();
      this.modePanel.show(this.game.getScreenManager().getCurrentFrame());
   }

   public void showLeaderboardList() {
      if (this.leaderboardList == null) {
         this.leaderboardList = new LeaderboardList(this);
      }

      this.leaderboardList.show(this.game.getScreenManager().getCurrentFrame());
   }

   /**
    * Game controls are locked before the prompt is refreshed and shown. Nothing in this method
    * unlocks them.
    */
   public void showExitPrompt() {
      if (this.exitPrompt == null) {
         this.exitPrompt = new ExitPrompt(this);
      }

      this.game.getControls().setLocked(true);
      this.exitPrompt.refresh();
      this.exitPrompt.show(this.game.getScreenManager().getCurrentFrame());
   }

   public void showTicket() {
      if (this.ticketDialog == null) {
         this.ticketDialog = new TicketDialog(this);
      }

      this.ticketDialog.show(this.game.getScreenManager().getCurrentFrame());
   }

   public void showDailyPanel() {
      if (this.dailyPanel == null) {
         this.dailyPanel = new DailyPanel(this);
      }

      this.dailyPanel.refresh();
      this.dailyPanel.show(this.game.getScreenManager().getCurrentFrame());
   }

   public void showTip() {
      if (this.tipDialog == null) {
         this.tipDialog = new TipDialog(this);
      }

      this.tipDialog.show(this.game.getScreenManager().getCurrentFrame());
   }

   public void showUpgradeTip() {
      if (this.upgradeTipDialog == null) {
         this.upgradeTipDialog = new UpgradeTipDialog(this);
      }

      this.upgradeTipDialog.prepare();
      this.upgradeTipDialog.show(this.game.getScreenManager().getCurrentFrame());
   }

   /**
    * Refreshed and returned so the caller can act on the open sell panel.
    */
   public SellPanel showSellPanel() {
      if (this.sellPanel == null) {
         this.sellPanel = new SellPanel(this);
      }

      this.sellPanel.refresh();
      this.sellPanel.show(this.game.getScreenManager().getCurrentFrame());
      return this.sellPanel;
   }

   /**
    * Sets the illegal-app text each time, because showSyncWarning writes a different text into the
    * same dialog instance.
    */
   public SystemInfoDialog showIllegalAppWarning() {
      if (this.cheatWarningDialog == null) {
         this.cheatWarningDialog = new SystemInfoDialog(this);
      }

      this.cheatWarningDialog.setText(AnimationPlayer.getText("tip_illegal_app_running"));
      this.cheatWarningDialog.show(this.game.getScreenManager().getCurrentFrame());
      return this.cheatWarningDialog;
   }

   public HeroPanel showHeroPanel() {
      if (this.heroPanel == null) {
         this.heroPanel = new HeroPanel(this);
      }

      this.heroPanel.refresh();
      this.heroPanel.show(this.game.getScreenManager().getCurrentFrame());
      return this.heroPanel;
   }

   /**
    * Passes -1, so the home panel opens on whichever tab it already had.
    */
   public void showHall() {
      this.showRoom(-1);
   }

   public void showMainMenu() {
      // Both services are fetched up front because the ad and guide conditions below read from
      // them.
      PlayerState2 state = ServiceLocator.get().getInstance(PlayerState2.class);
      ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
      if (this.mainMenu == null) {
         this.mainMenu = new MainMenu(this);
      }

      // The menu is prepared and shown first; the music, ad and guide steps follow.
      this.mainMenu.prepare();
      this.mainMenu.show(this.game.getScreenManager().getCurrentFrame());
      // Both the boss music and the current track are stopped once the menu is up.
      ServiceLocator.get().getInstance(MusicPlayer.class).stopBossMusic();
      ServiceLocator.get().getInstance(MusicPlayer.class).stopCurrentMusic();
      // An ad is requested only on a repeat visit. Stage index 2 with replayCount 0, firstRun
      // false, ads not removed and useTouch false calls showRewardAd. Stage 1 with no replays does
      // not.
      if ((state.stageIndex > 1 || state.replayCount > 0) && !state.firstRun && !profile.player.adRemoved && !GameConfig.useTouch) {
         this.game.getPlatform().showRewardAd();
      }

      // First run on the first stage: hide the button and start the guide shortly after
      if (!Achievements.isUnlocked(32) && state.stageIndex == 1 && state.firstRun && state.guideStep == 1) {
         this.mainMenu.actionButton.setVisible(false);
         DrawableUtils.delay(this.game.getScreenManager().getCurrentFrame(), 0.5F, new MainMenuGuideAction(this));
      } else {
         // The button is made visible again in every other case, since the same menu instance may
         // have hidden it on an earlier call.
         this.mainMenu.actionButton.setVisible(true);
      }

      // Event 1036 is posted with a null payload only after all menu setup has finished.
      ServiceLocator.get().getInstance(EventBus.class).post(1036, null);
   }

   public void showGuide() {
      if (this.guidePanel == null) {
         this.guidePanel = new GuidePanel(this);
      }

      this.guidePanel.show(this.game.getScreenManager().getCurrentFrame());
   }

   public void showNetworkPanel() {
      if (this.networkPanel == null) {
         this.networkPanel = new NetworkPanel(this);
      }

      this.networkPanel.prepare();
      this.networkPanel.show(this.game.getScreenManager().getCurrentFrame());
   }

   /**
    * The pet is set on the dialog before show, so it opens on this pet.
    */
   public void showPrizePanel(PetData pet) {
      if (this.prizePanel == null) {
         this.prizePanel = new PetSelectDialog(this);
      }

      this.prizePanel.selectPet(pet);
      this.prizePanel.show(this.game.getScreenManager().getCurrentFrame());
   }

   /**
    * Routed through showBaseDialog, so during a transition the result goes onto the frame being
    * left.
    */
   public void showResult(int result) {
      if (this.resultDialog == null) {
         this.resultDialog = new ResultDialog(this);
      }

      this.resultDialog.setResult(result);
      this.showBaseDialog(this.resultDialog);
   }

   /**
    * Sets the selection, shows the dialog and returns it to the caller.
    */
   public MapSelectDialog showMapSelect(int selection) {
      if (this.mapSelectDialog == null) {
         this.mapSelectDialog = new MapSelectDialog(this);
      }

      this.mapSelectDialog.setSelection(selection);
      this.mapSelectDialog.show(this.game.getScreenManager().getCurrentFrame());
      return this.mapSelectDialog;
   }

   public void showMessage(String message) {
      // With retryLimit equal to 10, the message argument is ignored and the store item from
      // findShowableItem is shown instead. If no item qualifies, nothing opens.
      if (GameConfig.retryLimit == 10) {
         ItemDef item = this.findShowableItem();
         if (item != null) {
            this.showDetailItem(item);
         }
      } else {
         if (this.messageDialog == null) {
            this.messageDialog = new MessageDialog(this);
         }

         // Otherwise the shared message dialog gets the text and opens on the current frame.
         this.messageDialog.setMessage(message);
         this.messageDialog.show(this.game.getScreenManager().getCurrentFrame());
      }
   }

   public void showPrompt() {
      if (this.promptDialog == null) {
         this.promptDialog = new PromptDialog(this);
      }

      this.promptDialog.refresh();
      this.promptDialog.show(this.game.getScreenManager().getCurrentFrame());
   }

   /**
    * All five values are handed to the dialog in a single setData call before it opens.
    */
   public void showDataDialog(String first, String second, JsonValue value, String third, int number) {
      if (this.dataDialog == null) {
         this.dataDialog = new DataDialog(this);
      }

      this.dataDialog.setData(first, second, value, third, number);
      this.dataDialog.show(this.game.getScreenManager().getCurrentFrame());
   }

   public void showShare() {
      if (this.shareDialog == null) {
         this.shareDialog = new ShareDialog(this);
      }

      // A null ItemDef is passed on every call, so no item from an earlier share reaches the
      // dialog.
      this.shareDialog.setItem((ItemDef) null);
      this.shareDialog.show(this.game.getScreenManager().getCurrentFrame());
   }

   /**
    * With ads enabled, the key is formatted with the current coin cost and BuyCoinAction is used.
    * Otherwise the key argument is unused and a fixed localized text is shown with
    * MoneyNotEnoughAction.
    */
   public void showMoneyNotEnough(String key) {
      if (GameConfig.adsEnabled) {
         this.showDialogWithRunnable(AnimationPlayer.format(key, new Object[]{AnimationPlayer.formatNumber(AnimationPlayer.getCoinCost())}), new BuyCoinAction(this));
      } else {
         this.showDialogWithRunnable(ServiceLocator.get().getInstance(Localization.class).get("tip_money_not_enough"), new MoneyNotEnoughAction(this));
      }
   }

   /**
    * The mode is set before refresh, and the dialog is returned to the caller.
    */
   public UnlockDialog showUnlock(boolean mode) {
      if (this.unlockDialog == null) {
         this.unlockDialog = new UnlockDialog(this);
      }

      this.unlockDialog.setMode(mode);
      this.unlockDialog.refresh();
      this.unlockDialog.show(this.game.getScreenManager().getCurrentFrame());
      return this.unlockDialog;
   }

   /**
    * Same shared dialog as showIllegalAppWarning, with the sync-time text. Event 10065 is posted
    * after the dialog is shown.
    */
   public SystemInfoDialog showSyncWarning() {
      if (this.cheatWarningDialog == null) {
         this.cheatWarningDialog = new SystemInfoDialog(this);
      }

      this.cheatWarningDialog.setText(AnimationPlayer.getText("tip_illegal_sync_time"));
      this.cheatWarningDialog.show(this.game.getScreenManager().getCurrentFrame());
      ServiceLocator.get().getInstance(EventBus.class).post(10065, null);
      return this.cheatWarningDialog;
   }

   public void showPurchaseItem(ItemDef item, int count) {
      PaymentManager payment = ServiceLocator.get().getInstance(PaymentManager.class);
      // Only one pending purchase is allowed through this entry point. While one exists, a tip
      // naming that item's localized name appears and the method returns before the dialog is
      // created.
      if (payment.getPendingItem() != null) {
         AnimationPlayer.showTip(AnimationPlayer.format("tip_current_purchasing_item", new Object[]{AnimationPlayer.getText(payment.getPendingItem().nameKey)}));
         return;
      }

      if (this.purchaseItemDialog == null) {
         this.purchaseItemDialog = new QrPaymentDialog(this);
      }

      // The item and count are set before show, so the dialog opens on this purchase.
      this.purchaseItemDialog.setPendingItem(item, count);
      this.purchaseItemDialog.show(this.game.getScreenManager().getCurrentFrame());
   }

   /**
    * This repeats showBaseDialog's transition handling inline. During a transition the popup goes
    * onto the frame being left.
    */
   public void showItemDetail(ItemDef item) {
      if (this.itemDetailPopup == null) {
         this.itemDetailPopup = new ItemDetailPopup(this);
      }

      this.itemDetailPopup.setItem(item);
      Frame frame = this.game.getScreenManager().getCurrentFrame();
      if (frame instanceof Transition) {
         Frame from = ((Transition) frame).getFrom();
         this.itemDetailPopup.show(from);
      } else {
         this.itemDetailPopup.show(frame);
      }
   }

   /**
    * setMode comes before prepare, so the prepare step sees the requested mode.
    */
   public void showLottery(boolean mode) {
      if (this.lotteryPanel == null) {
         this.lotteryPanel = new LotteryPanel(this);
      }

      this.lotteryPanel.setMode(mode);
      this.lotteryPanel.prepare();
      this.lotteryPanel.show(this.game.getScreenManager().getCurrentFrame());
   }

   public void showBattleResultCard(CardData card) {
      if (this.battleResultCardDialog == null) {
         this.battleResultCardDialog = new BattleResultCardDialog(this);
      }

      this.battleResultCardDialog.setCard(card);
      this.battleResultCardDialog.show(this.game.getScreenManager().getCurrentFrame());
   }

   public void showNotice(String message) {
      if (this.noticeDialog == null) {
         this.noticeDialog = new NoticeDialog(this);
      }

      this.noticeDialog.setMessage(message);
      this.noticeDialog.show(this.game.getScreenManager().getCurrentFrame());
   }

   /**
    * Sets the cost, refreshes and opens the collect dialog shared with showCollect.
    */
   public void showCost(int cost) {
      if (this.collectDialog == null) {
         this.collectDialog = new CollectDialog(this);
      }

      this.collectDialog.setCost(cost);
      this.collectDialog.refresh();
      this.collectDialog.show(this.game.getScreenManager().getCurrentFrame());
   }

   public void showBuyCount(int count) {
      if (this.buyCountDialog == null) {
         this.buyCountDialog = new BuyCountDialog(this);
      }

      this.buyCountDialog.setCount(count);
      this.buyCountDialog.show(this.game.getScreenManager().getCurrentFrame());
   }

   public void showLevelReward(int level) {
      if (this.levelRewardDialog == null) {
         this.levelRewardDialog = new LevelRewardDialog(this);
      }

      this.levelRewardDialog.setLevel(level);
      this.levelRewardDialog.refresh();
      this.levelRewardDialog.show(this.game.getScreenManager().getCurrentFrame());
   }

   /**
    * Shares collectDialog with showCost; this path sets the collect value instead of the cost.
    */
   public void showCollect(int collect) {
      if (this.collectDialog == null) {
         this.collectDialog = new CollectDialog(this);
      }

      this.collectDialog.setCollect(collect);
      this.collectDialog.refresh();
      this.collectDialog.show(this.game.getScreenManager().getCurrentFrame());
      // When achievement 2 is unlocked, a guide action is scheduled 0.5 seconds later on the
      // current frame, after the dialog is already up.
      if (Achievements.isUnlocked(2)) {
         DrawableUtils.delay(this.game.getScreenManager().getCurrentFrame(), 0.5F, new CollectGuideAction(this));
      }
   }

   /**
    * The pet is set first, then the dialog opens through showBaseDialog, which handles
    * transitions.
    */
   public void showBattleResult(PetData pet) {
      if (this.battleResultDialog == null) {
         this.battleResultDialog = new BattleResultDialog(this);
      }

      this.battleResultDialog.setPet(pet);
      this.showBaseDialog(this.battleResultDialog);
   }

   /**
    * The item is set and the panel returned, so the caller can keep working with it.
    */
   public ItemDataPanel showItemDataPanel(ItemData item) {
      if (this.itemDataPanel == null) {
         this.itemDataPanel = new ItemDataPanel(this);
      }

      this.itemDataPanel.setItem(item);
      this.itemDataPanel.show(this.game.getScreenManager().getCurrentFrame());
      return this.itemDataPanel;
   }

   public void showChoice(boolean mode) {
      if (this.choiceDialog == null) {
         this.choiceDialog = new ChoiceDialog(this);
      }

      this.choiceDialog.setMode(mode);
      this.choiceDialog.show(this.game.getScreenManager().getCurrentFrame());
   }

   /**
    * A null item passes the check and reaches the dialog. A non-null item must be type 7, or the
    * method returns without showing anything.
    */
   public void showBaseWidget(ItemDef item) {
      if (item != null && item.type != 7) {
         return;
      }

      if (this.baseWidgetDialog == null) {
         this.baseWidgetDialog = new BaseWidgetDialog(this);
      }

      this.baseWidgetDialog.setItem(item);
      this.baseWidgetDialog.refresh();
      this.baseWidgetDialog.show(this.game.getScreenManager().getCurrentFrame());
   }

   public void showBadge(UnitData unit) {
      if (this.badgeDialog == null) {
         this.badgeDialog = new BadgeDialog(this);
      }

      this.badgeDialog.showBadge(unit);
      this.badgeDialog.show(this.game.getScreenManager().getCurrentFrame());
   }

   /**
    * Type 5 only. Unlike showBaseWidget, a null item throws here, because item.type is read
    * without a null check.
    */
   public void showRarity(ItemDef item) {
      if (item.type != 5) {
         return;
      }

      if (this.rarityDialog == null) {
         this.rarityDialog = new RarityDialog(this);
      }

      this.rarityDialog.setItem(item);
      this.rarityDialog.show(this.game.getScreenManager().getCurrentFrame());
   }

   /**
    * Both flags are set before refresh, so the refresh works from the new mode and option
    * together.
    */
   public void showPrice(boolean mode, boolean option) {
      if (this.priceDialog == null) {
         this.priceDialog = new PriceDialog(this);
      }

      this.priceDialog.setMode(mode);
      this.priceDialog.setOption(option);
      this.priceDialog.refresh();
      this.priceDialog.show(this.game.getScreenManager().getCurrentFrame());
   }

   /**
    * Does nothing if the upgrade panel was never shown, so it can be called before
    * showUpgradePanel has ever run.
    */
   public void refreshUpgradePanel() {
      UpgradePanel upgradePanel = this.upgradePanel;
      if (upgradePanel != null) {
         upgradePanel.refresh();
      }
   }

   public void showGoldReward(CardData card) {
      if (this.goldRewardDialog == null) {
         this.goldRewardDialog = new GoldRewardDialog(this);
      }

      this.goldRewardDialog.setCard(card);
      this.goldRewardDialog.show(this.game.getScreenManager().getCurrentFrame());
      // Same delayed guide as showCollect: 0.5 seconds after showing, and only when achievement 2
      // is unlocked.
      if (Achievements.isUnlocked(2)) {
         DrawableUtils.delay(this.game.getScreenManager().getCurrentFrame(), 0.5F, new GoldRewardGuideAction(this));
      }
   }

   public void showItemInfo(ItemDef item) {
      if (this.itemInfoDialog == null) {
         this.itemInfoDialog = new ItemInfoDialog(this);
      }

      this.itemInfoDialog.setItem(item);
      this.itemInfoDialog.show(this.game.getScreenManager().getCurrentFrame());
   }

   /**
    * The chapter is set before show, and the dialog is returned to the caller.
    */
   public ChapterSelectDialog showChapterSelect(ChapterConfig chapter) {
      if (this.chapterSelectDialog == null) {
         this.chapterSelectDialog = new ChapterSelectDialog(this);
      }

      this.chapterSelectDialog.setChapter(chapter);
      this.chapterSelectDialog.show(this.game.getScreenManager().getCurrentFrame());
      return this.chapterSelectDialog;
   }

   /**
    * Shows both buttons with a null cancel action, by going through showConfirmWithCancel.
    */
   public void showDialogWithRunnable(String message, Runnable onConfirm) {
      this.showConfirmWithCancel(message, onConfirm, null);
   }

   /**
    * Passes a null cancel action. confirmOnly decides whether the cancel button is visible.
    */
   public void showDialogWithFlag(String message, Runnable onConfirm, boolean confirmOnly) {
      this.showConfirmDialog(message, onConfirm, null, confirmOnly);
   }

   public void showConfirmDialog(String message, Runnable onConfirm, Runnable onCancel, boolean confirmOnly) {
      Log.debug("show confirm dialog : " + this.confirmDialog + " " + confirmOnly);
      // The constructor flag comes only from the first call. If the first call passes confirmOnly
      // true and a later call passes false, the later call reuses that instance and relies on
      // setButtonsVisible(true, true) to bring the cancel button back.
      if (this.confirmDialog == null) {
         this.confirmDialog = new ConfirmDialog(this, confirmOnly);
      }

      // The cancel button is hidden when confirmOnly is true and shown again when it is false.
      if (confirmOnly) {
         this.confirmDialog.setButtonsVisible(false, true);
      } else {
         this.confirmDialog.setButtonsVisible(true, true);
      }

      // Opens on the current frame directly, without the transition handling that showBaseDialog
      // applies.
      this.confirmDialog.open(message, this.game.getScreenManager().getCurrentFrame(), onConfirm, onCancel);
   }

   public Skin getSkin() {
      return this.skin;
   }

   public void showConfirmWithCancel(String message, Runnable onConfirm, Runnable onCancel) {
      this.showConfirmDialog(message, onConfirm, onCancel, false);
   }

   /**
    * The message is always confirm-only, so onConfirm is the only action the player can trigger.
    */
   public void showRechargeLimit(Runnable onConfirm) {
      int period = ServiceLocator.get().getInstance(AntiAddiction.class).limitPeriod;
      String current = "";
      String next;
      // Periods 1, 2 and 3 each pick a pair of fixed text fragments. Any other value leaves both
      // fragments empty, and the sentence is built without them.
      switch (period) {
         case 1:
            current = "\u672c\u65e5";
            next = "\u660e\u5929";
            break;
         case 2:
            current = "\u672c\u5468";
            next = "\u4e0b\u5468";
            break;
         case 3:
            current = "\u672c\u6708";
            next = "\u4e0b\u6708";
            break;
         default:
            next = "";
      }

      // The two fragments are inserted into a fixed sentence, the first in the middle and the
      // second near the end.
      String message = "\u6839\u636e\u76f8\u5173\u7684\u653f\u7b56\uff0c\u60a8" + current
              + "\u5145\u503c\u5df2\u8fbe\u5230\u989d\u5ea6\u4e0a\u9650\uff0c\u8bf7" + next + "\u518d\u6765\u5427";
      this.showDialogWithFlag(message, onConfirm, true);
   }

   public void showToastAction(String message, int type, Runnable action) {
      if (this.actionToast == null) {
         // The toast is built from the skin directly rather than from this manager, unlike the
         // dialogs.
         this.actionToast = new ActionToast(this.skin);
      }

      // The message, type and action are passed to open on each call, together with the current
      // frame.
      this.actionToast.open(message, type, this.game.getScreenManager().getCurrentFrame(), action);
   }

   public void showServerDialog(boolean flag, int code, String title, String message) {
      if (this.serverDialog == null) {
         this.serverDialog = new ServerDialog(this);
      }

      // The data is set before the target is chosen. If a game world exists, the dialog opens on
      // the world instead of the current frame.
      this.serverDialog.setData(flag, code, title, message);
      GameWorld world = this.game.getWorld();
      if (world != null) {
         this.serverDialog.show(world);
      } else {
         this.serverDialog.show(this.game.getScreenManager().getCurrentFrame());
      }
   }

   public void showTimeReward(long time) {
      // Returns before the dialog is created when the player lacks feature 6.
      if (!this.game.getProfileManager().player.hasFeature(6)) {
         return;
      }

      if (this.timeRewardDialog == null) {
         this.timeRewardDialog = new TimeRewardDialog(this);
      }

      // The time is set first. During a transition the dialog goes onto the frame being left, the
      // same way showBaseDialog does it.
      this.timeRewardDialog.setTime(time);
      Frame frame = this.game.getScreenManager().getCurrentFrame();
      if (frame instanceof Transition) {
         Frame from = ((Transition) frame).getFrom();
         this.timeRewardDialog.show(from);
      } else {
         this.timeRewardDialog.show(frame);
      }
   }

   public void showTransferDialog(InstructionParams params) {
      if (this.transferDialog == null) {
         this.transferDialog = new MessageDialog(this);
      }

      // The params are applied through showMessage on the separate transferDialog, then it is
      // shown with the same transition handling.
      this.transferDialog.showMessage(params);
      Frame frame = this.game.getScreenManager().getCurrentFrame();
      if (frame instanceof Transition) {
         Frame from = ((Transition) frame).getFrom();
         this.transferDialog.show(from);
      } else {
         this.transferDialog.show(frame);
      }
   }

   public void showScoreDialog(int first, int second, String title, String message) {
      if (this.scoreDialog == null) {
         this.scoreDialog = new RewardDialog(this);
      }

      // The four values are passed in one call before the dialog opens, with the frame chosen as
      // in showBaseDialog.
      this.scoreDialog.showReward(first, second, title, message);
      Frame frame = this.game.getScreenManager().getCurrentFrame();
      if (frame instanceof Transition) {
         Frame from = ((Transition) frame).getFrom();
         this.scoreDialog.show(from);
      } else {
         this.scoreDialog.show(frame);
      }
   }

   public void showJsonPanel(JsonValue value, String json, int number, String text) {
      if (this.jsonPanel == null) {
         this.jsonPanel = new JsonPanel(this);
      }

      // All four arguments are handed to the panel in one setData call before it opens.
      this.jsonPanel.setData(value, json, number, text);
      this.jsonPanel.show(this.game.getScreenManager().getCurrentFrame());
   }

   public void showFragmentPanel(PetData pet, PetFragment fragment) {
      if (this.fragmentPanel == null) {
         this.fragmentPanel = new GemRemoveDialog(this);
      }

      // The pet and fragment are set together before the dialog opens.
      this.fragmentPanel.setData(pet, fragment);
      this.fragmentPanel.show(this.game.getScreenManager().getCurrentFrame());
   }

   public void showCardReward(CardData card, int count) {
      if (this.cardRewardDialog == null) {
         this.cardRewardDialog = new CardRewardDialog(this);
      }

      this.cardRewardDialog.setCard(card, count);
      this.cardRewardDialog.show(this.game.getScreenManager().getCurrentFrame());
      // Only with audio enabled are the dialog's reward stored in Session.lastReward and select(0)
      // called on the status bar.
      if (GameConfig.useAudio) {
         Session.lastReward = this.cardRewardDialog.getReward();
         this.game.getHud().getStatusBar().select(0);
      }

      // Controls are released after the dialog opens, whether or not audio is enabled.
      this.game.getControls().release();
   }

   public void showCardInfo(CardData card) {
      if (this.cardInfoDialog == null) {
         this.cardInfoDialog = new CardInfoDialog(this);
      }

      this.cardInfoDialog.setCard(card);
      this.cardInfoDialog.show(this.game.getScreenManager().getCurrentFrame());
   }

   public void showItemData(ItemData item) {
      if (this.itemDataDialog == null) {
         this.itemDataDialog = new ItemDataDialog(this);
      }

      this.itemDataDialog.setItem(item);
      this.itemDataDialog.show(this.game.getScreenManager().getCurrentFrame());
   }

   public void showVersionUpdate(VersionInfo version) {
      if (this.versionUpdateDialog == null) {
         this.versionUpdateDialog = new DownloadDialog(this);
      }

      // The version is applied first, then the dialog opens through showBaseDialog, so a running
      // transition is respected.
      this.versionUpdateDialog.applyVersion(version);
      this.showBaseDialog(this.versionUpdateDialog);
   }

   public void showCalendar(Calendar calendar) {
      if (this.calendarDialog == null) {
         this.calendarDialog = new CalendarDialog(this);
      }

      this.calendarDialog.setCalendar(calendar);
      this.calendarDialog.show(this.game.getScreenManager().getCurrentFrame());
   }

   public ChapterDialog showChapter(ChapterConfig chapter, int index) {
      if (this.chapterDialog == null) {
         this.chapterDialog = new ChapterDialog(this);
      }

      // Both the chapter and the index are set before refresh, so the refresh sees the pair
      // together.
      this.chapterDialog.setChapter(chapter, index);
      this.chapterDialog.refresh();
      this.chapterDialog.show(this.game.getScreenManager().getCurrentFrame());
      return this.chapterDialog;
   }

   public ChapterDetailDialog showChapterDetail(ChapterConfig chapter) {
      if (this.chapterDetailDialog == null) {
         this.chapterDetailDialog = new ChapterDetailDialog(this);
      }

      this.chapterDetailDialog.setChapter(chapter);
      this.chapterDetailDialog.show(this.game.getScreenManager().getCurrentFrame());
      return this.chapterDetailDialog;
   }

   public void showGiftDialog(PetData pet) {
      if (this.giftDialog == null) {
         this.giftDialog = new GiftDialog(this);
      }

      // Always passes true as the second argument to setPet.
      this.giftDialog.setPet(pet, true);
      this.giftDialog.show(this.game.getScreenManager().getCurrentFrame());
   }

   public SkillCardDialog showSkillCard(SkillCard skill) {
      if (this.skillCardDialog == null) {
         this.skillCardDialog = new SkillCardDialog(this);
      }

      this.skillCardDialog.setSkill(skill);
      this.skillCardDialog.show(this.game.getScreenManager().getCurrentFrame());
      // As in showCardReward, controls are released once the dialog is open, and the dialog is
      // then returned.
      this.game.getControls().release();
      return this.skillCardDialog;
   }

   public void showToast(String message, Color color) {
      // libGDX runs the posted runnable on the render thread before its next frame, so this can be
      // called from any thread.
      Gdx.app.postRunnable(new ToastRunnable(this, message, color));
   }

   public MainGame getGame() {
      return this.game;
   }

   // While a transition runs, the dialog goes onto the frame being left.
   private void showBaseDialog(BaseDialog dialog) {
      // A null dialog is ignored, so callers do not need to check before calling.
      if (dialog == null) {
         return;
      }

      Frame frame = this.game.getScreenManager().getCurrentFrame();
      if (frame instanceof Transition) {
         dialog.show(((Transition) frame).getFrom());
      } else {
         dialog.show(frame);
      }
   }
}

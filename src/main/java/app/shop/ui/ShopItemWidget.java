/*
 * A shop cell with title, icon and price rows in table cells, plus an owned label and a tip label
 * added as free actors that layout() positions by hand. A caller assigns an ItemDef with
 * setProduct, which stores it and calls refresh. refresh switches on product.type and reads the
 * player profile to choose the art, the title, the price text and which of price, currency icon
 * and owned label are shown. Types 2 and 8 then call updatePromoState, which creates the promo
 * badge on first use and picks its drawable or visibility. refresh reads product.type directly, so
 * it must only run after a product is set.
 */
package app.shop.ui;

import app.battle.state.PlayerData;
import app.codes.DebugFlags;
import app.codes.GameAssets;
import app.codes.GameConfig;
import app.codes.GameConstants;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.data.AchievementData.CardData;
import app.data.OrderInfo.ItemDef;
import app.pay.AnimationPlayer;
import app.ui.widget.BoundsProvider;
import app.util.DrawableUtils;
import app.util.StringUtils;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

/**
 * A store item cell showing icon, title, price, an owned marker, a tip and an
 * optional promo badge. {@link #setProduct(ItemDef)} assigns the product and
 * refreshes the art and text labels.
 */
public class ShopItemWidget extends Table implements BoundsProvider {

  /**
   * iconDraw fills the central image. A non-null priceDraw becomes a small currency icon to the
   * left of the price; with null, the price label stands alone and currencyIcon stays null, so the
   * types that touch currencyIcon need a cell built with priceDraw.
   */
  public ShopItemWidget(Drawable iconDraw, Drawable priceDraw) {
    final GameAssets res = ServiceLocator.get().getInstance(GameAssets.class);
    final Skin skin = res.getSkin();
    Drawable bg = skin.newDrawable("wares_bg");
    DrawableUtils.prepare(bg);
    this.setBackground(bg);

    // The title and price texts set here are only initial values; refresh overwrites them for
    // every handled type.
    titleLabel = new Label("10 x diamonds", res.getLabelStyle());
    this.add(titleLabel).center().padTop(9);
    titleLabel.setFontScale(0.8f);
    this.row();

    icon = new Image(iconDraw, Scaling.fit);
    this.add(icon).expand().fill().pad(18).size(100);
    this.row();

    // The owned label goes in with addActor instead of a table cell, so it sits outside the grid,
    // starts hidden and gets its position in layout().
    ownedLabel = new Label(AnimationPlayer.getText("text_owned"), res.getLabelStyle());
    ownedLabel.setColor(Color.YELLOW);
    ownedLabel.setFontScale(0.8f);
    ownedLabel.pack();
    ownedLabel.setVisible(false);
    this.addActor(ownedLabel);

    if (priceDraw != null) {
      Table row = new Table();
      currencyIcon = new Image(priceDraw, Scaling.fit);
      row.add(currencyIcon).size(20).center();
      priceLabel = new Label("250", res.getLabelStyle());
      row.add(priceLabel).padLeft(10);
      priceLabel.setFontScale(0.8f);
      this.add(row).center().padBottom(5);
    } else {
      priceLabel = new Label("250", res.getLabelStyle());
      this.add(priceLabel).center().padBottom(4);
      priceLabel.setFontScale(0.8f);
    }

    // The shared label style is copied so that the tip's font, background padding and dark text
    // colour affect only this label.
    Label.LabelStyle ts = new Label.LabelStyle(res.getLabelStyle());
    ts.font = res.getGeneratedFont();
    ts.background = skin.newDrawable("lingkuangbg");
    ts.background.setTopHeight(15);
    ts.background.setBottomHeight(3);
    ts.fontColor = Color.valueOf("242713");

    // The tip has a fixed 140 by 40 size and stays hidden unless refresh shows it, which only type
    // 1 does for non-foreign players.
    tipLabel = new Label("", ts);
    tipLabel.setAlignment(Align.center);
    tipLabel.setFontScale(0.7f);
    tipLabel.setSize(140, 40);
    tipLabel.setVisible(false);
    this.addActor(tipLabel);

    DrawableUtils.registerFocusable(this);
  }

  // Shows the promotion badge that fits the product and the player's bonus state.
  private void updatePromoState() {
    ProfileManager ctx = ServiceLocator.get().getInstance(ProfileManager.class);
    // Without a product, the method returns before the badge is created, so promoImage can stay
    // null.
    if (product == null) {
      return;
    }
    final Skin skin = ServiceLocator.get().getInstance(GameAssets.class).getSkin();
    // The badge is built once, at a fixed position of (65, 120) within the cell; later calls only
    // change its drawable or visibility.
    if (promoImage == null) {
      promoImage = new Image(skin.getDrawable(AnimationPlayer.getText("img_week_promote")));
      promoImage.pack();
      promoImage.setPosition(65, 120);
      addActor(promoImage);
    }
    // Only the two weekly keys take the second path further down; every other product is handled
    // in the branch below and returns.
    boolean weekly = "week_promote".equals(product.key) || "foreign_week_promote".equals(product.key);
    if (!weekly) {
      // The badge shows while a bonus is still open. A foreign player with foreign_diamonds_600
      // needs promo tier 1 unset, and with foreign_diamonds_4000 needs tier 4 unset; any other
      // foreign key leaves promoActive false and hides it. A domestic player sees it until
      // domesticPromoDone is set.
      boolean promoActive = false;
      PlayerData p = ctx.player;
      if (p.isForeign) {
        if ("foreign_diamonds_600".equals(product.key)) {
          promoActive = !ctx.player.hasPromoTier(1);
        } else if ("foreign_diamonds_4000".equals(product.key)) {
          promoActive = !ctx.player.hasPromoTier(4);
        }
      } else {
        promoActive = !p.domesticPromoDone;
      }
      if (promoActive) {
        promoImage.setVisible(true);
        promoImage.setDrawable(skin.getDrawable(AnimationPlayer.getText("img_diamond_bonus")));
      } else {
        promoImage.setVisible(false);
      }
      return;
    }
    // For weekly items the badge's visibility is left as it was, and only its drawable changes:
    // tier 2 for foreign players, or domesticPromoDone for others, selects the week-promote image,
    // and otherwise the diamond-bonus image is used.
    PlayerData p = ctx.player;
    boolean promotedStyle;
    if (p.isForeign) {
      promotedStyle = ctx.player.hasPromoTier(2);
    }
    else {
      promotedStyle = p.domesticPromoDone;
    }
    Drawable avatar = skin.getDrawable(promotedStyle
        ? AnimationPlayer.getText("img_week_promote")
        : AnimationPlayer.getText("img_diamond_bonus"));
    promoImage.setDrawable(avatar);
    // refresh sets the price before it calls this method, so when
    // AnimationPlayer.isPurchaseAvailable returns false, this replaces that price with the
    // purchased text.
    if (!AnimationPlayer.isPurchaseAvailable()) {
      priceLabel.setText(AnimationPlayer.getText("text_purchased"));
    }
  }

  /**
   * Storing the product and refreshing right away keeps the labels in step with the profile at the
   * moment the product is assigned; call refresh again after the profile changes.
   */
  public void setProduct(ItemDef d) {
    product = d;
    refresh();
  }

  @Override
  public Rectangle getBounds() {
    return DrawableUtils.getBounds(this);
  }

  @Override
  public void setHighlighted(boolean h) {
  }

  public ItemDef getProduct() {
    return product;
  }

  /**
   * Each case writes only the labels it cares about, and types with no case leave the cell
   * unchanged. Most priced types use priceText when it is set. Otherwise they build a currency
   * prefix plus the amount: with GameConfig.useOgg or useAudio, an amount of 6 shows as "￥ 6", and
   * without either it shows as "USD$ 6".
   */
  public void refresh() {
    ProfileManager ctx = ServiceLocator.get().getInstance(ProfileManager.class);
    switch (product.type) {
      // Type 1 shows the bare amount next to a currency icon. Foreign players get the mall_money2
      // art, a diamond_pink icon, the spirit diamond total as the title and no tip; others get the
      // base total as the title and a tip with the bonus total.
      case 1: {
        GameAssets res = ServiceLocator.get().getInstance(GameAssets.class);
        priceLabel.setText("" + product.price.getAmount());
        if (ctx.player.isForeign) {
          icon.setDrawable(res.getSkin().getDrawable("mall_money2"));
          titleLabel.setText(AnimationPlayer.formatNumber(AnimationPlayer.getSpiritDiamonds()));
          tipLabel.setVisible(false);
          currencyIcon.setDrawable(res.getSkin().getDrawable("diamond_pink"));
        } else {
          icon.setDrawable(res.getSkin().getDrawable("mall_money"));
          titleLabel.setText(AnimationPlayer.formatNumber(AnimationPlayer.getBaseDiamonds()));
          tipLabel.setText(AnimationPlayer.format("tip_diamond_spirit", new Object[] {AnimationPlayer.formatNumber(AnimationPlayer.getBonusDiamonds())}));
          tipLabel.setVisible(true);
          currencyIcon.setDrawable(res.getSkin().getDrawable("diamond"));
        }
        break;
      }
      case 2: {
        // Only diamonds_600 changes its icon, and the choice depends on the player's adRemoved
        // flag; other type 2 items keep the constructor's icon.
        if ("diamonds_600".equals(product.key)) {
          GameAssets res = ServiceLocator.get().getInstance(GameAssets.class);
          icon.setDrawable(res.getSkin().getDrawable(ctx.player.adRemoved ? "mall_diamond2" : "mall_diamond12"));
        }
        titleLabel.setText(AnimationPlayer.getText(product.titleKey));
        if (product.priceText != null) {
          priceLabel.setText(product.priceText);
        } else {
          priceLabel.setText(((GameConfig.useOgg || GameConfig.useAudio) ? "￥ " : "USD$ ") + product.price.getAmount());
        }
        updatePromoState();
        break;
      }
      // For type 3, product.id is the key into ctx.pets. The rarity colour uses rarity minus one,
      // so rarity 1 maps to RARITY_COLORS[0], and a rarity outside 1 to the array length would
      // throw.
      case 3: {
        titleLabel.setText(AnimationPlayer.getText(product.titleKey));
        int petId0 = product.id;
        CardData c = ctx.pets.get(petId0);
        titleLabel.setColor(GameConstants.RARITY_COLORS[c.rarity - 1]);
        // A claimed pet hides the price and currency icon and shows the owned label; an unclaimed
        // one does the reverse.
        if (ctx.player.hasClaimed(petId0)) {
          if (currencyIcon != null) {
            currencyIcon.setVisible(false);
          }
          priceLabel.setVisible(false);
          ownedLabel.setVisible(true);
        } else {
          if (currencyIcon != null) {
            currencyIcon.setVisible(true);
          }
          priceLabel.setVisible(true);
          ownedLabel.setVisible(false);
          // Pet id 10 gets a currency-prefixed price, for example "USD$ 6"; every other pet shows
          // its amount through formatNumber. A non-null priceText then overrides either one.
          if (petId0 == 10) {
            priceLabel.setText(((GameConfig.useOgg || GameConfig.useAudio) ? "￥ " : "USD$ ") + product.price.getAmount());
          }
          else {
            priceLabel.setText(AnimationPlayer.formatNumber((long) product.price.getAmount()));
          }
          if (product.priceText != null) {
            priceLabel.setText(product.priceText);
          }
        }
        break;
      }
      // Type 4 handles three special keys, each with its own ownership check: nanaUnlocked,
      // adRemoved, or a non-empty dragonColorSlots list. dragon_nana and dragon_color also take
      // RARITY_COLORS[3] as their title colour.
      case 4: {
        if (product.nameText != null) {
          titleLabel.setText(product.nameText);
        } else {
          titleLabel.setText(AnimationPlayer.getText(product.titleKey));
        }
        if ("dragon_nana".equals(product.key)) {
          if (ctx.player.nanaUnlocked) {
            priceLabel.setVisible(false);
            ownedLabel.setVisible(true);
          } else {
            priceLabel.setVisible(true);
            ownedLabel.setVisible(false);
            if (product.priceText != null) {
              priceLabel.setText(product.priceText);
            } else {
              priceLabel.setText(((GameConfig.useOgg || GameConfig.useAudio) ? "￥ " : "USD$ ") + product.price.getAmount());
            }
          }
          titleLabel.setColor(GameConstants.RARITY_COLORS[3]);
        } else if ("remove_ad".equals(product.key)) {
          if (ctx.player.adRemoved) {
            priceLabel.setVisible(false);
            ownedLabel.setVisible(true);
          } else {
            priceLabel.setVisible(true);
            ownedLabel.setVisible(false);
            if (product.priceText != null) {
              priceLabel.setText(product.priceText);
            } else {
              priceLabel.setText(((GameConfig.useOgg || GameConfig.useAudio) ? "￥ " : "USD$ ") + product.price.getAmount());
            }
          }
        } else if ("dragon_color".equals(product.key)) {
          if (ctx.player.dragonColorSlots.size() > 0) {
            priceLabel.setVisible(false);
            ownedLabel.setVisible(true);
          } else {
            priceLabel.setVisible(true);
            ownedLabel.setVisible(false);
            if (product.priceText != null) {
              priceLabel.setText(product.priceText);
            } else {
              priceLabel.setText(((GameConfig.useOgg || GameConfig.useAudio) ? "￥ " : "USD$ ") + product.price.getAmount());
            }
          }
          titleLabel.setColor(GameConstants.RARITY_COLORS[3]);
        } else {
          // This fallback uses StringUtils.isBlank, not a null check, so a blank priceText gets
          // the prefixed amount here, while the other branches would show it as it is.
          if (!StringUtils.isBlank(product.priceText)) {
            priceLabel.setText(product.priceText);
          } else {
            priceLabel.setText(((GameConfig.useOgg || GameConfig.useAudio) ? "￥ " : "USD$ ") + product.price.getAmount());
          }
        }
        break;
      }
      // Types 5 and 7 share one display: the title text and the bare amount next to the currency
      // icon, with no ownership check.
      case 5:
      case 7: {
        titleLabel.setText(AnimationPlayer.getText(product.titleKey));
        priceLabel.setText("" + product.price.getAmount());
        currencyIcon.setVisible(true);
        break;
      }
      // Type 6 always shows the price and hides the owned label, so it never shows as owned.
      case 6: {
        if (product.nameText != null) {
          titleLabel.setText(product.nameText);
        } else {
          titleLabel.setText(AnimationPlayer.getText(product.titleKey));
        }
        if (product.priceText != null) {
          priceLabel.setText(product.priceText);
        } else {
          priceLabel.setText(((GameConfig.useOgg || GameConfig.useAudio) ? "￥ " : "USD$ ") + product.price.getAmount());
        }
        priceLabel.setVisible(true);
        ownedLabel.setVisible(false);
        break;
      }
      case 8: {
        // Every "foreign_" is removed from the key before the store lookup, so
        // "foreign_week_promote" looks up "week_promote" and can use that item's priceText. The
        // prefixed amount is used when the lookup finds nothing or that item has no priceText.
        ItemDef cfg = ctx.stores.getItem(product.key.replaceAll("foreign_", ""));
        titleLabel.setText(AnimationPlayer.getText(product.titleKey));
        if (cfg != null && cfg.priceText != null) {
          priceLabel.setText(cfg.priceText);
        } else {
          String prefix = (GameConfig.useOgg || GameConfig.useAudio) ? "￥ " : "USD$ ";
          priceLabel.setText(prefix + product.price.getAmount());
        }
        updatePromoState();
        break;
      }
      case 11: {
        priceLabel.setText("" + product.price.getAmount());
        titleLabel.setText(AnimationPlayer.getText(product.titleKey));
        long now0 = DebugFlags.lastTimestamp;
        // The price shows only when the timestamp is non-zero and the player's lastRecordDate
        // differs from AnimationPlayer.getRecordDiamonds for it. A timestamp of 0, or an equal
        // record value, shows the owned label instead.
        boolean isToday0 = !(now0 == 0 || ctx.player.lastRecordDate == AnimationPlayer.getRecordDiamonds(now0));
        if (isToday0) {
          currencyIcon.setVisible(true);
          priceLabel.setVisible(true);
          ownedLabel.setVisible(false);
        } else {
          currencyIcon.setVisible(false);
          priceLabel.setVisible(false);
          ownedLabel.setVisible(true);
        }
        break;
      }
      case 12: {
        priceLabel.setText("" + product.price.getAmount());
        titleLabel.setText(AnimationPlayer.getText(product.titleKey));
        // An active giftState counts as claimed and shows the owned label; otherwise the price and
        // currency icon show.
        boolean isClaimed = ctx.player.giftState.active;
        if (isClaimed) {
          currencyIcon.setVisible(false);
          priceLabel.setVisible(false);
          ownedLabel.setVisible(true);
        } else {
          currencyIcon.setVisible(true);
          priceLabel.setVisible(true);
          ownedLabel.setVisible(false);
        }
        break;
      }
    }
  }

  public void inspectProduct() {
    ProfileManager ctx = ServiceLocator.get().getInstance(ProfileManager.class);
    ItemDef d = product;
    if (d == null) {
      return;
    }
    int type = d.type;
  }

  /**
   * super.layout() runs first so the title's y is already placed.
   */
  @Override
  public void layout() {
    super.layout();
    float w = getWidth();
    // The owned label is centred across the cell 5 units above the bottom: with a width of 160 and
    // a label width of 60, x is 50.
    ownedLabel.setPosition((w - ownedLabel.getWidth()) / 2, 5);
    float tipLabelY = titleLabel.getY();

    // The tip hangs just below the title's y and is centred: with a cell width of 160, x is (160 -
    // 140) / 2 = 10 and y is the title's y minus 40.
    tipLabel.setPosition((w - tipLabel.getWidth()) / 2, tipLabelY - tipLabel.getHeight());
  }

  @Override
  public boolean onInput(InputEvent event, int type) {
    return false;
  }

  Label titleLabel;

  Image icon;

  Label priceLabel;
  /**
   * This stays null when the cell was built without a priceDraw.
   */
  Image currencyIcon;

  Label ownedLabel;

  /**
   * This is null until setProduct is called.
   */
  ItemDef product;

  Label tipLabel;

  /**
   * This is created on the first updatePromoState call that has a product, so it stays null for
   * types that never call that method.
   */
  Image promoImage;
}

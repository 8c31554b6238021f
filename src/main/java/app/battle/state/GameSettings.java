/*
 * Holds feature switches and numeric limits with built-in defaults; read replaces each value only
 * when its JSON key is present, so absent keys keep whatever the field held before, defaults
 * included.
 */
package app.battle.state;

import app.codes.GameConfig;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class GameSettings implements Json.Serializable {

  public boolean loaded = false, crossPlatform = true,
      invitePay = false,
      qrCodePay = false,
      showQRCodeBattle = false,
      todayShareReward = false,
      exchangeVerify = true,
      gemSpiritBonus = true;
  /**
   * Login by code is shown by default only when GameConfig.useOgg is false.
   */
  public boolean showCodeLogin = !GameConfig.useOgg;
  /**
   * maxOfflineTime defaults to 3 * 60 * 60 = 10800.
   */
  public int maxOfflineTime = 3 * 60 * 60, maxOfflineBattle = 100, travelCount = 4, maxUnlimitWave = 7000;
  /**
   * 公告，交流群
   */
  public String qqGroup = "QQ群:100200300";
  // 显示手机版的UI
  public boolean showPhoneVersion = false;

  public GameSettings() {
  }

  @Override
  public void write(Json json) {
  }

  @Override
  public void read(Json json, JsonValue jsonData) {
    // loaded turns true whenever read runs, even on JSON with none of these keys.
    loaded = true;
    showPhoneVersion = jsonData.getBoolean("showPhoneVersion", showPhoneVersion);
    showCodeLogin = jsonData.getBoolean("showCodeLogin", showCodeLogin);
    qrCodePay = jsonData.getBoolean("qrCodePay", qrCodePay);
    invitePay = jsonData.getBoolean("invitePay", invitePay);
    crossPlatform = jsonData.getBoolean("crossPlatform", crossPlatform);
    showQRCodeBattle = jsonData.getBoolean("showQRCodeBattle", showQRCodeBattle);
    todayShareReward = jsonData.getBoolean("todayShareReward", todayShareReward);
    // JSON keys need not match field names: this one reads exchangeVarify, and qqGroup below reads
    // qq.
    exchangeVerify = jsonData.getBoolean("exchangeVarify", exchangeVerify);
    gemSpiritBonus = jsonData.getBoolean("gemSpiritBonus", gemSpiritBonus);
    maxOfflineTime = jsonData.getInt("maxOfflineTime", maxOfflineTime);
    maxOfflineBattle = jsonData.getInt("maxOfflineBattle", maxOfflineBattle);
    travelCount = jsonData.getInt("travelCount", travelCount);
    qqGroup = jsonData.getString("qq", qqGroup);
    maxUnlimitWave = jsonData.getInt("maxUnlimitWave", maxUnlimitWave);
  }

}

/*
 * Part of the stand-in for the game's servers (see GameServerStub): the game API's actions and the state they keep.
 * Each action reads the decrypted request JSON and adds its fields to the reply (beside code and time).
 * Actions the client code sends:
 *   payCheck {uuid,outTradeNo,payType,restore,userName}, iapCheck {uuid,signature,signedData,outTradeNo,payType,
 *            verifyState,restore,userName}  -> paySuccess: the order's state (1 paid, 3 not yet; a test or the pay
 *            notify sets it)
 *   queryTransferCode {uuid,transferCode}   -> status 0 + transferTime (s) + userData, and the code is used up;
 *            -1 no such code, -2 not a code, -3 used
 *   getDailyGem {uuid,userName}             -> status 0 + day (the server's day of year); -1 claimed today
 * Actions of the dialog-side jobs whose client code comes with the dialogs (the names are this stand-in's):
 *   createTransferCode {uuid,userName,userData} -> status 0 + transferCode; -3 userData is not a save {"user":..}
 *   feedback {uuid,userName,content}        -> status 0, kept; -1 empty
 *   checkVersion {uuid} (+ versionCode in the URL) -> status 0 + url, versionName, versionCode, optional, size,
 *            updateType 1, md5 when a newer version is published; -1 up to date
 *   prestige {uuid,playerId,heroId}         -> status 0 + prestigeCount (per player id, else per uuid)
 *   heroUpgrade {uuid,userId,token}         -> status 0; -3 no user id
 */
package stub.server;

import app.codes.GameConstants;
import app.util.HashUtil;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class GameApi {

    public static final int PAID = 1, NOT_YET = 3;
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private static class Transfer {
        String userData;
        int time;
        boolean used;
    }

    private final Map<String, Integer> orders = new HashMap<>();
    private final Map<String, Transfer> transfers = new HashMap<>();
    private final Map<String, Integer> gemDays = new HashMap<>();
    private final Map<String, Integer> prestiges = new HashMap<>();
    private final List<String> feedback = new ArrayList<>();
    private final Random random = new Random();
    private byte[] apk;
    private String apkName, versionName;
    private int versionCode;
    private boolean optional;
    private JsonValue instructions;
    private long clockOffset;

    public synchronized long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    /** Runs the server clock this far ahead of (or behind) the machine's. */
    public synchronized void setClockOffset(long millis) {
        clockOffset = millis;
    }

    public synchronized void setOrderState(String outTradeNo, int paySuccess) {
        orders.put(outTradeNo, paySuccess);
    }

    /** Publishes a version whose APK /download/ serves; checkVersion offers it to older clients. */
    public synchronized void publishVersion(String versionName, int versionCode, boolean optional, byte[] apk) {
        this.apk = apk;
        this.apkName = String.format(GameConstants.APK_NAME_FORMAT, versionName, versionCode);
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.optional = optional;
    }

    /** An instruction (CheatClient's table) for the next reply. */
    public synchronized void queueInstruction(String name, String str1, String str2, String str3, int int1, int int2) {
        if (instructions == null) {
            instructions = new JsonValue(JsonValue.ValueType.array);
        }
        JsonValue item = new JsonValue(JsonValue.ValueType.object);
        item.addChild("instruction", new JsonValue(name));
        item.addChild("paramStr1", new JsonValue(str1));
        item.addChild("paramStr2", new JsonValue(str2));
        item.addChild("paramStr3", new JsonValue(str3));
        item.addChild("parami1", new JsonValue(int1));
        item.addChild("parami2", new JsonValue(int2));
        instructions.addChild(item);
    }

    public synchronized int getPrestigeCount(String playerId) {
        return prestiges.getOrDefault(playerId, 0);
    }

    public synchronized List<String> getFeedback() {
        return new ArrayList<>(feedback);
    }

    synchronized JsonValue takeInstructions() {
        JsonValue taken = instructions;
        instructions = null;
        return taken;
    }

    synchronized byte[] apk(String name) {
        return name.equals(apkName) ? apk : null;
    }

    /** Fills the reply's fields; returns an error message for an unknown action, else null. */
    synchronized String handle(String action, String versionCode, JsonValue req, JsonValue out, String baseUrl) {
        String uuid = req.getString("uuid", "");
        String userName = req.getString("userName", "");
        String user = userName.isEmpty() ? uuid : userName;
        switch (action) {
            case "payCheck":
            case "iapCheck":
                out.addChild("paySuccess", new JsonValue(orders.getOrDefault(req.getString("outTradeNo", ""), NOT_YET)));
                return null;
            case "createTransferCode":
                return status(out, createTransferCode(req.getString("userData", ""), out));
            case "queryTransferCode":
                return status(out, queryTransferCode(req.getString("transferCode", "").trim().toUpperCase(), out));
            case "getDailyGem": {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(now());
                int day = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
                if (gemDays.getOrDefault(user, 0) == day) {
                    return status(out, -1);
                }
                gemDays.put(user, day);
                out.addChild("day", new JsonValue(calendar.get(Calendar.DAY_OF_YEAR)));
                return status(out, 0);
            }
            case "feedback": {
                String content = req.getString("content", "").trim();
                if (content.isEmpty()) {
                    return status(out, -1);
                }
                feedback.add(user + ": " + content);
                return status(out, 0);
            }
            case "checkVersion":
                return status(out, checkVersion(versionCode, out, baseUrl));
            case "prestige": {
                // A player who has no player id yet (none is given out) is known by the device's uuid.
                String playerId = req.getString("playerId", "");
                if (playerId.isEmpty()) {
                    playerId = uuid;
                }
                prestiges.merge(playerId, 1, Integer::sum);
                out.addChild("prestigeCount", new JsonValue(prestiges.get(playerId)));
                return status(out, 0);
            }
            case "heroUpgrade":
                return status(out, req.getString("userId", "").isEmpty() ? -3 : 0);
            default:
                return "unknown action " + action;
        }
    }

    private int createTransferCode(String userData, JsonValue out) {
        JsonValue save;
        try {
            save = new JsonReader().parse(userData);
        } catch (RuntimeException e) {
            save = null;
        }
        if (save == null || save.get("user") == null) {
            return -3;
        }
        String code;
        do {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 8; i++) sb.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
            code = sb.toString();
        } while (transfers.containsKey(code));
        Transfer transfer = new Transfer();
        transfer.userData = userData;
        transfer.time = (int) (now() / 1000);
        transfers.put(code, transfer);
        out.addChild("transferCode", new JsonValue(code));
        return 0;
    }

    private int queryTransferCode(String code, JsonValue out) {
        if (code.length() != 8 || !code.chars().allMatch(c -> CODE_CHARS.indexOf(c) >= 0)) {
            return -2;
        }
        Transfer transfer = transfers.get(code);
        if (transfer == null) {
            return -1;
        }
        if (transfer.used) {
            return -3;
        }
        transfer.used = true;
        out.addChild("transferTime", new JsonValue(transfer.time));
        out.addChild("userData", new JsonValue(transfer.userData));
        return 0;
    }

    private int checkVersion(String clientVersion, JsonValue out, String baseUrl) {
        int client;
        try {
            client = Integer.parseInt(clientVersion);
        } catch (NumberFormatException e) {
            client = 0;
        }
        if (apkName == null || versionCode <= client) {
            return -1;
        }
        out.addChild("url", new JsonValue(baseUrl + "/download/" + apkName));
        out.addChild("versionName", new JsonValue(versionName));
        out.addChild("versionCode", new JsonValue(versionCode));
        out.addChild("optional", new JsonValue(optional));
        out.addChild("size", new JsonValue(apk.length));
        out.addChild("updateType", new JsonValue(1));
        out.addChild("md5", new JsonValue(HashUtil.hash(apk)));
        return 0;
    }

    private static String status(JsonValue out, int status) {
        out.addChild("status", new JsonValue(status));
        return null;
    }
}

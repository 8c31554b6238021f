/*
 * Declares the single request method and the instruction vocabulary as constants. Interface fields
 * are implicitly public static final. CheatClient looks instructions up by their *_NAME strings,
 * which must match the instruction field exactly.
 */
package app.server;

import com.badlogic.gdx.Net;

public interface ServerProtocol {
    /**
     * showLoading decides whether loading events are posted around the request.
     */
    void sendRequest(Net.HttpRequest request, ResponseCallback respCallback, boolean showLoading);

    /**
     * These codes run 10025 to 10028, continuing after CLEAR_CHEAT_FLAG_CODE at 10024.
     */
    int LOCK_VARIFY_CHEAT_CODE = 10025;
    String LOCK_VARIFY_CHEAT_NAME   = "lockVarifyCheat";

    int UNLOCK_VARIFY_CHEAT_CODE = 10026;
    String UNLOCK_VARIFY_CHEAT_NAME   = "unlockVarifyCheat";

    int REQUIRE_BATTLE_SYNC_CODE = 10027;
    String REQUIRE_BATTLE_SYNC_NAME   = "requireBattleSync";

    int CLEAR_BATTLE_SYNC_CODE = 10028;
    String CLEAR_BATTLE_SYNC_NAME   = "clearBattleSync";

    /**
     * This group uses codes 10054 to 10059.
     */
    int CLEAR_TIME_OUT_TICK_CODE = 10054;
    String CLEAR_TIME_OUT_TICK_NAME   = "clearTimeOutTick";

    int NEW_VERSION_AVAILABLE_CODE = 10055;
    String NEW_VERSION_AVAILABLE_NAME   = "newVersionAvailable";

    int RUN_DX_CODE = 10056;
    String RUN_DX_NAME   = "runDX";

    int SERVER_IAP_CODE = 10057;
    String SERVER_IAP_NAME   = "serverIAP";

    int SYNC_GAME_DATA_CODE = 10058;
    String SYNC_GAME_DATA_NAME   = "syncGameData";

    int COLLECT_ENV_CODE = 10059;
    String COLLECT_ENV_NAME   = "collectEnv";

    /**
     * Codes with no name attached; the K to R group continues to 10067, and S to U form a separate
     * block from 52037.
     */
    int RESERVED_CODE_K = 10060;
    int RESERVED_CODE_L = 10061;
    int RESERVED_CODE_M = 10062;
    int RESERVED_CODE_N = 10063;
    int RESERVED_CODE_O = 10064;
    int RESERVED_CODE_P = 10065;
    int RESERVED_CODE_Q = 10066;
    int RESERVED_CODE_R = 10067;
    int RESERVED_CODE_S = 52037;
    int RESERVED_CODE_T = 52038;
    int RESERVED_CODE_U = 52039;


    /**
     * These five names have no paired code constant.
     */
    String SHOW_MESSAGE_NAME    = "showMessage";
    String SET_NOTE_NAME        = "setNote";
    String QUIT_NAME            = "quit";
    String START_RESTRICT_MODE_NAME           = "startRestrictMode";
    String REMOVE_RESTRICT_MODE_NAME          = "removeRestrictMode";
    /**
     * The arithmetic series starts one below 10000, so this is 9999 and the series ends at 10024.
     */
    int START_IGNORE_SAVE_CODE  = 10000 - 1;
    String START_IGNORE_SAVE_NAME  = "startIgnoreSave";
    int REMOVE_IGNORE_SAVE_CODE = 10000;
    String REMOVE_IGNORE_SAVE_NAME = "removeIgnoreSave";
    int CLEAR_DATA_CODE         = 10000 + 1;
    String CLEAR_DATA_NAME         = "clearData";
    int SET_COIN_CODE           = 10000 + 2;
    String SET_COIN_NAME        = "setCoin";
    int ADD_COIN_CODE           = 10000 + 3;
    String ADD_COIN_NAME        = "addCoin";
    int REQUIRE_LOGIN_VALIDATE_CODE    = 10000 + 4;
    String REQUIRE_LOGIN_VALIDATE_NAME   = "requireLoginValidate";
    int REMOVE_LOGIN_VALIDATE_CODE    = 10000 + 5;
    String REMOVE_LOGIN_VALIDATE_NAME   = "removeLoginValidate";
    int SHOW_TOAST_CODE         = 10000 + 6;
    String SHOW_TOAST_NAME      = "showToast";
    int REQUIRE_CHECK_SCHEDULE_CODE       = 10000 + 7;
    String REQUIRE_CHECK_SCHEDULE_NAME       = "requireCheckSchedule";
    int REMOVE_CHECK_SCHEDULE_CODE        = 10000 + 8;
    String REMOVE_CHECK_SCHEDULE_NAME        = "removeCheckSchedule";
    int REQUIRE_CHECK_PLUGIN_CODE          = 10000 + 9;
    String REQUIRE_CHECK_PLUGIN_NAME          = "requireCheckPlugin";
    int REMOVE_CHECK_PLUGIN_CODE         = 10000 + 10;
    String REMOVE_CHECK_PLUGIN_NAME         = "removeCheckPlugin";
    /**
     * PASS_NAME has no entry in CheatClient's table, so a pass instruction runs no handler.
     */
    int PASS_CODE               = 10000 + 11;
    String PASS_NAME               = "pass";
    int REPLACE_SAVEFILE_CODE   = 10000 + 12;
    String REPLACE_SAVEFILE_NAME   = "replaceSavefile";
    int DISABLE_IAP_CODE        = 10000 + 13;
    String DISABLE_IAP_NAME        = "disableIAP";
    int ENABLE_IAP_CODE         = 10000 + 14;
    String ENABLE_IAP_NAME         = "enableIAP";
    int LOCK_GAME_CODE          = 10000 + 15;
    String LOCK_GAME_NAME          = "lockGame";
    int UNLOCK_GAME_CODE        = 10000 + 16;
    String UNLOCK_GAME_NAME        = "unlockGame";
    int ENABLE_ENCRYPT_CODE     = 10000 + 17;
    String ENABLE_ENCRYPT_NAME       = "enableEncrypt";
    int DISABLE_ENCRYPT_CODE    = 10000 + 18;
    String DISABLE_ENCRYPT_NAME       = "disableEncrypt";
    int INTERCEPT_CODE          = 10000 + 19;
    String INTERCEPT_NAME          = "intercept";
    /**
     * SET_MAYBE_CHEAT_FLAG_NAME has no handler entry in CheatClient, while the CLEAR_ counterpart
     * does.
     */
    int SET_MAYBE_CHEAT_FLAG_CODE = 10000 + 20;
    String SET_MAYBE_CHEAT_FLAG_NAME = "setMaybeCheatFlag";
    int CLEAR_MAYBE_CHEAT_FLAG_CODE = 10000 + 21;
    String CLEAR_MAYBE_CHEAT_FLAG_NAME = "clearMaybeCheatFlag";
    int CHECK_SERVER_PLUGIN_CODE = 10000 + 22;
    String CHECK_SERVER_PLUGIN_NAME = "checkServerPlugin";
    int CLEAR_SERVER_PLUGIN_CODE = 10000 + 23;
    String CLEAR_SERVER_PLUGIN_NAME = "clearServerPlugin";
    /**
     * CLEAR_CHEAT_FLAG_NAME has no handler entry in CheatClient either.
     */
    int CLEAR_CHEAT_FLAG_CODE   = 10000 + 24;
    String CLEAR_CHEAT_FLAG_NAME   = "clearCheatFlag";

}

/*
 * Sends HTTP requests to the game server and carries out what the server sends back. sendRequest
 * starts a thread that calls dispatchRequest, whose listener posts the result to the application
 * thread, where handleResponse checks the status field, verifies the signature, decrypts and
 * parses the payload, and stores the server time. It then dispatches each listed instruction by
 * name through a table built once in the constructor, and ends with one completion callback.
 */
package app.server;

import app.core.EventBus;
import app.core.ServiceLocator;
import app.response.AcceptingResponseHandler;
import app.response.DelayedExitHandler;
import app.response.EventResponseHandler;
import app.response.ResponseRestartHandler;
import app.util.Base64DesCodec;
import app.util.HashUtil;
import app.util.StringUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;

import javax.inject.Singleton;

@Singleton
public class CheatClient implements ServerProtocol {
    /**
     * Static and mutable; when set, request content, URL and raw results are printed to stdout.
     */
    public static boolean DEBUG = false;

    ObjectMap<String, app.response.ResponseListener> instructionHandlers;


    public CheatClient()
    {
        // ResponseRestartHandler pairs share one power-of-two value, 1 up to 2048, with false for
        // the start/require/lock/enable-encrypt side and true for the opposite side.
        // EventResponseHandler takes a literal event id, independent of the *_CODE constants in
        // ServerProtocol. Names without an entry here, such as PASS_NAME, are skipped in
        // handleResponse.
        instructionHandlers = new ObjectMap<>();
        instructionHandlers.put(START_RESTRICT_MODE_NAME, new ResponseRestartHandler(1, false));
        instructionHandlers.put(REMOVE_RESTRICT_MODE_NAME, new ResponseRestartHandler(1, true));
        instructionHandlers.put(START_IGNORE_SAVE_NAME, new ResponseRestartHandler(2, false));
        instructionHandlers.put(REMOVE_IGNORE_SAVE_NAME, new ResponseRestartHandler(2, true));
        instructionHandlers.put(REQUIRE_LOGIN_VALIDATE_NAME, new ResponseRestartHandler(4,  false));
        instructionHandlers.put(REMOVE_LOGIN_VALIDATE_NAME, new ResponseRestartHandler(4, true));
        instructionHandlers.put(REQUIRE_CHECK_SCHEDULE_NAME, new ResponseRestartHandler(8,  false));
        instructionHandlers.put(REMOVE_CHECK_SCHEDULE_NAME, new ResponseRestartHandler(8, true));
        instructionHandlers.put(REQUIRE_CHECK_PLUGIN_NAME, new ResponseRestartHandler(16,  false));
        instructionHandlers.put(REMOVE_CHECK_PLUGIN_NAME, new ResponseRestartHandler(16,  true));
        instructionHandlers.put(DISABLE_IAP_NAME, new ResponseRestartHandler(32,  false));
        instructionHandlers.put(ENABLE_IAP_NAME, new ResponseRestartHandler(32,  true));
        instructionHandlers.put(LOCK_GAME_NAME, new ResponseRestartHandler(64,  false));
        instructionHandlers.put(UNLOCK_GAME_NAME, new ResponseRestartHandler(64,  true));
        instructionHandlers.put(ENABLE_ENCRYPT_NAME, new ResponseRestartHandler(128,  false));
        instructionHandlers.put(DISABLE_ENCRYPT_NAME, new ResponseRestartHandler(128,  true));
        instructionHandlers.put(INTERCEPT_NAME, new AcceptingResponseHandler());
        instructionHandlers.put(ADD_COIN_NAME, new EventResponseHandler(10010));
        instructionHandlers.put(SHOW_MESSAGE_NAME, new EventResponseHandler(10001));
        instructionHandlers.put(SET_NOTE_NAME, new EventResponseHandler(10002));
        instructionHandlers.put(CLEAR_DATA_NAME, new EventResponseHandler(10008));
        instructionHandlers.put(SET_COIN_NAME, new EventResponseHandler(10009));
        instructionHandlers.put(SHOW_TOAST_NAME, new EventResponseHandler(10013));
        instructionHandlers.put(REPLACE_SAVEFILE_NAME, new EventResponseHandler(10018));
        instructionHandlers.put(CHECK_SERVER_PLUGIN_NAME, new EventResponseHandler(10027));
        instructionHandlers.put(CLEAR_SERVER_PLUGIN_NAME, new EventResponseHandler(10028));
        instructionHandlers.put(LOCK_VARIFY_CHEAT_NAME, new EventResponseHandler(10058));
        instructionHandlers.put(UNLOCK_VARIFY_CHEAT_NAME, new EventResponseHandler(10057));
        instructionHandlers.put(QUIT_NAME, new DelayedExitHandler());
        instructionHandlers.put(CLEAR_MAYBE_CHEAT_FLAG_NAME,  new EventResponseHandler(10026));
        instructionHandlers.put(REQUIRE_BATTLE_SYNC_NAME, new ResponseRestartHandler(2048,false));
        instructionHandlers.put(CLEAR_BATTLE_SYNC_NAME, new ResponseRestartHandler(2048,true));
        instructionHandlers.put(CLEAR_TIME_OUT_TICK_NAME, new EventResponseHandler(10061));
        instructionHandlers.put(NEW_VERSION_AVAILABLE_NAME, new EventResponseHandler(10062));
        instructionHandlers.put(RUN_DX_NAME, new EventResponseHandler(10063));
        instructionHandlers.put(SERVER_IAP_NAME, new EventResponseHandler(10064));
        instructionHandlers.put(COLLECT_ENV_NAME, new EventResponseHandler(10065));
        instructionHandlers.put(SYNC_GAME_DATA_NAME, new EventResponseHandler(10066));
    }

    @Override
    public void sendRequest(Net.HttpRequest request, ResponseCallback respCallback, boolean showLoading)
    {
        if(showLoading)
        {
            // Posted before the thread starts; each response, failure or cancel task posts 10055
            // when showLoading is set, but SuccessTask does not.
            ServiceLocator.get().getInstance(EventBus.class).post(10054, null);
        }
        if(DEBUG)
        {
            System.out.println("post:"+request.getContent());
            System.out.println("to:"+request.getUrl());
        }
        // A new thread is started for each request, and its only work is the dispatchRequest call.
        new Thread(new RequestTask(this, request, showLoading, respCallback)).start();
    }

    void dispatchRequest(Net.HttpRequest request, boolean showLoading, ResponseCallback respCallback) {
        Gdx.net.sendHttpRequest(request, new ServerResponseListener(this, respCallback, showLoading));
    }

    // Verifies the signed payload, decrypts it and runs the server's instructions.
    void handleResponse(Net.HttpResponse response, String result, ResponseCallback respCallback) {
        EventBus eventBus;
        JsonValue root, instructions, instruction;
        JsonReader reader = new JsonReader();
        try {
            // A parse exception is printed and turned into a null root, so it ends in the error
            // event below rather than propagating.
            root = reader.parse(result);
        } catch (Exception e) {
            e.printStackTrace();
            root = null;
        }

        if (root == null) {
            eventBus = ServiceLocator.get().getInstance(EventBus.class);
            eventBus.post(10056, "Server error 500!");
            return;
        }

        // libGDX getInt without a default throws when the field is missing; ResponseTask catches
        // that and calls callback.failed.
        int scc = root.getInt("scc");
        if (scc == 1) {
            if (null != respCallback) {
                // scc 1 hands the unsigned outer JSON straight to the callback, with no signature
                // check and no server time update.
                respCallback.onSuccessWithData(response, root);
            }
            return;
        }

        if (scc == 2) {
            eventBus = ServiceLocator.get().getInstance(EventBus.class);
            eventBus.post(10056, "Trasnfer error..... scc=2");
            return;
        }

        String data = root.getString("data");
        String sign = root.getString("sign");
        // The sign field must equal the hash of data joined with the cipher key; any mismatch
        // posts an error event and stops before decryption.
        String hex = HashUtil.hash(data + ServerConfig.getCipherKey());
        if (!hex.equals(sign)) {
            eventBus = ServiceLocator.get().getInstance(EventBus.class);
            eventBus.post(10056, "Trasnfer error.....");
            return;
        }

        // The plaintext comes from data decrypted with the sign key; a parse or decrypt exception
        // here is caught by ResponseTask.
        String plain = Base64DesCodec.desDecryptHex(data, ServerConfig.getSignKey());
        JsonValue paramsobject = reader.parse(plain);
        if (DEBUG)
            System.out.println(paramsobject);
        int code = paramsobject.getInt("code");
        if (code != 0) {
            String msg = paramsobject.getString("message", "");
            // A non-zero code with a blank or absent message returns silently, with no event and
            // no callback.
            if (!StringUtils.isBlank(msg)) {
                eventBus = ServiceLocator.get().getInstance(EventBus.class);
                eventBus.post(10056, msg);
            }
            return;
        }

        long time = paramsobject.getLong("time");
        // The time is stored before any instruction runs, so a handler reading
        // ServerConfig.getServerTime sees this response's value.
        ServerConfig.setServerTime(time);
        Json json = new Json();
        instructions = paramsobject.get("instructions");
        if (instructions == null) {
            if (null != respCallback) {
                respCallback.onCompleteWithData(response, paramsobject);
            }
            return;
        }

        boolean handled = false;
        // The instruction name must match a *_NAME constant exactly; unknown names are ignored.
        for (int i = 0; i < instructions.size; i++) {
            instruction = instructions.get(i);
            String instructionName = instruction.getString("instruction");

            app.response.ResponseListener handler = instructionHandlers.get(instructionName);
            if (null != handler) {
                // libGDX Json calls InstructionParams.read on each instruction object. The
                // non-short-circuit |= still runs every later handler after one returns true.
                handled |= handler.handleResponse(response, json.readValue(InstructionParams.class, instruction));
            }
        }

        if (null != respCallback) {
            // If any handler reported true, the callback gets onComplete without data; otherwise
            // it gets the decrypted payload.
            if (handled) {
                respCallback.onComplete(response);
            } else {
                respCallback.onCompleteWithData(response, paramsobject);
            }
        }
    }
}

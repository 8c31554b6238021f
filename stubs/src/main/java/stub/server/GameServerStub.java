/*
 * Stand-in for the game's servers (the *.example hosts the code names: the game API, the time server, the pay
 * notify host and the share page), which are not reachable. One local HTTP server on 127.0.0.1 speaks the protocol
 * the client uses (app.server.CheatClient, app.util.TimeFetchTask, DownloadDialog, the pay checks):
 *
 *   POST /api/dragon/{action}?versionCode=..   game API (GameApi): body = DES hex of the request JSON under the
 *                                              sign key; reply {"scc":0,"data":DES hex of {"code":0,"time":ms,...},
 *                                              "sign":MD5 hex of data + cipher key}; a body that does not decrypt
 *                                              gets {"scc":2}. Queued instructions ride on the next reply.
 *   GET  /api/getCurrTime                      the server clock, decimal ms
 *   GET  /download/{apk}                       a published version's APK, with Content-Length
 *   POST /game/dragon/ucOrderCallBack, /game/dragon/wxpay   pay notify (?outTradeNo=..): the order is paid
 *   GET  /ms/lzqy.shtml                        the invite page the share QR code points at
 *
 * The protocol keys are the client's own setting (app.server.ServerConfig, from the system properties
 * dragon.server.signKey and dragon.server.cipherKey), so both sides always use the same keys. Tests start it with
 * port 0; by hand: see main.
 */
package stub.server;

import app.server.ServerConfig;
import app.util.Base64DesCodec;
import app.util.HashUtil;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class GameServerStub {

    /** The state the requests change and the calls tests (or main) make to set it. */
    public final GameApi api = new GameApi();
    private HttpServer server;

    /** Starts on 127.0.0.1 and the given port (0: any free one). */
    public GameServerStub start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/dragon/", this::gameApi);
        server.createContext("/api/getCurrTime", ex -> send(ex, 200, "text/plain", Long.toString(api.now())));
        server.createContext("/download/", this::download);
        server.createContext("/game/dragon/", this::payNotify);
        server.createContext("/ms/lzqy.shtml", ex -> send(ex, 200, "text/html",
                "<html><body><h1>Join me in the game</h1><p>Scan, download, play.</p></body></html>"));
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** http://127.0.0.1:port, the value for every dragon.host.* setting. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void gameApi(HttpExchange ex) throws IOException {
        String signKey = ServerConfig.getSignKey(), cipherKey = ServerConfig.getCipherKey();
        if (signKey == null || cipherKey == null) {
            send(ex, 500, "text/plain", "server keys not set (dragon.server.signKey, dragon.server.cipherKey)");
            return;
        }
        String action = ex.getRequestURI().getPath().substring("/api/dragon/".length());
        JsonValue request;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            request = new JsonReader().parse(Base64DesCodec.desDecryptHex(body.trim(), signKey));
        } catch (RuntimeException e) {
            request = null;
        }
        if (request == null) {
            send(ex, 200, "application/json", "{\"scc\":2}");
            return;
        }
        JsonValue params = new JsonValue(JsonValue.ValueType.object);
        String error = api.handle(action, query(ex).get("versionCode"), request, params, getUrl());
        params.addChild("code", new JsonValue(error == null ? 0 : 1));
        params.addChild("time", new JsonValue(api.now()));
        if (error != null) {
            params.addChild("message", new JsonValue(error));
        }
        JsonValue instructions = api.takeInstructions();
        if (instructions != null) {
            params.addChild("instructions", instructions);
        }
        String data = Base64DesCodec.desEncryptHex(params.toJson(JsonWriter.OutputType.json), signKey);
        send(ex, 200, "application/json",
                "{\"scc\":0,\"data\":\"" + data + "\",\"sign\":\"" + HashUtil.hash(data + cipherKey) + "\"}");
    }

    private void download(HttpExchange ex) throws IOException {
        byte[] apk = api.apk(ex.getRequestURI().getPath().substring("/download/".length()));
        if (apk == null) {
            send(ex, 404, "text/plain", "no such file");
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(200, apk.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(apk);
        }
    }

    /** The pay vendor tells the server an order is paid (server to server; a test or curl plays the vendor). */
    private void payNotify(HttpExchange ex) throws IOException {
        String order = query(ex).get("outTradeNo");
        if (order == null) {
            send(ex, 400, "text/plain", "FAIL");
            return;
        }
        api.setOrderState(order, GameApi.PAID);
        send(ex, 200, "text/plain", "SUCCESS");
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> map = new HashMap<>();
        String q = ex.getRequestURI().getQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return map;
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * By hand: {@code java -Ddragon.server.signKey=K -Ddragon.server.cipherKey=C stub.server.GameServerStub [port]}
     * (port 8083 if none). Start the game with the same two keys and the dragon.host.* settings it prints.
     */
    public static void main(String[] args) throws IOException {
        GameServerStub stub = new GameServerStub().start(args.length > 0 ? Integer.parseInt(args[0]) : 8083);
        String url = stub.getUrl();
        System.out.println("game server stand-in on " + url + "; start the game with -Ddragon.host.game=" + url
                + " -Ddragon.host.time=" + url + " -Ddragon.host.pay=" + url + " -Ddragon.host.share=" + url);
        if (ServerConfig.getSignKey() == null || ServerConfig.getCipherKey() == null) {
            System.out.println("warning: -Ddragon.server.signKey and -Ddragon.server.cipherKey are not set here;"
                    + " the game API answers 500 until they are (the game needs the same two)");
        }
    }
}

/*
 * Runs the client's request path against a local GameServerStub on the headless backend and checks
 * what reaches the callback and the event bus. Everything lands in one static queue: the callback
 * adds a marker string, the decoded params or the Throwable, and the bus subscribers add each
 * payload, or the event code when the payload is null. send clears the queue, posts a
 * DES-encrypted body, expects 10054 at once and then 10055, and returns the next entry. Tests then
 * read further entries in arrival order. All tests share the server and the queue, so each send
 * depends on the clear at its start.
 */
package app.server;

import static org.junit.Assert.*;

import app.codes.GameConfig;
import app.core.EventBus;
import app.core.ServiceLocator;
import app.testing.GameFixture;
import app.util.Base64DesCodec;
import app.util.HashUtil;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.utils.JsonValue;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import stub.server.GameServerStub;

/** CheatClient against the local server stand-in: signed, encrypted replies and the server's instructions. */
public class CheatClientServerTest {

    /**
     * Started once for the class in start and stopped in stop. Every test posts to this one server
     * and shares its queued order states and instructions.
     */
    static GameServerStub server;
    /**
     * Static because the bus subscribers are registered from a static method. It is a blocking
     * queue so the test can use poll with a timeout for entries that arrive after sendRequest has
     * returned.
     */
    static final BlockingQueue<Object> seen = new LinkedBlockingQueue<>();

    /**
     * Each method adds something different so an assertion can tell which path the client took.
     * onCompleteWithData adds the params themselves, which is what send returns for a good signed
     * reply.
     */
    final ResponseCallback callback = new ResponseCallback() {
        public void onSuccess(Net.HttpResponse r) { seen.add("timeout"); }
        public void onSuccessWithData(Net.HttpResponse r, JsonValue root) { seen.add("plain"); }
        public void onComplete(Net.HttpResponse r) { seen.add("intercepted"); }
        public void onCompleteWithData(Net.HttpResponse r, JsonValue params) { seen.add(params); }
        public void cancelled() { seen.add("cancelled"); }
        // The Throwable itself is queued, so a test can check its type with instanceof.
        public void failed(Throwable t) { seen.add(t); }
    };

    @BeforeClass
    public static void start() throws Exception {
        // A HeadlessApplication is created only when Gdx.app is not one already, because other
        // test classes in the same JVM may have created it.
        if (!(Gdx.app instanceof HeadlessApplication)) new HeadlessApplication(new ApplicationAdapter() {});
        // startServer sets the sign key "signkey8" and moves the server hosts onto the stub. url()
        // therefore has to be built after this line.
        server = GameFixture.startServer();
        EventBus bus = ServiceLocator.get().getInstance(EventBus.class);
        // A null payload is recorded as its code. That is how send can assertEquals(10054, ...)
        // and how a test can expect 9999.
        for (int code : new int[] {10054, 10055, 10056, 9999, 10001}) bus.subscribe(code, p -> seen.add(p == null ? code : p));
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /**
     * SERVER_URL is used as a format with six arguments: the action, the version code and name,
     * the channel, and two zeros. After startServer its host is the stub's.
     */
    static String url(String action) {
        return String.format(GameConfig.SERVER_URL, action, GameConfig.VERSION_CODE, GameConfig.VERSION_NAME, GameConfig.CHANNEL_ID, 0, 0);
    }

    /**
     * Builds the same pay-check body every time except for the order number. For example,
     * payCheck("T-1") carries "outTradeNo":"T-1".
     */
    static String payCheck(String order) {
        return "{\"uuid\":\"u1\",\"outTradeNo\":\"" + order + "\",\"payType\":1,\"restore\":false,\"userName\":\"p\"}";
    }

    /** Sends as the client does (the URL from the setting, the body under a key); returns what came after 10054. */
    Object send(String action, String json, String key) throws InterruptedException {
        // Clearing first keeps entries from an earlier send or test from being read as this one's.
        seen.clear();
        Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.POST);
        request.setUrl(url(action));
        // The body is encrypted under the given key. Only "signkey8" matches the key startServer
        // set, so any other key brings the refusal seen in the second test.
        request.setContent(Base64DesCodec.desEncryptHex(json, key));
        ServiceLocator.get().getInstance(CheatClient.class).sendRequest(request, callback, true);
        // This poll has no timeout, so 10054 must already be queued when sendRequest returns.
        // 10055 may come up to 10 s later.
        assertEquals(10054, seen.poll());
        assertEquals(10055, seen.poll(10, TimeUnit.SECONDS));
        // Returns what follows 10055, or null if nothing comes within 1 s.
        return seen.poll(1, TimeUnit.SECONDS);
    }

    @Test
    public void payCheckAnswersFromTheOrderStateInASignedReply() throws Exception {
        // The stub holds state 1 for order T-1, and the reply's paySuccess is expected to carry
        // that value.
        server.api.setOrderState("T-1", 1);
        JsonValue params = (JsonValue) send("payCheck", payCheck("T-1"), "signkey8");
        assertEquals(1, params.getInt("paySuccess"));
        // After the reply is handled, ServerConfig's server time equals the reply's time field.
        assertEquals(params.getLong("time"), ServerConfig.getServerTime());
        // Order T-2 has no state set, and iapCheck answers it with paySuccess 3.
        assertEquals(3, ((JsonValue) send("iapCheck", payCheck("T-2"), "signkey8")).getInt("paySuccess"));
    }

    @Test
    public void aRequestUnderAnotherKeyOrATamperedReplyIsRefused() throws Exception {
        // Under another key, the entry after 10055 is the refusal string, including scc=2. The
        // next assertion proves nothing else follows.
        assertEquals("Trasnfer error..... scc=2", send("payCheck", payCheck("T-1"), "otherkey"));
        assertNull(seen.poll());

        // Fetches a real signed reply outside the client so its sign can be altered before
        // handling.
        HttpURLConnection c = (HttpURLConnection) new URL(url("payCheck")).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(Base64DesCodec.desEncryptHex(payCheck("T-1"), "signkey8").getBytes());
        String reply = new String(c.getInputStream().readAllBytes());
        // Putting "0" in front of the sign value makes the signature fail to match. The HTTP
        // response passed in is null.
        new CheatClient().handleResponse(null, reply.replace("\"sign\":\"", "\"sign\":\"0"), callback);
        assertEquals("Trasnfer error.....", seen.poll());
        assertNull(seen.poll());
        // Signed data that does not decrypt fails the request.
        String unreadable = "{\"scc\":0,\"data\":\"00\",\"sign\":\"" + HashUtil.hash("00" + ServerConfig.getCipherKey()) + "\"}";
        // The task runs directly on the test thread, so its result is queued before the next poll.
        new ResponseTask(new ServerResponseListener(new CheatClient(), callback, false), null, unreadable).run();
        assertTrue(seen.poll() instanceof Exception);
    }

    @Test
    public void instructionsReachFeatureFlagsAndTheEventBus() throws Exception {
        // Bit 32 is set first so that the disable instruction's effect can be seen.
        FeatureFlags.enable(32);
        // Queued instructions are delivered with the reply to the next request.
        server.api.queueInstruction(ServerProtocol.DISABLE_IAP_NAME, null, null, null, 0, 0);
        server.api.queueInstruction(ServerProtocol.SHOW_MESSAGE_NAME, "Notice", "Maintenance at 3:00", null, 0, 0);
        // The entry right after 10055 is 9999, queued as a code because its payload is null.
        assertEquals(9999, send("getDailyGem", "{\"uuid\":\"u1\",\"userName\":\"p\"}", "signkey8"));
        assertTrue(FeatureFlags.isDisabled(32));
        InstructionParams message = (InstructionParams) seen.poll(1, TimeUnit.SECONDS);
        assertEquals("Maintenance at 3:00", message.str2);
        // The request's own data, with status 0, comes last through onCompleteWithData.
        assertEquals(0, ((JsonValue) seen.poll(1, TimeUnit.SECONDS)).getInt("status"));
        // Each instruction sets or clears its own bit only.
        server.api.queueInstruction(ServerProtocol.LOCK_GAME_NAME, null, null, null, 0, 0);
        server.api.queueInstruction(ServerProtocol.ENABLE_IAP_NAME, null, null, null, 0, 0);
        Object seenNext = send("getDailyGem", "{\"uuid\":\"u1\",\"userName\":\"p\"}", "signkey8");
        while (seenNext != null && !(seenNext instanceof JsonValue)) seenNext = seen.poll(1, TimeUnit.SECONDS); // all handled
        // The enable instruction clears bit 32, and the lock instruction sets bit 64 without
        // touching 32.
        assertFalse(FeatureFlags.isDisabled(32));
        assertTrue(FeatureFlags.isDisabled(64));
    }
}

package app.server;

import static org.junit.Assert.*;

import app.util.Base64DesCodec;
import app.util.HashUtil;
import org.junit.Test;

public class FeatureFlagsTest {

    /** A signed server reply carrying one instruction, as CheatClient checks and decrypts it. */
    private static String reply(String instruction) {
        String data = Base64DesCodec.desEncryptHex("{\"code\":0,\"time\":5,\"instructions\":[{\"instruction\":\""
                + instruction + "\",\"paramStr1\":\"\",\"paramStr2\":\"\",\"paramStr3\":\"\"}]}", ServerConfig.getSignKey());
        return "{\"scc\":0,\"data\":\"" + data + "\",\"sign\":\"" + HashUtil.hash(data + ServerConfig.getCipherKey()) + "\"}";
    }

    @Test
    public void serverInstructionsSetAndClearTheirBitOnly() {
        ServerConfig.setSignKey("signkey8");
        ServerConfig.setCipherKey("cipher");
        CheatClient client = new CheatClient();
        client.handleResponse(null, reply(ServerProtocol.LOCK_GAME_NAME), null);
        client.handleResponse(null, reply(ServerProtocol.DISABLE_IAP_NAME), null);
        assertTrue(FeatureFlags.isDisabled(32));
        assertTrue(FeatureFlags.isDisabled(64));

        client.handleResponse(null, reply(ServerProtocol.ENABLE_IAP_NAME), null);
        assertFalse(FeatureFlags.isDisabled(32));
        assertTrue(FeatureFlags.isDisabled(64));
    }
}

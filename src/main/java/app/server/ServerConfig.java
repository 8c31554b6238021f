package app.server;

public class ServerConfig {
    // The protocol's keys are settings (system properties), read by the local server stand-in too; unset by default.
    private static String cipherKey = System.getProperty("dragon.server.cipherKey");
    private static String signKey = System.getProperty("dragon.server.signKey");
    private static long serverTime;

    public static String getCipherKey() {
        return cipherKey;
    }

    public static void setCipherKey(String cipherKey_) {
        cipherKey = cipherKey_;
    }

    public static String getSignKey() {
        return signKey;
    }

    public static void setSignKey(String signKey_) {
        signKey = signKey_;
    }

    public static long getServerTime(){
        return serverTime;
    }
    public static void setServerTime(long serverTime_)
    {
        serverTime = serverTime_;
    }
}

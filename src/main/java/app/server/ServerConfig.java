package app.server;

public class ServerConfig {
    private static String cipherKey;
    private static String signKey;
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

/*
 * Static Android helpers used by the launcher. They store an interstitial timestamp in shared
 * preferences, hand a downloaded APK to the system installer, and open a store page with
 * fallbacks. Others check external storage state, report device info as JSON, restart the app via
 * AlarmManager, and hex-encode a SHA digest of the signing certificate. The methods are
 * independent; the only state they share is the preferences file named by PREFS_NAME.
 */
package com.privodex.game.master;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.List;
import java.util.UUID;

import androidx.core.content.FileProvider;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.Base64DesCodec;

public class AndroidUtils {

    private static final String MARKET_PACKAGE = "com.google.market";
    private static final String VENDING_PACKAGE = "com.android.vending";
    /**
     * This file name and key are shared by setLastInterstitialTime and getLastInterstitialTime.
     */
    public static final String PREFS_NAME = "privodex.games.fishdefense.prefs";
    public static final String KEY_LAST_INTERSTITIAL_TIME = "last_interstitial_time";

    public static void setLastInterstitialTime(Context mContext, long time) {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // commit writes synchronously, so the value is stored before the method returns.
        prefs.edit().putLong(KEY_LAST_INTERSTITIAL_TIME, time).commit();
    }

    /**
     * The file is looked up in the external storage root. On API 24 and up a FileProvider URI is
     * used, whose authority is the package name plus ".fileprovider"; this must match the manifest
     * provider. Older versions use a file URI, and chmod 644 makes the file readable there. A
     * chmod failure is only printed.
     */
    public static void installApk(Context mContext, String fileName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        final File file = new File(getExternalStorageDir(),fileName);
        try {
            Runtime.getRuntime().exec(new String[] {"chmod", "644", file.getAbsolutePath()});
        }  catch (IOException e) {
            e.printStackTrace();
        }
        intent.setDataAndType(Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file) : Uri.fromFile(file),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mContext.startActivity(intent);
    }

    public static boolean isPackageInstalled(Context mContext, String pkg) {
        PackageManager pm = mContext.getPackageManager();
        try {
            // Any package found counts as installed; NameNotFoundException is the only path that
            // returns false.
            PackageInfo i = pm.getPackageInfo(pkg,PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e){
            return false;
        }
    }

    public static boolean isStorageMounted(){
        // Only a read-write mount counts. A read-only mount returns false here, unlike
        // isStorageAvailable.
        boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());

        if (sdCardExist) {
            return true;
        } else {
            return false;
        }
    }

    /**
     *
     * @param context
     * @return - boolean indicating market is installed or not.
     */
    public static boolean hasMarketInstalled(Context context) {
        // Checks every installed package, including those flagged as uninstalled, against both
        // market package names.
        for (PackageInfo packageInfo : context.getPackageManager()
                .getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES)) {
            if (packageInfo.packageName.equals(MARKET_PACKAGE)
                    || packageInfo.packageName.equals(VENDING_PACKAGE)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Opens the market page for an app.
     *
     * @param context
     *         - application context.
     * @param appPackage
     *         - package of the app to show.
     * @param displayScreenShots
     *         - package of the market app to use; Play Store when empty.
     */
    public static void openMarketPage(Context context, String appPackage, String displayScreenShots) {

        // The first intent is pinned to the given market package, or to VENDING_PACKAGE when that
        // is empty. If nothing resolves the pinned intent, an unpinned market URI is sent instead
        // so any handler can take it. If launching throws ActivityNotFoundException, one more
        // unpinned attempt is made, and its failure is only printed.
        try {
            Intent launcherIntent = new Intent(Intent.ACTION_VIEW);
            if(!TextUtils.isEmpty(displayScreenShots)){
                launcherIntent.setPackage(displayScreenShots);
            }else{
                launcherIntent.setPackage(VENDING_PACKAGE);
            }
            launcherIntent.setData(Uri.parse("market://details?id=" + appPackage));
            List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(launcherIntent, 0);
            if (list != null && list.size() > 0) {
                launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launcherIntent);
            }else{
                launcherIntent = new Intent(Intent.ACTION_VIEW);
                launcherIntent.setData(Uri.parse("market://details?id=" + appPackage));
                launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launcherIntent);
            }
        } catch (android.content.ActivityNotFoundException ignored) {
            ignored.printStackTrace();
            // WARN: No Market handler found.
            // No market install.

                try {
                    Intent launcherIntent = new Intent(Intent.ACTION_VIEW);
                    launcherIntent.setData(Uri.parse("market://details?id=" + appPackage));
                    launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launcherIntent);
                }catch (Exception e){
                    e.printStackTrace();
                }

        }
    }

    public static long getLastInterstitialTime(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Returns -1 when no time has been stored yet.
        return prefs.getLong(KEY_LAST_INTERSTITIAL_TIME, -1);
    }

    public static String getBlankText(Context context){
        // Always returns an empty string; the context is not used.
        StringBuffer stringBuffer = new StringBuffer();

        return stringBuffer.toString();
    }

    public static boolean isStorageAvailable(){
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    public static String getDeviceInfoJson(Context context){
        // If a put throws JSONException, the partly filled object is still serialized and
        // returned.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("brand", Build.BRAND);
            jsonObject.put("model", Build.MODEL);
            jsonObject.put("androidVersion", Build.VERSION.RELEASE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static File getExternalStorageDir(){
        final File dir = Environment.getExternalStorageDirectory();
        // mkdirs also returns false when the directory already exists, so the error log does not
        // by itself mean the directory is missing. The directory is returned either way.
        if(!dir.mkdirs()) {
            Log.e("","Directory not created");
        }
        return dir;
    }

    public static void openMarketPageDefault(Context context, String appPackage) {
        AndroidUtils.openMarketPage(context, appPackage, "");
    }

    public static String generateUuid(){
        // Removing the four dashes leaves 32 hex characters.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    public static void restartApp(Context mContext, int delayMillis){
        // Zero is raised to 1 ms; negative delays are left unchanged.
        if(delayMillis==0){
            delayMillis = 1;
        }
        Log.e("","restarting app");
        Intent restartIntent = mContext.getPackageManager()
                .getLaunchIntentForPackage( mContext.getPackageName() );
        // The pending intent relaunches the app's launch activity with FLAG_ACTIVITY_CLEAR_TOP.
        PendingIntent intent = PendingIntent.getActivity(
                mContext, 0,
                restartIntent, Intent.FLAG_ACTIVITY_CLEAR_TOP );
        AlarmManager manager = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
        // The RTC alarm is set at now plus the delay, and then System.exit(2) ends the process.
        // The relaunch therefore depends on the alarm firing after exit.
        manager.set(AlarmManager.RTC, System.currentTimeMillis()+delayMillis, intent);
        System.exit(2);
    }

    public static String getAppSignatureHash(Context context)
    {
        try
        {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // "SHA" selects SHA-1. Only the first signature is hashed, and the digest is
            // hex-encoded by Base64DesCodec.bytesToHex. Any failure yields an empty string.
            MessageDigest md = MessageDigest.getInstance("SHA");
            md.update(packageInfo.signatures[0].toByteArray());
            byte[] digest = md.digest();
            return new String(Base64DesCodec.bytesToHex(digest));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return "";
    }
}

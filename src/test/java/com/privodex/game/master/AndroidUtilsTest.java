package com.privodex.game.master;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidUtilsTest {

    @Test
    public void marketPageOpensInTheStoreAppElseInAnyMarket() {
        Application app = RuntimeEnvironment.getApplication();
        String page = "market://details?id=" + app.getPackageName();
        AndroidUtils.openMarketPage(app, app.getPackageName(), "cn.ninegame.gamemanager");
        Intent any = shadowOf(app).getNextStartedActivity();
        assertEquals(page, any.getDataString());
        assertNull(any.getPackage());

        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "cn.ninegame.gamemanager";
        store.activityInfo.name = "Market";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(page)).setPackage("cn.ninegame.gamemanager"), store);
        AndroidUtils.openMarketPage(app, app.getPackageName(), "cn.ninegame.gamemanager");
        assertEquals("cn.ninegame.gamemanager", shadowOf(app).getNextStartedActivity().getPackage());
    }
}

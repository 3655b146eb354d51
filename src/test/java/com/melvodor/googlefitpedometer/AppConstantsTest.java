/*
 * Checks that the game app's generated constants resolve in the app Robolectric runs: Manifest's
 * package is the running package, and the R ids give the expected string and an existing drawable.
 * The declared C2D_MESSAGE permission must be signature-protected; getPermissionInfo throws
 * NameNotFoundException when it is not declared, which fails the test.
 */
package com.melvodor.googlefitpedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.PermissionInfo;

import jp.co.evveren.one_piece.promotion2021.Manifest;
import jp.co.evveren.one_piece.promotion2021.resources.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The game app's constant classes name what the running app holds. */
@RunWith(RobolectricTestRunner.class)
public class AppConstantsTest {
    @Test
    public void constantsResolveInTheRunningApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(Manifest.class.getPackage().getName(), app.getPackageName());
        assertEquals("Pedometer", app.getString(R.string.app_name));
        assertNotNull(app.getDrawable(R.drawable.notify_small_icon));
        PermissionInfo permission = app.getPackageManager().getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0);
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, permission.protectionLevel);
    }
}

/*
 * Robolectric tests of UpdateVersionService. Starting it with a URL enqueues an APK download in
 * DownloadManager, and the completion broadcast for a successful download starts the package
 * installer through a FileProvider content URI. When the app may not request installs, a dialog is
 * expected first, and only its positive button leads to the install. Download ids count from 0 in
 * the shadow DownloadManager, and the tests pass them to complete.
 */
package com.zennerel.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.zennerel.client.mvp.ui.aty.MainAty;
import com.zennerel.client.service.UpdateVersionService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.Map;

/** The update APK is downloaded, then installed, asking for the permission first where needed. */
@RunWith(RobolectricTestRunner.class)
public class UpdateVersionServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);

    @Before
    public void clearFileProviderCache() throws Exception {
        // FileProvider keeps its roots in a static cache; each test has its own external files folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so reflection must open it before the map can be cleared.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private ServiceController<UpdateVersionService> start(String url) {
        Intent intent = new Intent(app, UpdateVersionService.class).putExtra("url", url).putExtra("version", "2.13.0");
        // create and startCommand run the service's lifecycle in order, with start id 1.
        return Robolectric.buildService(UpdateVersionService.class, intent).create().startCommand(0, 1);
    }

    /** Broadcasts the completion of download id, finished or not, and returns what was started. */
    private Intent complete(long id, boolean finished) {
        // Only a finished download is marked successful; otherwise the broadcast arrives for a
        // download still in its initial state.
        if (finished) shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Idling the main looper delivers the broadcast before the started activity is read; null
        // means nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static void assertInstalls(Intent install) {
        // Masking the flags checks only that read permission is granted, ignoring any other flags.
        assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive " + Intent.FLAG_GRANT_READ_URI_PERMISSION,
                install.getAction() + " " + install.getType() + " " + (install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION));
        assertTrue(install.getDataString().matches("content://com\\.zennerel\\.android\\.jlfxa\\.FileProvider/downloads/.+\\.apk"));
    }

    @Test
    public void enqueuesTheApkDownloadOnlyForAUrl() {
        // An empty URL must enqueue nothing.
        start("");
        assertEquals(0, shadowOf(downloads).getRequestCount());
        start("http://127.0.0.1/app.apk");
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertEquals("http://127.0.0.1/app.apk", shadowOf(request).getUri().toString());
        // The file lands in the Download folder, named with the version and a trailing number.
        assertTrue(shadowOf(request).getDestination().getPath().matches(".+/Download/.+_v2\\.13\\.0_Z_XAJLF001DZ004_\\d+\\.apk"));
    }

    @Test
    public void finishedDownloadInstallsWhenAllowed() {
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        ServiceController<UpdateVersionService> service = start("http://127.0.0.1/app.apk");
        // A completion that did not succeed starts nothing; the successful one starts the
        // installer.
        assertNull(complete(0, false));
        assertInstalls(complete(0, true));
        // The service stops itself after starting the install, and destroy must unregister its
        // completion receiver.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).isEmpty());
    }

    @Test
    public void notAllowedAsksAndInstallsOnlyOnGrant() {
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        // A MainAty is running before the downloads, as the permission dialog is expected to be
        // shown.
        Robolectric.buildActivity(MainAty.class).setup();
        for (int id = 0; id < 2; id++) {
            ServiceController<UpdateVersionService> service = start("http://127.0.0.1/app.apk");
            // Without the permission, a successful download starts nothing directly and the dialog
            // is expected instead.
            assertNull(complete(id, true));
            // Round 0 presses the negative button and expects no activity; round 1 presses the
            // positive button and expects the install. Each round uses a new service and download
            // id.
            ShadowAlertDialog.getLatestAlertDialog().getButton(id == 0 ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (id == 0) assertNull(next);
            else assertInstalls(next);
            service.destroy();
        }
    }
}

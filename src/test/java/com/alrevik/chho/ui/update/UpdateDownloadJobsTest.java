package com.alrevik.chho.ui.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.launcher.Host.launch;
import static stub.launcher.Host.waitFor;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import cn.zq.mobile.common.otherutil.PathUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alrevik.chho.testing.JobTest;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import stub.launcher.Host;

/** J2: "更新" downloads the new version from the server, checks it and hands it to the installer. */
public class UpdateDownloadJobsTest extends JobTest {

    private JsonObject file;

    @Before
    public void publishTheUpdate() throws Exception {
        // FileProvider keeps its roots per authority for the process; this test's storage is new.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // A phone's shared storage, writable once the permission is granted.
        android.os.Environment.getExternalStorageDirectory().mkdirs();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        file = server.list("updateFiles").get(0).getAsJsonObject();
    }

    /** The server offers version 2.0.0 at the path with the MD5; the app starts and "更新" is tapped. */
    private void offerAndAccept(String path, String md5) {
        server.set("/pub/q/common/checkClientUpdate", "{\"result\":1,\"versionCode\":99,\"marketSupport\":0,"
                + "\"versionName\":\"2.0.0\",\"downUrl\":\"${base}" + path + "\",\"md5\":\"" + md5 + "\",\"updateLog\":\"新版本\"}");
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        launch(launcher);
        waitFor("the update dialog", () -> Host.dialog() instanceof MaterialDialog);
        ((MaterialDialog) Host.dialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    private static Intent installer() {
        Intent install = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().startsWith("content://com.alrevik.chho.FileProvider/"));
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        return install;
    }

    /** The file the installer is given: the provider's "apk" root is the updater's folder. */
    private static byte[] installed(Uri uri) throws Exception {
        return Files.readAllBytes(new File(PathUtils.getInstance().getApkPath(), uri.getLastPathSegment()).toPath());
    }

    @Test
    public void updateDownloadsTheCheckedFileWithProgressAndOpensTheInstaller() throws Exception {
        offerAndAccept(file.get("path").getAsString(), file.get("md5").getAsString());
        waitFor("the progress dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && "更新中....".equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString()));
        MaterialDialog progress = (MaterialDialog) ShadowDialog.getLatestDialog();
        Intent install = installer();
        Host.settle(50);
        assertEquals(100, progress.getCurrentProgress());
        assertArrayEquals(file.get("content").getAsString().getBytes(StandardCharsets.UTF_8), installed(install.getData()));
    }

    @Test
    public void aDownloadThatFailsItsCheckOffersTheRetry() throws Exception {
        // The file is not on the server yet: what comes back is not the package with that MD5.
        offerAndAccept("/download/chho-2.0.0-new.apk", file.get("md5").getAsString());
        waitFor("the retry question", () -> Host.dialog() instanceof AlertDialog);
        AlertDialog retry = (AlertDialog) Host.dialog();
        assertEquals("文件下载失败，是否重试？", shadowOf(retry).getTitle().toString());

        // Published now; the retry gets it.
        file.addProperty("path", "/download/chho-2.0.0-new.apk");
        retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent install = installer();
        assertArrayEquals(file.get("content").getAsString().getBytes(StandardCharsets.UTF_8), installed(install.getData()));
    }
}

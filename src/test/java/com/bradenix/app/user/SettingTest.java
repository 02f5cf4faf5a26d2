/*
 * Exercises the settings screen against the test backend, with a fresh phone number per test
 * created by signUp(), so tests share no account state. It covers the shown details, the nickname
 * edit, log-out, an avatar upload picked from an album, and the update check with download and
 * install. Album is a content provider under the t4.album authority whose query returns the path
 * of a temporary image, so the picked URI resolves to a real file. Failure cases remove a backend
 * context to force a 404 and restore it in finally, so later tests see a working server.
 */
package com.bradenix.app.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.bradenix.app.user.common.Config;
import com.bradenix.app.user.model.http.bean.User;
import com.bradenix.app.user.ui.activity.LoginActivity;
import com.bradenix.app.user.ui.activity.SettingActivity;
import com.bradenix.app.user.utils.CacheUtils;
import com.bradenix.app.user.widget.DownLoadingView2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;

import cn.hutool.http.HttpUtil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingTest extends AppTest {

    /** Registers the phone on the backend with its SMS code and logs in on the app; the started activities are cleared. */
    static void signUp(String phone, String pwd) {
        register(phone, pwd);
        // logIn returns the login activity; clearing what it started gives callers an empty queue
        // of started activities.
        shadowOf(logIn(phone, pwd)).clearNextStartedActivities();
    }

    private static SettingActivity settings(String phone) {
        signUp(phone, "abc123");
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static User cachedUser() {
        return (User) CacheUtils.getInstance().getSerializable("save_user");
    }


    /** Job 14: details shown, nickname changed (empty one refused) on server, cache and screen, then log out. */
    @Test
    public void detailsNicknameAndLogout() {
        SettingActivity s = settings("13700440101");
        // The default nickname is 用户 plus the phone's last four digits: 13700440101 gives 用户0101.
        assertEquals("用户0101", text(s, R.id.name));
        assertEquals("13700440101", text(s, R.id.phone));
        assertEquals("示例停车科技有限公司", text(s, R.id.tv_set_company_name));
        assertEquals("Copyright © 2024 示例停车 版权所有", text(s, R.id.tv_set_company_version));
        assertEquals("V1.5", text(s, R.id.version));

        s.findViewById(R.id.user_name).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.message_tv);
        assertEquals("用户0101", input.getText().toString());
        input.setText("");
        dialog.findViewById(R.id.yes).performClick();
        assertEquals("修改昵称不能为空", ShadowToast.getTextOfLatestToast());
        // An empty nickname is refused on the device, and the dialog stays open for another try.
        assertTrue(dialog.isShowing());
        input.setText("停车达人");
        dialog.findViewById(R.id.yes).performClick();
        // The name changes on screen only after the server replies, so the test waits for it, then
        // checks server and cache.
        waitFor(() -> "停车达人".equals(text(s, R.id.name)));
        assertEquals("停车达人", backend.account("13700440101").get("nickname"));
        assertEquals("停车达人", cachedUser().getNickname());

        s.findViewById(R.id.exit_login).performClick();
        assertNull(cachedUser());
        // Log-out drops save_pos_version as well as the user.
        assertNull(CacheUtils.getInstance().getSerializable("save_pos_version"));
        assertEquals(LoginActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertTrue(s.isFinishing());
    }

    /** Job 14: an avatar picked from the album is uploaded and saved as the account's image. */
    @Test
    public void avatarFromAlbum() throws Exception {
        SettingActivity s = settings("13700440102");
        File image = File.createTempFile("avatar", ".png");
        // The upload reads a real file, and the download below must return exactly these bytes.
        Files.copy(Paths.get("stubs/backend/data/img/avatar.png"), image.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        Album.path = image.getPath();
        Robolectric.setupContentProvider(Album.class, "t4.album");

        s.findViewById(R.id.head_portrait).performClick();
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ListView) content.getChildAt(0)).performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult pick = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Handing back the picked URI starts the upload of the file that Album.path names.
        shadowOf(s).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://t4.album/1")));

        // The cached user gets a non-empty image path only after the upload and the account edit
        // succeed.
        waitFor(() -> !cachedUser().getImg().isEmpty());
        String img = cachedUser().getImg();
        assertEquals(img, backend.account("13700440102").get("img"));
        // The saved img is a path under the backend's base URL, and the bytes served there match
        // the uploaded file.
        assertArrayEquals(Files.readAllBytes(image.toPath()), HttpUtil.downloadBytes(backend.baseUrl() + img));

        backend.server().removeContext("/v1.0/customer/edit");
        try {
            // The same pick with /v1.0/customer/edit removed shows the 404 message and leaves no
            // progress dialog open.
            shadowOf(s).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://t4.album/1")));
            waitFor(() -> "请求地址不存在".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            backend.server().createContext("/v1.0/customer/edit", backend.handler("/v1.0/customer/edit"));
        }
    }

    /** Job 14: the update check says "newest" for an up-to-date app, else offers the new version and downloads and installs it. */
    @Test
    public void updateCheck() throws Exception {
        SettingActivity s = settings("13700440103");
        // External storage is set to the parent of Config.FILE_PATH, so the app's file path lies
        // inside it for this test.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(Config.FILE_PATH).getParent());
        // Emptying FileProvider's static sCache stops it from reusing roots resolved against
        // another storage directory.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(BuildConfig.APPLICATION_ID).versionCode = 3;
        s.findViewById(R.id.set_version).performClick();
        waitFor(() -> "您当前版本已是最新版本，无需更新！".equals(ShadowToast.getTextOfLatestToast()));

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(BuildConfig.APPLICATION_ID).versionCode = 2;
        s.findViewById(R.id.set_version).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("V1.6"));
        // Here the negative button is the one that starts the download.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = shadowOf(s).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The APK saved under Config.UPDATA_FILE must equal the served file byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/data/apk/app-1.6.apk")),
                Files.readAllBytes(Paths.get(Config.UPDATA_FILE, "app-1.6.apk")));

        // A download of app-9.9.apk must fail with 下载失败 and start no install.
        new DownLoadingView2(s).show(backend.baseUrl() + "/apk/app-9.9.apk");
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    public static class Album extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; the test sets the path
         * before registering it.
         */
        static String path;

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // The row has one value, so the query's projection must name exactly one column or
            // addRow throws.
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}

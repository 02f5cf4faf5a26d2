/*
 * Checks the change-password screen against the test backend. submit() fills the three fields,
 * clicks submit and returns the latest toast, so each local check is asserted by its message in
 * the order the screen applies them. The test then covers a wrong old password and a missing
 * modify endpoint, where the request error is shown and the progress dialog is closed. Last comes
 * success, which clears the cached user, starts LoginActivity and lets the new password log in.
 */
package com.bradenix.app.user;

import android.widget.EditText;

import com.bradenix.app.user.model.http.bean.User;
import com.bradenix.app.user.ui.activity.LoginActivity;
import com.bradenix.app.user.ui.activity.SetPwdActivity;
import com.bradenix.app.user.utils.CacheUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SetPwdTest extends AppTest {

    private static String submit(SetPwdActivity a, String old, String pwd, String again) {
        ((EditText) a.findViewById(R.id.oldPassword)).setText(old);
        ((EditText) a.findViewById(R.id.newPassword)).setText(pwd);
        ((EditText) a.findViewById(R.id.newQPassword)).setText(again);
        a.findViewById(R.id.submit).performClick();
        // Returns whatever toast is latest, even if the click showed none, so callers expecting a
        // server reply poll with waitFor instead.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Job 15: the checks in order, a wrong old password, then success drops the cached user, opens login, and the new password logs in. */
    @Test
    public void changePassword() {
        String phone = "13700440201";
        SettingTest.signUp(phone, "abc123");
        SetPwdActivity a = Robolectric.buildActivity(SetPwdActivity.class).setup().get();
        assertEquals("原密码不能为空", submit(a, "", "", "x"));
        assertEquals("新密码不能为空", submit(a, "abc123", "", "x"));
        assertEquals("两次新密码不一致，请检查", submit(a, "abc123", "12", "13"));
        // 123456 is six digits and both entries match, yet it is refused, so the length rule needs
        // more than six characters.
        assertEquals("长度必须大于六位或小于十二位的字母或数字组合，请重新输入", submit(a, "abc123", "123456", "123456"));
        // None of the refused submits reached the server: the stored password is still the old
        // one.
        assertEquals("abc123", backend.account(phone).get("password"));

        submit(a, "wrong1", "xyz789", "xyz789");
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // With this context removed, the backend answers 404, which the app shows as 请求地址不存在. The
        // finally block restores the context so the success case below can run.
        backend.server().removeContext("/v1.0/customer/modify");
        try {
            submit(a, "abc123", "xyz789", "xyz789");
            waitFor(() -> "请求地址不存在".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            backend.server().createContext("/v1.0/customer/modify", backend.handler("/v1.0/customer/modify"));
        }
        submit(a, "abc123", "xyz789", "xyz789");
        waitFor(() -> "修改成功,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(CacheUtils.getInstance().getSerializable("save_user"));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("xyz789", backend.account(phone).get("password"));

        logIn(phone, "xyz789");
        assertEquals(phone, ((User) CacheUtils.getInstance().getSerializable("save_user")).getPhone());
    }
}

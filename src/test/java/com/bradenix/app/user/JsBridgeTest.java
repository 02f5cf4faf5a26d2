/*
 * Exercises the JsOperator that AgentWebActivity exposes to pages as "android": it returns the
 * cached user, the token and the LocationInformation position, posts JSON to the backend with the
 * login, shows toasts, and starts or closes screens. The test signs up first so CacheUtils holds
 * "save_user", then removes it to see the bridge without a login.
 */
package com.bradenix.app.user;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bradenix.app.user.common.LocationInformation;
import com.bradenix.app.user.model.http.bean.User;
import com.bradenix.app.user.presenter.JsOperator;
import com.bradenix.app.user.ui.activity.AgentWebActivity;
import com.bradenix.app.user.ui.activity.LoginActivity;
import com.bradenix.app.user.utils.CacheUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JsBridgeTest extends AppTest {

    /**
     * Takes the last child of lin_layout as the WebView the activity added.
     */
    static WebView webView(AgentWebActivity web) {
        ViewGroup parent = web.findViewById(R.id.lin_layout);
        return (WebView) parent.getChildAt(parent.getChildCount() - 1);
    }

    /** Records the WebView debugging switch, which Robolectric's WebView drops. */
    @Implements(WebView.class)
    public static class DebugSwitch extends ShadowWebView {
        /**
         * Static, so it keeps the last value passed by any WebView during the test.
         */
        static boolean on;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean enabled) {
            on = enabled;
        }
    }

    /** Job 16: the page's "android" bridge gives user, token and position, posts with the token, toasts and closes the web screen. */
    @Test
    @Config(shadows = DebugSwitch.class)
    public void javascriptBridge() {
        Intent signIn = new Intent().putExtra("url", backend.baseUrl() + "/sign.html").putExtra("name", "签到");
        // With no cached user yet, opening the sign page starts LoginActivity.
        AgentWebActivity out = Robolectric.buildActivity(AgentWebActivity.class, signIn).setup().pause().stop().destroy().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
        String phone = "13700440301";
        SettingTest.signUp(phone, "abc123");
        // This cached user's token is what getUser and getLoginToken are compared with below.
        User user = (User) CacheUtils.getInstance().getSerializable("save_user");
        AgentWebActivity web = Robolectric.buildActivity(AgentWebActivity.class, new Intent()
                .putExtra("url", backend.baseUrl() + "/pay/P1001.html").putExtra("name", "停车缴费")).setup().get();
        JsOperator js = (JsOperator) shadowOf(webView(web)).getJavascriptInterface("android");
        // No screen built so far enabled WebView debugging.
        assertFalse(DebugSwitch.on);
        AgentWebActivity mobile = Robolectric.buildActivity(AgentWebActivity.class, new Intent()
                .putExtra("url", backend.baseUrl() + "/mobile/vip.html").putExtra("name", "会员")).setup().get();
        // Member pages get the phone and a device_no appended as query parameters.
        assertTrue(shadowOf(webView(mobile)).getLastLoadedUrl().startsWith(backend.baseUrl() + "/mobile/vip.html?phone=" + phone + "&device_no="));

        User fromPage = new Gson().fromJson(js.getUser(), User.class);
        assertEquals(phone, fromPage.getPhone());
        assertEquals(user.getToken(), fromPage.getToken());
        assertEquals(user.getToken(), js.getLoginToken());

        String reply = js.httpSubmit(backend.baseUrl() + "/v1.0/customer/edit", "{\"nickname\":\"网页昵称\"}");
        assertEquals(200, new Gson().fromJson(reply, JsonObject.class).get("code").getAsInt());
        assertEquals("网页昵称", backend.account(phone).get("nickname"));
        // Same server under another host name; the post is refused with 402 and the nickname stays
        // as it was.
        String otherHost = backend.baseUrl().replace("127.0.0.1", "localhost");
        reply = js.httpSubmit(otherHost + "/v1.0/customer/edit", "{\"nickname\":\"别处昵称\"}");
        assertEquals(402, new Gson().fromJson(reply, JsonObject.class).get("code").getAsInt());
        assertEquals("网页昵称", backend.account(phone).get("nickname"));

        js.showDialog("来自网页");
        assertEquals("来自网页", ShadowToast.getTextOfLatestToast());

        // getAddress reads these static fields at call time.
        LocationInformation.Latitude = 34.2268;
        LocationInformation.Longitude = 108.8856;
        JsonObject position = new Gson().fromJson(js.getAddress(), JsonObject.class);
        assertEquals(34.2268, position.get("Latitude").getAsDouble(), 0);
        assertEquals(108.8856, position.get("Longitude").getAsDouble(), 0);

        js.login();
        // login starts the screen through the application, so the application's shadow records it.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(web.getApplication()).getNextStartedActivity().getComponent().getClassName());

        js.finishActivity();
        assertTrue(web.isFinishing());

        CacheUtils.getInstance().remove("save_user");
        // With the cached user gone the token is null, and a post to the backend's own host is
        // refused with 402 as well.
        assertNull(js.getLoginToken());
        reply = js.httpSubmit(backend.baseUrl() + "/v1.0/customer/edit", "{\"nickname\":\"无人昵称\"}");
        assertEquals(402, new Gson().fromJson(reply, JsonObject.class).get("code").getAsInt());
    }
}

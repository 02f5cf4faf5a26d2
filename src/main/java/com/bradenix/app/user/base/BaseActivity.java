/*
 * Generic base for screens that pairs each activity with a presenter of type P. onCreate fixes the
 * order: inflate layout, hide action bar, bind views, make the status bar transparent, register
 * with AppManager, lock orientation, create and attach the presenter, then call initView,
 * setListen and initData. onDestroy undoes this by unregistering from EventBus, detaching the
 * presenter and removing the activity through AppManager. It also hides the soft keyboard on a
 * touch outside the focused EditText, and gives navigation helpers that apply slide animations.
 */
package com.bradenix.app.user.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bradenix.app.user.R;
import com.bradenix.app.user.app.AppManager;
import com.bradenix.app.user.common.LocationInformation;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<P extends BasePresenter<V>, V extends IBaseView> extends AppCompatActivity implements IBaseView {
    /**
     * Holds the simple name of the runtime subclass, not BaseActivity.
     */
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Nothing here sets this to false, so every screen is locked to portrait.
     */
    private boolean screenISPortrait = true;
    protected P mPresenter;
    FrameLayout frameLayout;
    /**
     * This class never registers with EventBus itself; the flag only gates unregistering a
     * subclass's registration in onDestroy.
     */
    private boolean isOpenEventBus = true;
    private LocationInformation locationInformation;

    protected abstract int setLayoutResourceID();

    protected abstract void initView();

    protected abstract void setListen();

    protected abstract void initData();

    protected abstract P createPresenter();

    /**
     * 重写onCreat()方法 为override方法，被子类调用
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化界面布局
        setContentView(setLayoutResourceID());
        //隐藏头部
        getSupportActionBar().hide();

        //绑定butterknife控件
        if (setLayoutResourceID() != 0) {
            ButterKnife.bind(this);
        }
        //设置状态栏
        setTitleBg(true);
        //将activity加入到app集合中
        AppManager.getInstance().addActivity(BaseActivity.this);
        //设置屏幕是横屏还是竖屏
        if (screenISPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横向
        }
        //判断Presenter是否为空
        if (checkPresenterNull()) {
            mPresenter = createPresenter();
        }
        //绑定View
        if (!checkPresenterNull()) {
            mPresenter.attachView(this);
        }

        // The hooks run after the presenter is attached, so they can use mPresenter.
        initView();
        setListen();
        initData();
    }

    /**
     * 设置状态栏的背景
     *
     * @param overlay 为false时使用浅色状态栏（深色图标）
     */
    public void setTitleBg(boolean overlay) {
        // true gives light status-bar icons, false dark ones. Both branches request layout full
        // screen, so the bar ends up transparent either way.
        if (overlay) {
            fullScreen(BaseActivity.this, true, false, R.color.tran);
        } else {
            fullScreen(BaseActivity.this, true, true, R.color.tran);
        }
    }

    private void fullScreen(final Activity activity, boolean layoutFullScreen, boolean lightStatusBar, int statusBarColor) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // For example, fullScreen(…, true, false, …) sets only SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN,
        // so content draws under a status bar with light icons.
        int option = (layoutFullScreen ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : 0) |
                (lightStatusBar ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
        decorView.setSystemUiVisibility(option);
        // statusBarColor is read only when layoutFullScreen is false.
        window.setStatusBarColor(layoutFullScreen ? Color.TRANSPARENT : ContextCompat.getColor(activity, statusBarColor));
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && imm != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

    }

    /**
     * 点击EditText区域外时隐藏输入键盘
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only a focused EditText can trigger hiding; any other focused view, or none, gives
        // false.
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // For example, left 100 and width 200 give right = 300. Edges are exclusive, so a touch
            // exactly on a border counts as outside.
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN. The event is always passed on afterwards, so the touch
        // still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideSoftInput();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 显示键盘
     */
    public void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && imm != null) {
            imm.showSoftInput(getCurrentFocus(), 0);
        }
    }

    //生命周期

    @Override
    protected void onDestroy() {
        if (isOpenEventBus && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Detaching ends the presenter's requests, so no reply reaches this destroyed activity.
        if (!checkPresenterNull()) {
            mPresenter.detachView();
        }
        //通过AppManager结束该activity
        AppManager.getInstance().finishActivity(BaseActivity.this);
        //手动回收内存
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super, and applies the reverse slide animation.
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    public void startActivity(Class clas, Bundle mBundle) {
        Intent intent = new Intent();
        intent.setClass(this, clas);
        intent.putExtras(mBundle);
        startActivity(intent);
        // overridePendingTransition applies to the activity transition just started, so it has to
        // follow the startActivity call.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public void startActivity(Class clas) {
        Intent intent = new Intent();
        intent.setClass(this, clas);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public void startActivityForResult(Class clas, Bundle mBundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, clas);
        intent.putExtras(mBundle);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * Package-private, so BaseFragment in the same package defines its own version.
     */
    boolean checkPresenterNull() {
        return mPresenter == null;
    }

}

/*
 * Acts as the launch screen, using the activity_web_loading layout. On first run, when the
 * "isFirstIn" preference is absent or true, it shows the agreement dialog. Agreeing stores false
 * and opens LoginActivity two seconds later. Refusing shows a second dialog that either reopens
 * the agreement or closes the screen. Later runs show the cached logo and go to login after the
 * same two-second delay. The shared Handler carries these delayed starts, and onDestroy removes
 * them.
 */
package com.bradenix.app.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bradenix.app.user.R;
import com.bradenix.app.user.common.GlideManager;
import com.bradenix.app.user.model.http.bean.PosVersion;
import com.bradenix.app.user.utils.CacheUtils;
import com.bradenix.app.user.utils.SPUtils;
import com.bradenix.app.user.widget.MyDialog;
import com.bradenix.app.user.widget.UserXYDialog;

public class Welcomectivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback{

    public static final int REQUEST_READ_PHONE_STATE = 8193;

    private UserXYDialog userXYDialog;
    private Boolean isFirstIn = false;
    private MyDialog myDialog;
    /**
     * One Handler holds every delayed navigation, so onDestroy can cancel them all with a single
     * call.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //进入应用时检查是否有用户协议签订
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_loading);
        ImageView imageView = findViewById(R.id.logo_img);
        //读取SharedPreferences中需要的数据
        SPUtils preferences = SPUtils.getInstance();
        //取得相应的值，如果没有该值，说明还未写入，用true作为默认值
        isFirstIn = preferences.getBoolean("isFirstIn", true);
        if (isFirstIn) {
            userXYDialog = new UserXYDialog(this, R.style.loading_dialog);
            userXYDialog.setTitle("温馨提示");
            userXYDialog.setNoIsHide(false);
            userXYDialog.setYesOnclickListener("我同意", new UserXYDialog.onYesOnclickListener() {
                @Override
                public void onYesOnclick() {
                    // Consent is saved before the delay, so it stays recorded even if the screen
                    // closes before login opens.
                    SPUtils.getInstance().put("isFirstIn",false);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(Welcomectivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }, 2000);
                    // The dialog closes right away, and the login screen opens two seconds later
                    // from the posted Runnable.
                    userXYDialog.dismiss();
                }
            });
            userXYDialog.setNoOnclickListener("不同意", new UserXYDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    userXYDialog.dismiss();
                    // Each refusal builds a new MyDialog instance over the dismissed agreement
                    // dialog.
                    myDialog = new MyDialog(Welcomectivity.this, R.style.loading_dialog);
                    myDialog.setNoIsHide(false);
                    myDialog.setTitle("您需要同意本隐私政策才能继续使用示例泊车");
                    myDialog.setMessage("若您不同意本隐私权政策，很遗憾我们无法为您提供服务。");
                    myDialog.setYesOnclickListener("查看协议", new MyDialog.onYesOnclickListener() {
                        @Override
                        public void onYesOnclick() {
                            myDialog.dismiss();
                            // Reopens the same agreement dialog, so the user can move between
                            // agreeing and refusing any number of times.
                            userXYDialog.show();
                        }
                    });
                    myDialog.setNoOnclickListener("不同意并退出APP", new MyDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            myDialog.dismiss();
                            // Exiting just finishes this activity; no login screen is started and
                            // "isFirstIn" stays true.
                            finish();
                        }
                    });
                    myDialog.show();
                }
            });
            userXYDialog.show();
        } else {
            //创建缓存对象
            CacheUtils cacheUtils = CacheUtils.getInstance();
            PosVersion posVersion = (PosVersion) cacheUtils.getSerializable("save_pos_version");
            // The logo is loaded only when PosVersion is cached; otherwise the layout's own image
            // stays.
            if (posVersion != null) {
                GlideManager.showImage(posVersion.getLogo(),imageView);
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(Welcomectivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }, 2000);

        }
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, so a login start still waiting
        // out its two seconds is cancelled when the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}

package com.bradenix.app.user.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.longsh.optionframelibrary.OptionBottomDialog;
import com.bradenix.app.user.R;
import com.bradenix.app.user.app.AppManager;
import com.bradenix.app.user.base.BaseActivity;
import com.bradenix.app.user.common.Config;
import com.bradenix.app.user.common.GlideManager;
import com.bradenix.app.user.contract.SettingContract;
import com.bradenix.app.user.model.http.bean.PosVersion;
import com.bradenix.app.user.model.http.bean.User;
import com.bradenix.app.user.model.http.bean.VersionInfoBean;
import com.bradenix.app.user.presenter.SettingPresenter;
import com.bradenix.app.user.utils.AppUtils;
import com.bradenix.app.user.utils.CacheUtils;
import com.bradenix.app.user.utils.EmptyUtils;
import com.bradenix.app.user.utils.FileUtils;
import com.bradenix.app.user.utils.ImageUtils;
import com.bradenix.app.user.utils.OnSingleClickListener;
import com.bradenix.app.user.utils.Toast;
import com.bradenix.app.user.widget.CircleImageView;
import com.bradenix.app.user.widget.DownLoadingView2;
import com.bradenix.app.user.widget.LoadingViewNew;
import com.bradenix.app.user.widget.MyDialog1;
import com.bradenix.app.user.widget.UpdateDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseActivity<SettingPresenter,SettingContract.SettingIView> implements SettingContract.SettingIView {


    /**
     * Request codes that onActivityResult switches on to tell camera, gallery and crop results
     * apart.
     */
    private static final int TAKE_PHOTO = 1;
    private static final int CHOOSE_PHOTO = 2;
    private static final int CROP_IMAGE = 3;
    @BindView(R.id.exit_login)
    TextView exitLogin;
    @BindView(R.id.head_portrait)
    RelativeLayout headPortrait;
    @BindView(R.id.user_img)
    CircleImageView userImg;
    @BindView(R.id.user_name)
    RelativeLayout userName;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.set_pwd)
    RelativeLayout setPwd;
    @BindView(R.id.set_version)
    RelativeLayout setVersion;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_img)
    ImageView topImg;
    @BindView(R.id.tv_set_company_name)
    TextView company;
    @BindView(R.id.tv_set_company_version)
    TextView version;
    @BindView(R.id.user_agreement)
    TextView userAgreement;
    @BindView(R.id.user_agreements)
    TextView userAgreements;
    @BindView(R.id.version)
    TextView versionNumber;

    /**
     * Download path of the newer build; it stays empty until setVersionInfo finds a higher version
     * code, and the update button checks it before downloading.
     */
    private String apkPath = "";

    LoadingViewNew loadingView;
    private DownLoadingView2 downLoadingView;
    private MyDialog1 myDialog1;
    List<String> stringList = null;
    /**
     * Holds the camera output URI set just before capture, or the content URI returned by the
     * gallery pick.
     */
    private Uri imageUri;
    /**
     * Temp file taken after a camera capture; the CROP_IMAGE branch also decodes from it.
     */
    File filePath;
    private PosVersion posVersion;
    /**
     * Cached user loaded in initView; editOK changes its image or nickname and writes it back
     * under "save_user".
     */
    private User user;
    private Dialog updateDialog;
    /**
     * Keeps the dialog instance so editOK can dismiss it after the server accepts a new nickname.
     */
    String page = "";

    private VersionInfoBean versionInfoBean;
    @Override
    protected SettingPresenter createPresenter() {
        // The loading dialog is built together with the presenter; showLoading and hideLoad use
        // it.
        loadingView = new LoadingViewNew(this);
        return new SettingPresenter();
    }
    @Override
    protected void initView() {
        title.setText("通用设置");
        downLoadingView = new DownLoadingView2(SettingActivity.this);
        //创建缓存对象
        CacheUtils cacheUtils = CacheUtils.getInstance();
        posVersion = (PosVersion) cacheUtils.getSerializable("save_pos_version");
        //获得存入缓存的用户信息
        user = (User) cacheUtils.getSerializable("save_user");
        // Fields are filled only when a cached user exists, and image and nickname only when they
        // are non-empty, so otherwise the layout defaults stay visible.
        if (ObjectUtil.isNotEmpty(user)) {
            if (StrUtil.isNotEmpty(user.getImg())) {
                GlideManager.showImage(posVersion.getImgUrl() + user.getImg(), userImg);
            }
            if (StrUtil.isNotEmpty(user.getNickname())) {
                name.setText(user.getNickname());
            }
            phone.setText(user.getPhone());
        }
        company.setText(posVersion.getServiceCompany());
        version.setText(posVersion.getCopyright());
        // Shows the installed version name with a "V" prefix, e.g. "1.2.0" becomes "V1.2.0".
        versionNumber.setText("V" + AppUtils.getAppVersionName());

    }
    @Override
    protected void setListen() {
        // Both agreement links open AgentWebActivity, passing the page URL from string resources
        // and the title to show as the "url" and "name" extras.
        userAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, AgentWebActivity.class);
                intent.putExtra("url", getResources().getString(R.string.user_agreement));
                intent.putExtra("name", "隐私协议");
                startActivity(intent);
            }
        });

        userAgreements.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent(SettingActivity.this, AgentWebActivity.class);
                intent.putExtra("url", getResources().getString(R.string.user_privacy_agreement));
                intent.putExtra("name", "隐私政策");
                startActivity(intent);
            }
        });
        topImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow closes this screen through AppManager rather than calling
                // finish() directly.
                AppManager.getInstance().finishActivity(SettingActivity.this);
            }
        });
        userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new dialog and stores it in myDialog1, prefilled with the
                // current nickname when there is one.
                myDialog1 = new MyDialog1(SettingActivity.this, R.style.loading_dialog);
                myDialog1.setNoIsHide(false);
                myDialog1.setTitle("修改昵称");
                if (user != null && StrUtil.isNotEmpty(user.getNickname()))
                    myDialog1.setMessage(user.getNickname());
                myDialog1.setNoOnclickListener("取消", new MyDialog1.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        myDialog1.dismiss();
                    }
                });
                myDialog1.setYesOnclickListener("确定", new MyDialog1.onYesOnclickListener() {
                    @Override
                    public void onYesOnclick(String str) {
                        // Empty input keeps the dialog open and shows a toast; non-empty input is
                        // sent as edit type 2 (nickname), which editOK handles.
                        if (StrUtil.isNotEmpty(str)) {
                            mPresenter.edit(str, 2);
                            myDialog1.dismiss();
                        }else {
                            showMessage("修改昵称不能为空");
                        }
                    }
                });
                myDialog1.show();
            }
        });
        setPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(SetPwdActivity.class);
            }
        });
        exitLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //将sp中的数据清空
                boolean clear = CacheUtils.getInstance().clear();
                if (clear) {
                    showMessage("退出成功");
                    AppManager.getInstance().finishAllActivity();
                    startActivity(LoginActivity.class);
                }
            }
        });
        headPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list order fixes the positions used in the switch below: 0 is the camera, 1
                // is the album.
                List<String> list = new ArrayList<>();
                list.add("拍照");
                list.add("从相册选择");

                OptionBottomDialog optionBottomDialog = new OptionBottomDialog(SettingActivity.this, list);
                optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                // EXTRA_OUTPUT makes the camera write the full image to imageUri,
                                // so the result Intent carries no image and TAKE_PHOTO reads a
                                // file instead.
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                imageUri = ImageUtils.getImageUri(SettingActivity.this);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                startActivityForResult(intent, TAKE_PHOTO);
                                optionBottomDialog.dismiss();
                                break;
                            case 1:
                                openAlbum();
                                optionBottomDialog.dismiss();
                                break;
                        }
                    }
                });
            }
        });
        setVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requests version info from the presenter; the answer comes back through
                // setVersionInfo.
                mPresenter.update("2");
            }
        });
    }
    private void openAlbum() {
        // ACTION_PICK on external images returns the chosen item's content URI in the result's
        // getData().
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, CHOOSE_PHOTO);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    Log.i("Test","onActivityResult TakePhoto : "+imageUri);
                    ImageUtils.getTempFile();
                    // The captured image is uploaded from the temp file; the loading dialog shown
                    // here is hidden in editOK.
                    filePath = ImageUtils.getTempFile();
                    Log.d("路径：",filePath.getPath());
                    showLoading();
                    mPresenter.updataFile(filePath.getPath());

                }

                break;
            case CHOOSE_PHOTO:
                if (resultCode == RESULT_OK) {
                    Log.i("Test", "onActivityResult: 执行到打开相册了");
                    Cursor cursor = null;
                    try {
                        imageUri = data.getData();
                        Log.i("Test", "onActivityResult: uriImage is " + imageUri);
                        // The DATA column holds the file path of a media item, which is what
                        // updataFile expects instead of a content URI.
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // Maps the picked content URI to a file path through the DATA column. Any
                        // failure here, including a null cursor, is caught and logged and an open
                        // cursor closed, so no upload or loading dialog follows.
                        cursor = this.getContentResolver().query(imageUri, proj, null, null, null);
                        cursor.moveToFirst();
                        String path = cursor.getString(cursor.getColumnIndex(proj[0]));

                        Log.d(TAG, "路径: "+path);
                        cursor.close();
                        showLoading();
                        mPresenter.updataFile(path);

                    } catch (Exception e) {
                        e.printStackTrace();
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
                break;
            case CROP_IMAGE:
                if (resultCode == RESULT_OK) {

                    Log.i("Test", "onActivityResult: CROP_IMAGE进入了CROP");
                    // A cropped image is decoded from filePath and shown directly, with no upload
                    // in this branch.
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath.toString());
                    userImg.setImageBitmap(bitmap);
                }
                break;

            default:
                break;
        }
    }
    /**
     * Launches the system crop action for uri with a 1:1 aspect and 150x150 PNG output written to
     * saveFile, granting read and write access to the URI; a null uri returns without starting
     * anything.
     */
    private void startImageCrop(File saveFile, Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        Log.i("Test", "startImageCrop: 执行到压缩图片了uri is " + uri);
        intent.setDataAndType(uri, "image/*");
        //授予读取权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        //授予写入权限
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        intent.putExtra("crop", "true");
        int aspectX = 1;
        int aspectY = 1;
        //X方向上的比例
        intent.putExtra("aspectX", aspectX);
        //Y方向上的比例
        intent.putExtra("aspectY", aspectY);
        //裁剪区的宽
        intent.putExtra("outputX", 150);
        //裁剪区的高
        intent.putExtra("outputY", 150);
        //是否保留高宽比
        intent.putExtra("scale", true);
        //输出路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(saveFile));
        //返回格式
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        //是否以bitmap形式返回
        intent.putExtra("return-data", false);
        //判断文件目录是否存在
        if (!saveFile.getParentFile().exists()) {
            saveFile.getParentFile().mkdirs();
        }
        Log.i("Test", "startImageCrop: 即将跳到剪切图片");
        startActivityForResult(intent, CROP_IMAGE);
    }
    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {

    }
    @Override
    public void showLoading() {
        loadingView.show();
    }

    @Override
    public void hideLoad() {
        loadingView.dismiss();
    }
    @Override
    public void showMessage(String message) {
        Toast.toastShow(message);
    }

    @Override
    public void signInFile(String path) {
        mPresenter.edit(path, 1);//1是修改图片
    }

    @Override
    public void editOK(String msg, int type) {
        hideLoad();//隐藏加载框
        switch (type){
            case 1:
                GlideManager.showImage(posVersion.getImgUrl()+msg,userImg);
                user.setImg(msg);
                break;
            case 2:
                user.setNickname(msg);
                name.setText(msg);
                myDialog1.dismiss();
                break;
        }
        //更新缓存内容
        boolean remove = CacheUtils.getInstance().remove("save_user");
        if (remove) {
            CacheUtils.getInstance().put("save_user", user);
        }

    }

    @Override
    public void setVersionInfo(VersionInfoBean versionInfoBean) {
        if (versionInfoBean == null){
            Log.e("版本更新","获取版本信息为空");
            return;
        }
        //apk版本信息bean和本地apk版本对比
        if (AppUtils.getAppVersionCode() < versionInfoBean.getCode()) {
            apkPath = versionInfoBean.getPath();
            this.versionInfoBean =versionInfoBean;
            updateDialog = new UpdateDialog.Builder(this)
                    .setVersionInfoBean(this.versionInfoBean)
                    .setMessage(getString(R.string._update_dialog_msg))
                    .setTitle(getString(R.string._update_dialog_title))
                    .setNegativeButton(getString(R.string._update_dialog_btn_sure), (di, i) -> {
                        //确定按钮方法，判断版本路径是否为空，为空提示用户，不为空删除文件夹内所有apk文件，再开始下载
                        if (EmptyUtils.isEmpty(apkPath)) {
                            showMessage("还未准备好更新，请稍后再试！");
                        } else {
                            // Old files in Config.FILE_PATH are deleted before the download
                            // starts; the download view is shown only on API 26 and above, and on
                            // lower levels the dialog just closes.
                            FileUtils.deleteFilesInDir(Config.FILE_PATH);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                if (EmptyUtils.isNotEmpty(downLoadingView)){
                                    downLoadingView.show(apkPath);
                                }
                            }
                            di.dismiss();
                        }
                    }).setPositiveButton(getString(R.string._update_dialog_btn_cancel), (di, i) -> {
                        //取消按钮方法，关闭弹窗
                        di.dismiss();
                    }).create();
            if (EmptyUtils.isNotEmpty(updateDialog)){
                updateDialog.show();
            }
        }else {
            showMessage("您当前版本已是最新版本，无需更新！");
        }
    }
}

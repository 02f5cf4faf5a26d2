/*
 * Central constants for the app: string keys under which settings and session values are stored or
 * passed (notices, park data, token, user, Bluetooth device info, saved URLs), and absolute folder
 * paths under a pos directory on external storage. Two fields at the end are mutable statics
 * shared across the process.
 */
package com.bradenix.app.user.common;

import android.os.Environment;

import java.io.File;

public final class Config {

    public static final String IN_MESSAGE="in_message";//公告

    public static final String OUT_MESSAGE="out_message";//通知

    public static final String PAY_MESSAGE="pay_message";//支付消息

    public static final String PARK_ID="park-id";//车场ID

    public static final String PARK_COMPANY="park-company";//车场公司

    public static final String PARK_COMPANY_NAME="park-company-name";//车场公司名称

    public static final String PARK_NAME="park-name";//车场名称

    public static final String IS_SAVE_PASSWORD="is-save-password";//是否保存密码标签

    public static final String SAVE_PLATE_NO1="save_plate_no1";//保存上次输入车牌号

    public static final String SAVE_POS_VERSION="save_pos_version";//保存版本信息

    /**
     * The storage paths are built once, when the class is first loaded, by joining the external
     * storage root with pos and a subfolder; each of the four subfolder paths sits under
     * FILE_PATH.
     */
    public static final String CAR_IMAGE=Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+"pos"+ File.separator+"image";

    public static final String CAR_IMAGE_2=Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+"pos"+ File.separator+"luban_disk_cache";

    public static final String CRASH_FILE=Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"pos"+File.separator+"crashLog";

    public static final String UPDATA_FILE=Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"pos"+File.separator+"apk";

    public static final String FILE_PATH=Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"pos";

    public static final String TO_PAY ="to-pay";

    public static final String TO_NOT_PAY ="to-not-pay";

    public static final String SAVE_TOKEN = "save_token";//保存token

    public static final String SAVE_USER="save_user";//保存用户信息

    public static final String SAVE_BLUETOOTH_AUTO_CONNECT="save_auto_connect_bluetooth";//保存蓝牙自动连接

    public static final String ADDRESS = "address";

    public static final String SAVE_BLU_MAC="save_bluetooth_mac"; //保存蓝牙mac地址

    public static final String SERIAL_No="SERIAL_No"; //蓝牙设备SERIAL_No

    public static final String VERSION_No="VERSION_No"; //蓝牙设备VERSION_No

    public static final String SAVE_EXIT_APP_PASSWORD="save_exit_app_password";//退出程序密码

    public static final String SAVE_ABOUT_ME_URL="save_about_me_url";

    public static final String SAVE_FILE_UP_URL="save_file_up_url";

    /**
     * Unlike the constants above, these two are plain mutable statics, so any writer changes them
     * for every reader in the process; cityId starts empty until code assigns a city.
     */
    public static Boolean IS_AUTOMATIC_LOGIN = true;
    public static String cityId = "";

}

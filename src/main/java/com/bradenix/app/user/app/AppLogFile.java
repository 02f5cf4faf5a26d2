/*
 * Builds a text report (Android release, device model, app version name and a throwable's stack
 * trace) and writes such text to a new .txt file under Config.CRASH_FILE, named with the current
 * time string. getStackTraceInfo produces the string and saveThrowableMessage consumes it;
 * MyCrashHandler calls them in that order. Writing happens synchronously, and I/O errors are only
 * printed, never passed back to the caller.
 */
package com.bradenix.app.user.app;

import android.os.Build;
import android.text.TextUtils;

import com.bradenix.app.user.common.Config;
import com.bradenix.app.user.utils.AppUtils;
import com.bradenix.app.user.utils.LogUtils;
import com.bradenix.app.user.utils.TimeUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes crash details to local files. Files go into Config.CRASH_FILE, one file per call, on the
 * caller's thread.
 */
public class AppLogFile {
    /**
     * 获取设备信息及异常堆栈，失败时返回空字符串
     */
    public static String getStackTraceInfo(final Throwable e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = null;
        try {
            pw = new PrintWriter(sw);
            pw.print("Android版本号 :");
            pw.println(Build.VERSION.RELEASE);

            pw.print("手机型号 :");
            pw.println(Build.MODEL);

            pw.print("应用版本号 :");
            pw.println(AppUtils.getAppVersionName());
            // A null throwable makes this call throw a NullPointerException, which the catch turns
            // into the empty result.
            e.printStackTrace(pw);
            return sw.toString();
        } catch (Exception ex) {
            return "";
        } finally {
            // The return value is already taken from the StringWriter before this finally block
            // closes the writer.
            if (pw != null) {
                pw.close();
            }
        }
    }


    /**
     * Null or empty text writes nothing, and so does a failed mkdirs, so a call does not always
     * leave a file behind.
     */
    public static void saveThrowableMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        File fileRoot = new File(Config.CRASH_FILE);
        //先判断文件夹是否存在
        if (!fileRoot.exists()) {
            boolean mkdirs = fileRoot.mkdirs();
            if (mkdirs) {
                writeStringToFile(message, fileRoot);
            }
        } else {
            writeStringToFile(message, fileRoot);
        }
    }

    private static void writeStringToFile(String errorMessage, File folder) {
        // Runs on the caller's thread, so a crash is on disk before the crash handler passes it on.
        ByteArrayInputStream is = null;
        FileOutputStream fos = null;
        try {
            is = new ByteArrayInputStream(errorMessage.getBytes());
            // FileOutputStream opens in overwrite mode, so a second write that gets the same time
            // string replaces the earlier file instead of adding a new one.
            File logFile = new File(folder, TimeUtils.getNowString() + ".txt");
            fos = new FileOutputStream(logFile);
            byte[] buffer = new byte[1024];
            int len = -1;
            // Copies in 1024-byte chunks; for example, a 2500-byte report is written as 1024, 1024
            // and 452 bytes before read returns -1.
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
            // The log shows the folder path, not the name of the file just written.
            LogUtils.e("程序出异常了", "写入本地文件成功：" + folder.getAbsolutePath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

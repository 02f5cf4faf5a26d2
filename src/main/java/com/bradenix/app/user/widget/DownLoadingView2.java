/*
 * Shows a non-cancelable progress dialog while DownloadUtil saves a package from a path into
 * Config.UPDATA_FILE, and copies each progress value into the bar and the percent label. On
 * success it dismisses and hands the file to the system installer through a FileProvider content
 * URI. On failure it dismisses and shows a toast. The same instance can be shown again, since
 * show() resets the progress first.
 */
package com.bradenix.app.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bradenix.app.user.R;
import com.bradenix.app.user.common.Config;
import com.bradenix.app.user.model.http.dowmload.DownloadUtil;
import com.bradenix.app.user.utils.Toast;

import java.io.File;

/**
 * 下载新版本安装包的进度弹窗：下载到 Config.UPDATA_FILE，完成后打开系统安装界面。
 */
public class DownLoadingView2 {

    private final Context context;
    private final Dialog dialog;
    private final ProgressBar progressBar;
    private final TextView percent;
    /**
     * Bound to the main looper whatever thread builds this object, so every posted callback body
     * runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DownLoadingView2(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setContentView(R.layout.dialog_download);
        // Not cancelable: only the success or failure callback closes it.
        dialog.setCancelable(false);
        progressBar = dialog.findViewById(R.id.download_progress);
        percent = dialog.findViewById(R.id.download_percent);
    }

    public void show(String apkPath) {
        // Resets the bar and label so a repeated show() starts at 0% and not at the last run's
        // value.
        progressBar.setProgress(0);
        percent.setText("0%");
        dialog.show();
        // Uses the last path segment as the file name, so "a/b/app.apk" gives "app.apk". With no
        // slash, lastIndexOf is -1 and the whole string is used.
        String fileName = apkPath.substring(apkPath.lastIndexOf('/') + 1);
        // 回调在下载线程里，界面的改动都切回主线程
        DownloadUtil.get().download(apkPath, Config.UPDATA_FILE, fileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloading(int progress) {
                handler.post(() -> {
                    progressBar.setProgress(progress);
                    // The label shows the raw progress value followed by "%".
                    percent.setText(progress + "%");
                });
            }

            @Override
            public void onDownloadSuccess(File file) {
                handler.post(() -> {
                    // Dismissing before starting the installer keeps the dialog from staying
                    // behind over the screen.
                    dialog.dismiss();
                    install(file);
                });
            }

            @Override
            public void onDownloadFailed(Exception e) {
                handler.post(() -> {
                    dialog.dismiss();
                    Toast.toastShow("下载失败");
                });
            }
        });
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority must match the FileProvider the app declares, and the file must lie under
        // one of its configured paths, or getUriForFile throws IllegalArgumentException.
        intent.setDataAndType(FileProvider.getUriForFile(context, "com.bradenix.app.user.fileprovider", file),
                "application/vnd.android.package-archive");
        // READ_URI_PERMISSION lets the installer open the content URI. NEW_TASK allows the start
        // when context is not an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

/*
 * Both methods name the same avatar.jpg in the app cache directory, one as a FileProvider URI and
 * one as a File.
 */
package com.bradenix.app.user.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 拍照换头像用的临时文件：应用缓存目录下的 avatar.jpg（file_paths.xml 的 cache-path）。
 */
public final class ImageUtils {

    /**
     * 相机写入照片的 Uri，通过 FileProvider 给相机应用授权
     */
    public static Uri getImageUri(Context context) {
        // The authority string must match the FileProvider declared in the manifest, or
        // getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, "com.bradenix.app.user.fileprovider", getTempFile());
    }

    /**
     * 与 getImageUri 指向同一个文件，拍照完成后上传它
     */
    public static File getTempFile() {
        return new File(Utils.getApp().getCacheDir(), "avatar.jpg");
    }
}

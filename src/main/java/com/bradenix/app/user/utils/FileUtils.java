/*
 * Recursively empties a directory while keeping the directory itself.
 */
package com.bradenix.app.user.utils;

import java.io.File;

public final class FileUtils {

    /**
     * 删除目录下的所有文件和子目录，保留目录本身。全部删掉（或目录不存在）时返回 true
     */
    public static boolean deleteFilesInDir(String dirPath) {
        File[] files = new File(dirPath).listFiles();
        boolean ok = true;
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Emptied first because File.delete cannot remove a non-empty directory; &=
                    // records any failure without stopping the loop.
                    ok &= deleteFilesInDir(file.getPath());
                }
                ok &= file.delete();
            }
        }
        return ok;
    }
}

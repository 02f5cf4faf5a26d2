/*
 * Downloads a URL to a file in the background with OkHttp and reports progress, success or failure
 * through OnDownloadListener. One lazily created DownloadUtil holds a single OkHttpClient, and
 * every download shares it. download() only queues the call and returns at once. The listener
 * methods then run on OkHttp's callback thread, not on the caller's thread. They arrive as zero or
 * more onDownloading calls, followed by onDownloadFailed or onDownloadSuccess.
 */
package com.bradenix.app.user.model.http.dowmload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {

    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;

    /**
     * The instance is created on the first call, and every later call returns the same one.
     */
    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * @param url             下载连接
     * @param destFileDir     下载的文件储存目录
     * @param destFileName    下载文件名称
     * @param onDownloadListener 下载监听类
     */
    public void download(final String url, final String destFileDir,final String destFileName, final OnDownloadListener onDownloadListener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败
                onDownloadListener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An error status brings an error page, not the file.
                if (!response.isSuccessful()) {
                    response.close();
                    // A non-success status closes the response unread and reports the status code
                    // as the failure, so no file is created.
                    onDownloadListener.onDownloadFailed(new IOException("HTTP " + response.code()));
                    return;
                }
                // The body is copied in 2048-byte chunks, and sum counts the bytes written so far.
                byte[] buf = new byte[2048];
                int len = 0;
                File file = new File(destFileDir);
                if (!file.exists()) {
                    //如果目标文件所在的目录不存在，则创建父目录
                    file.mkdirs();
                }
                // Only the directory is created when it is missing. FileOutputStream then replaces
                // any existing file with the same name.
                File file1 = new File(file, destFileName);
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    inputStream = response.body().byteStream();
                    long total = response.body().contentLength();
                    fileOutputStream = new FileOutputStream(file1);
                    long sum = 0;
                    while ((len = inputStream.read(buf)) != -1) {
                        fileOutputStream.write(buf, 0, len);
                        sum += len;
                        //  计算当前下载百分比，并经由回调传出；长度未知（-1）时不报
                        if (total > 0) {
                            // Example: with sum 1024 of total 4096, the result is 1024/4096*100 =
                            // 25. Progress is reported after every chunk, so the same percent can
                            // repeat several times.
                            int progress = (int) ((sum * 1.0f) / total * 100);

                            onDownloadListener.onDownloading(progress);
                        }

                    }
                    fileOutputStream.flush();
                    //下载完成
                    onDownloadListener.onDownloadSuccess(file1);

                } catch (Exception e) {
                    // Any exception inside the try ends here, including one thrown from a listener
                    // call such as onDownloading or onDownloadSuccess.
                    onDownloadListener.onDownloadFailed(e);
                } finally {
                    // Close failures are ignored because the outcome has already been reported to
                    // the listener.
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException e) {

                    }
                    try {
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } catch (IOException e) {

                    }
                }
            }
        });
    }

    public interface OnDownloadListener {
        /**
         * 下载中
         */
        void onDownloading(int progress);

        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * 下载失败
         */
        void onDownloadFailed(Exception e);
    }

}

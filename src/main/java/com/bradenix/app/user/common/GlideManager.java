/*
 * Single helper that loads an image URL into an ImageView through Glide, keeping memory caching
 * but skipping the disk cache.
 */
package com.bradenix.app.user.common;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bradenix.app.user.model.http.ProjectInit;

/********************
 * Glide 管理器
 ********************/
public final class GlideManager {

    /**
     * 显示图片
     * @param imgUrl 显示图片地址
     * @param imageView 显示图片的ImageView
     */
    public static void showImage(String imgUrl, ImageView imageView) {
        // Using the application context ties the load to the application's lifetime rather than to
        // a screen's.
        Glide.with(ProjectInit.getApplicationContext())
                .load(imgUrl)
                .skipMemoryCache(false)//是否跳过内存缓存，true代表会，false代表不会
                .diskCacheStrategy(DiskCacheStrategy.NONE)//不使用磁盘缓存
                .into(imageView);
    }
}

/*
 * Singleton store mapping each key to one file of Java-serialized data: put writes,
 * getSerializable reads, and remove and clear delete. Every method is synchronized on the one
 * instance, so in this process a read never sees a half-written file.
 */
package com.bradenix.app.user.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 对象缓存：每个 key 一个文件，放在 filesDir/cache-utils 下（清理 HTTP 缓存不会删掉它），
 * 用 Java 序列化保存，重启应用后仍在。
 */
public final class CacheUtils {

    private static final CacheUtils INSTANCE = new CacheUtils();

    private CacheUtils() {
    }

    public static CacheUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 每次从当前 Application 取目录，不持有旧的上下文
     */
    private File dir() {
        return new File(Utils.getApp().getFilesDir(), "cache-utils");
    }

    public synchronized void put(String key, Serializable value) {
        File dir = dir();
        // Runs on every put; when the directory already exists mkdirs just returns false. A write
        // failure is printed and swallowed, so put reports nothing to the caller.
        dir.mkdirs();
        // The key becomes the file name directly, so it must be a valid file name without path
        // separators.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 没有缓存或读取失败时返回 null
     */
    public synchronized Object getSerializable(String key) {
        File file = new File(dir(), key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 删除后该 key 不再存在即返回 true（本来就没有也算成功）
     */
    public synchronized boolean remove(String key) {
        File file = new File(dir(), key);
        return !file.exists() || file.delete();
    }

    /**
     * 删除全部缓存，全部删掉（或本来为空）时返回 true
     */
    public synchronized boolean clear() {
        File[] files = dir().listFiles();
        boolean ok = true;
        if (files != null) {
            for (File file : files) {
                // &= keeps false once any delete fails, but the loop still tries every remaining
                // file.
                ok &= file.delete();
            }
        }
        return ok;
    }
}

package com.bradenix.app.user.model.db;

/**
 * 数据库对象
 */
public interface AppDbHelper {


}

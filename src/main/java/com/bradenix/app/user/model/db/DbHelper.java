package com.bradenix.app.user.model.db;

/**
 * 数据库基类 实现方法
 */
public class DbHelper implements AppDbHelper {

}

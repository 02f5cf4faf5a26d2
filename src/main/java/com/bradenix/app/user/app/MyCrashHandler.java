/*
 * Process-wide uncaught exception handler, kept as a lazily created singleton. init stores the
 * application context, remembers the previously installed default handler and installs this one.
 * On a crash it logs the error, writes a report through AppLogFile, then passes the throwable to
 * the previous handler or kills the process if there was none.
 */
package com.bradenix.app.user.app;

import android.content.Context;
import android.os.Process;
import android.util.Log;

/**
 * 应用程序全局异常捕获记录日志 自动关闭 异常代码
 */
public class MyCrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile MyCrashHandler mCrashHandler;

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private MyCrashHandler() {
    }

    public static MyCrashHandler getInstance() {
        if (mCrashHandler == null) {
            synchronized (MyCrashHandler.class) {
                if (mCrashHandler == null) {
                    mCrashHandler = new MyCrashHandler();
                }
            }
        }
        return mCrashHandler;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
        // init must run once: a second call would record this handler as the previous one, and a
        // crash would then re-enter uncaughtException endlessly.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // 打印出当前调用栈信息
        Log.e("程序出现异常了", "Thread = " + t.getName() + "\nThrowable = " + e.getMessage());
        String stackTraceInfo = AppLogFile.getStackTraceInfo(e);
        Log.e("stackTraceInfo", stackTraceInfo);
        AppLogFile.saveThrowableMessage(stackTraceInfo);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, e);
        } else {
            //杀死该应用进程
            Process.killProcess(Process.myPid());
            System.exit(1);
        }
    }


}

/*
 * A fluent builder collects a title, a message, two button texts with their listeners and a
 * version bean. create() turns them into an AlertDialog whose body appends the version name and
 * the change text below the message. The caller shows the dialog that create() returns.
 */
package com.bradenix.app.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.bradenix.app.user.model.http.bean.VersionInfoBean;

/**
 * 版本更新弹窗：标题、提示语，以及新版本的版本号和更新内容。
 */
public class UpdateDialog {

    public static class Builder {

        private final Context context;
        /**
         * Must be set before create(), which reads its name and content directly.
         */
        private VersionInfoBean versionInfoBean;
        private String title;
        private String message;
        private String negativeText;
        private String positiveText;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setVersionInfoBean(VersionInfoBean versionInfoBean) {
            this.versionInfoBean = versionInfoBean;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog from the current fields, so the builder can be reused
         * after changing a value.
         */
        public Dialog create() {
            // The body is the message, a blank line, "V" plus the version name, a line break, then
            // the content. A name "abc" gives the line "Vabc".
            return new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message + "\n\nV" + versionInfoBean.getName() + "\n" + versionInfoBean.getContent())
                    .setNegativeButton(negativeText, negativeListener)
                    .setPositiveButton(positiveText, positiveListener)
                    .create();
        }
    }
}

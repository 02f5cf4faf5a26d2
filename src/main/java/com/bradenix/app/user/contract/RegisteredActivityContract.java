/*
 * View contract for registration whose only added callback, Back, takes no arguments.
 */
package com.bradenix.app.user.contract;

import com.bradenix.app.user.base.IBaseView;

public class RegisteredActivityContract {
    public interface RegisteredActivityIView extends IBaseView{
        void Back();
    }
}

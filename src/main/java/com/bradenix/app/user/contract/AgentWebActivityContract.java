/*
 * Model and view types for the AgentWeb screen; both add no members.
 */
package com.bradenix.app.user.contract;

import com.bradenix.app.user.base.IBaseView;

public class AgentWebActivityContract {
    public static class AgentWebActivityIModel{

    }

    public interface AgentWebActivityIView extends IBaseView{

    }
}

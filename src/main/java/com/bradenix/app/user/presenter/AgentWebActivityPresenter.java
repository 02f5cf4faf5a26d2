/*
 * Presenter for the web page screen. It only creates its model when constructed and has no request
 * methods of its own.
 */
package com.bradenix.app.user.presenter;

import com.bradenix.app.user.base.BasePresenter;
import com.bradenix.app.user.contract.AgentWebActivityContract;

public class AgentWebActivityPresenter extends BasePresenter<AgentWebActivityContract.AgentWebActivityIView> {
    private AgentWebActivityContract.AgentWebActivityIModel agentWebActivityIModel;

    public AgentWebActivityPresenter() {
        agentWebActivityIModel = new AgentWebActivityContract.AgentWebActivityIModel();
    }
}

/*
 * Request body for unbinding one child, named by its accountBindChildID.
 */
package com.app.bean.withholder;

import com.app.bean.BaseDeleteModel;

/**
 * 校缴通 解除绑定请求 for one bound child.
 */
public class CampusinnWithHolderRemoveReqBean extends BaseDeleteModel {
    private String accountBindChildID;
    /**
     * A primitive, so it is false unless a caller sets it.
     */
    private boolean forceRemove;

    public String getAccountBindChildID() {
        return accountBindChildID;
    }

    public void setAccountBindChildID(String accountBindChildID) {
        this.accountBindChildID = accountBindChildID;
    }

    public boolean isForceRemove() {
        return forceRemove;
    }

    public void setForceRemove(boolean forceRemove) {
        this.forceRemove = forceRemove;
    }
}

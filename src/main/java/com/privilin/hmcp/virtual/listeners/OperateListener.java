package com.privilin.hmcp.virtual.listeners;

import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.views.HmBaseVirtualView;

/** What the key editor bar asks for: add or delete a key, reset, save, leave editing. */
public interface OperateListener {
    void onAdd(HmVirtualViewBean bean);

    /**
     * The key to delete is passed as its view.
     */
    void onDelete(HmBaseVirtualView view);

    void onExit();

    void onReset();

    void onSave(boolean isModified);
}

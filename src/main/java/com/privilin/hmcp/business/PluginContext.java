package com.privilin.hmcp.business;

import android.content.Context;
import android.content.ContextWrapper;

/** The context the SDK's own views are made with when the SDK runs inside a host app. */
public class PluginContext extends ContextWrapper {
    /**
     * Wraps the given context, and every call passes through to it.
     */
    public PluginContext(Context base) {
        super(base);
    }
}

/*
 * Exposes an Android View through its single method, getView.
 */
package com.privilin.hmcp.listeners;

import android.view.View;

public interface IRenderViewBase {
    View getView();
}

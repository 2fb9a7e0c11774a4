/*
 * Works out, at each global layout of an activity's decor view, how much of the window's bottom is
 * covered, and reports that as shown with a height, as floating or as hidden. One layout listener
 * per activity is kept in a static weak map, so a new setListener call can find and remove the
 * previous one first.
 */
package com.privilin.hmcp.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Watches an activity's window for the soft keyboard: shown (with its height), hidden, or floating
 * (a keyboard that takes no room at the bottom).
 */
public class SoftKeyBoardListener {
    /** Below this share of the window's height a change is not a keyboard. */
    private static final float MIN_KEYBOARD_RATIO = 0.15f;
    /**
     * Activities are weak keys and listeners weak values, so the map keeps neither alive; the view
     * tree observer holds the listener while it is registered.
     */
    private static final WeakHashMap<Activity, WeakReference<ViewTreeObserver.OnGlobalLayoutListener>> LISTENERS = new WeakHashMap<>();

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardFlowMode();

        void keyBoardHide();

        void keyBoardShowHeight(int keyBoardShowHeight);
    }

    /** Replaces the activity's listener; null just removes it. */
    public static void setListener(Activity activity, final OnSoftKeyBoardChangeListener listener) {
        if (activity == null) {
            return;
        }
        final View root = activity.getWindow().getDecorView();
        // The old listener comes off before the new one goes on, so repeated calls never stack
        // listeners.
        WeakReference<ViewTreeObserver.OnGlobalLayoutListener> oldRef = LISTENERS.remove(activity);
        ViewTreeObserver.OnGlobalLayoutListener old = oldRef == null ? null : oldRef.get();
        if (old != null) {
            root.getViewTreeObserver().removeOnGlobalLayoutListener(old);
        }
        if (listener == null) {
            return;
        }
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at -1 so the first layout always reports.
            private int lastHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                // Example on a 2400 px root, where the cut-off is 360 (15%). A visible frame
                // ending at 1500 leaves 900 hidden, so keyBoardShowHeight(900) is called. A frame
                // ending at 2280 leaves 120, which gives keyBoardFlowMode. A frame reaching the
                // bottom gives keyBoardHide.
                int hidden = root.getHeight() - visible.bottom;
                // Layouts that leave the covered height unchanged report nothing, so each state is
                // reported once per change.
                if (hidden == lastHeight) {
                    return;
                }
                lastHeight = hidden;
                if (hidden > root.getHeight() * MIN_KEYBOARD_RATIO) {
                    listener.keyBoardShowHeight(hidden);
                } else if (hidden > 0) {
                    listener.keyBoardFlowMode();
                } else {
                    listener.keyBoardHide();
                }
            }
        };
        LISTENERS.put(activity, new WeakReference<>(layoutListener));
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }
}

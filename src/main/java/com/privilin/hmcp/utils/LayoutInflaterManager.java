/*
 * A process-wide singleton that hands out LayoutInflaters with a LayoutInflateFactory attached,
 * keeping one per AssetManager. A cached inflater is reused only for the very same Context object;
 * otherwise a fresh clone replaces the entry.
 */
package com.privilin.hmcp.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.LayoutInflater;

import java.util.HashMap;
import java.util.Map;

public class LayoutInflaterManager {
    private static LayoutInflaterManager sInstance = new LayoutInflaterManager();

    private LayoutInflaterManager() {
    }

    /**
     * Keyed by AssetManager, holding the inflater of the latest context for those assets; not synchronized.
     */
    Map<AssetManager, LayoutInflater> mLayoutInflaterCache = new HashMap<AssetManager, LayoutInflater>();

    public static LayoutInflaterManager getInstance() {
        return sInstance;
    }

    /**
     * Drops every cached inflater along with the contexts they hold.
     */
    public void clear() {
        mLayoutInflaterCache.clear();
    }

    public LayoutInflater getLayoutInflater(Context context) {
        LayoutInflater incache = mLayoutInflaterCache.get(context.getAssets());
        // An identity check: two contexts that share assets keep replacing each other's entry.
        if (incache == null || incache.getContext() != context) {
            incache = LayoutInflater.from(context).cloneInContext(context);
            LayoutInflateFactory factory = new LayoutInflateFactory();
            incache.setFactory2(factory);
            mLayoutInflaterCache.put(context.getAssets(), incache);
        }
        return incache;
    }
}

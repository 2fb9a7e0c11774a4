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
     * Keyed by AssetManager, so contexts that share assets share one inflater; not synchronized.
     */
    Map<AssetManager, LayoutInflater> mLayoutInflaterCache = new HashMap<AssetManager, LayoutInflater>();

    public static LayoutInflaterManager getInstance() {
        return sInstance;
    }

    public void clear() {
        mLayoutInflaterCache.clear();
    }

    public LayoutInflater getLayoutInflater(Context context) {
        LayoutInflater incache = mLayoutInflaterCache.get(context.getAssets());
        if (incache == null) {
            // The clone gets its own Factory2 without changing the inflater returned by
            // LayoutInflater.from.
            incache = LayoutInflater.from(context).cloneInContext(context);
            LayoutInflateFactory factory = new LayoutInflateFactory();
            incache.setFactory2(factory);
            mLayoutInflaterCache.put(context.getAssets(), incache);
        }
        return incache;
    }
}

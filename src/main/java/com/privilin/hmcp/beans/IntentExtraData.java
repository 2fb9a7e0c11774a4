package com.privilin.hmcp.beans;

import java.io.Serializable;
import java.util.HashMap;

/** Extra values the app hands to the cloud game when it starts. */
public class IntentExtraData implements Serializable {
    private HashMap<String, String> stringExtra = new HashMap<>();

    public HashMap<String, String> getStringExtra() {
        return stringExtra;
    }

    public void setStringExtra(HashMap<String, String> stringExtra) {
        // A null map becomes a new empty one, so getStringExtra never returns null.
        this.stringExtra = stringExtra == null ? new HashMap<String, String>() : stringExtra;
    }
}

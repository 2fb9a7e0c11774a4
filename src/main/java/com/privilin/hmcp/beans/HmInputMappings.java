package com.privilin.hmcp.beans;

import java.util.HashMap;
import java.util.Map;

/** The app's input-op configuration: the controls by value, and how far a view control moves. */
public class HmInputMappings {
    public Map<Integer, HmInputMappingContent> mapping = new HashMap<>();
    public double viewMoveOffset;

    @Override
    public String toString() {
        // Prints only the mapping keys, not each control's content.
        return "HmInputMappings{mapping=" + mapping.keySet() + ", viewMoveOffset=" + viewMoveOffset + '}';
    }
}

package com.a3733.gamebox.bean;

/** A download's state as the JS bridge reports it to a web page: task key, state and progress. */
public class WebDownInfo {

    /**
     * All fields are final, so a changed state or progress needs a new object.
     */
    private final String taskKey;
    private final int state;
    private final float progress;

    public WebDownInfo(String taskKey, int state, float progress) {
        this.taskKey = taskKey;
        this.state = state;
        this.progress = progress;
    }
}

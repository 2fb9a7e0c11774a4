/*
 * States of a task; PictureFileCheckTask passes STOPPED's ordinal to onStop.
 */
package com.privilin.hmcp.cloud;

public enum WorkStatus {
    IDLE, RUNNING, STOPPED;
}

package com.a3733.gamebox.bean.rxbus;

/** Posted on RxBus when the user logs out from the settings screen. */
public class LogoutEvent {
}

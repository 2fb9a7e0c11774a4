/*
 * Flags recording which settings the app set itself, plus the app-set sensitivity value.
 */
package com.privilin.hmcp.beans;

public class AppSettingsState {

    public boolean isOperateTypeSetByApp;
    public boolean isSensitivitySetByApp;
    public Float functionSensitivitySetByApp;
    public boolean isTouchModeSetByApp;//本地标志：应用是否设置了触摸模式
}

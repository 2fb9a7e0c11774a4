/*
 * Serializable holder for two strings that set the simulated single or double mouse click.
 */
package com.privilin.hmcp.beans;

import java.io.Serializable;

public class LongTouchExtraInfo implements Serializable {
    public String btn;//模拟鼠标单双击类型配置，在使用代码配置时点“模拟鼠标单双击”按钮时需要把此参数配置为single或double
    public String type;//模拟鼠标单双击类型配置只能和左键配置使用，左键长按模拟双击。使用时配置为double

}

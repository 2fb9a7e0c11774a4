/*
 * Plain serializable settings for one long-press button: its code, the press time in milliseconds,
 * a function value and extra details.
 */
package com.privilin.hmcp.beans;

import java.io.Serializable;

public class LongTouchBtnConfig implements Serializable {
    //这些属性需要使用者设置对应的参数
    public int code;//当前按键的意义
    public long time = 2000;//按键多久的长按响应此按键，单位为毫秒，默认2000
    public int fn = -1;//当前按键的辅助功能特性
    public LongTouchExtraInfo extraInfo;//当前按键的补充信息

}

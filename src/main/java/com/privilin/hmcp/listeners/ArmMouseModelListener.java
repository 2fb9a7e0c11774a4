package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.PointCoord;

/**
 * @Desc: 按键映射界面回调事件
 */
public interface ArmMouseModelListener {
    /**
     *
     * 发送UI事件
     * @param type
     * @param action
     */
    void onInputDeviceSend(int type, int action);
    /**
     * 获取开枪坐标
     *
     * @return PointCoord
     */
    PointCoord onGetFireCoord();

    /**
     * 下发场景控制消息
     * @param name scene name
     * @param content scene content
     */
    public void onSendSceneMessage(String name, String content);
    /**
     * 下发手机数据到云端
     *
     * @param type    数据类型
     * @param content 下发内容
     */
    void onSendMotionEventContent(int type, String content);
}

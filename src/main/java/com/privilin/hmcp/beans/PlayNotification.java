package com.privilin.hmcp.beans;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Description:用于上报客户端事件信息给上层业务，由业务层选择处理
 */
public class PlayNotification implements Serializable{

    private static final long serialVersionUID = 1L;
    /**
     * Type value for an available bandwidth notice.
     */
    public static final int AVAILABLE_BANDWIDTH = 2;
    //通知事件类型
    public int type                  = -1;
    //事件值
    public long value;
    //事件描述
    public byte[] data;
    //信息上报
    public Object payload;



    /**
     * @return the type
     */
    public int getType() {
        return type;
    }

    /**
     * @return the value
     */
    public long getValue() {
        return value;
    }

    /**
     * @return the data
     */
    public byte[] getData() {
        return data;
    }

    /**
     * @param data the data to set
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * @return the payload
     */
    public Object getPayload() {
        return payload;
    }

    /**
     * @param payload the payload to set
     */
    public void setPayload(Object payload) {
        this.payload = payload;
    }

    /**
     * @param type the type to set
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * @param value the value to set
     */
    public void setValue(long value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the bytes themselves, or "null" when data is null.
        return "PlayNotification{" +
                "type=" + type +
                ", value=" + value +
                ", data=" + Arrays.toString(data) +
                ", payload=" + payload +
                '}';
    }
}

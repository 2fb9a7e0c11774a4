/*
 * Serializable wrapper for one integer channel type, read and written through its getter and
 * setter. toString prints it under the field's own name. This helps when logging.
 */
package com.privilin.hmcp.beans;

import java.io.Serializable;

public class MsgChannelType implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Has no initialiser, so it reads 0 until the setter is called; it is package-private, so only
     * this package can reach it directly.
     */
    int hm_sys_config_channelType;
    /**
     * @return the hmsysconfigchanneltype
     */
    public int getHm_sys_config_channelType() {
        return hm_sys_config_channelType;
    }

    /**
     * @param hmsysconfigchanneltype the hmsysconfigchanneltype to set
     */
    public void setHm_sys_config_channelType(int hmsysconfigchanneltype) {
        hm_sys_config_channelType = hmsysconfigchanneltype;
    }

    @Override
    public String toString() {
        return "MsgChannelType{" +
                "hm_sys_config_channelType=" + hm_sys_config_channelType +
                '}';
    }
}

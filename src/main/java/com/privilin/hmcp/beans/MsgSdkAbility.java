/*
 * Serializable holder for one long value named channelType_ability, with a getter, a setter and a
 * log string.
 */
package com.privilin.hmcp.beans;

import java.io.Serializable;

public class MsgSdkAbility implements Serializable {

    private static final long serialVersionUID = 1L;
    long hm_sys_config_channelType_ability;

    public long getHm_sys_config_channelType_ability() {
        return hm_sys_config_channelType_ability;
    }

    public void setHm_sys_config_channelType_ability(long hm_sys_config_channelType_ability) {
        this.hm_sys_config_channelType_ability = hm_sys_config_channelType_ability;
    }

    @Override
    public String toString() {
        // The log label is MSGSDKAbility, not the class name, so searches through logs should use
        // that text.
        return "MSGSDKAbility{" +
                "hm_sys_config_channelType_ability=" + hm_sys_config_channelType_ability +
                '}';
    }
}

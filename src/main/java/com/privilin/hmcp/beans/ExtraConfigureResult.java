/*
 * Result carrying a string-to-string secondary configuration map on top of the BaseResult fields.
 */
package com.privilin.hmcp.beans;

import java.util.HashMap;

public class ExtraConfigureResult extends BaseResult{
    public HashMap<String, String> secondaryConfig;

    @Override
    public String toString() {
        return "ExtraConfigureResult{" +
                "secondaryConfig=" + secondaryConfig +
                '}';
    }
}

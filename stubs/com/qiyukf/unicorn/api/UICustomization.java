// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn, not served). 
// Look of the consultation screen.
package com.qiyukf.unicorn.api;

public class UICustomization {
    public int titleBackgroundResId;
    public String leftAvatar;
    public String rightAvatar;
    public boolean priorityWebAvatar;
    public boolean titleCenter;
}

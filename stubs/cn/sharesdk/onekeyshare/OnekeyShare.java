// Stand-in for MobTech ShareSDK (not served). 
// The one-key share panel; it keeps the platforms to hide.
package cn.sharesdk.onekeyshare;

import java.util.HashSet;

public class OnekeyShare {
    private final HashSet<String> hiddenPlatforms = new HashSet<>();

    public void addHiddenPlatform(String name) {
        hiddenPlatforms.add(name);
    }
}

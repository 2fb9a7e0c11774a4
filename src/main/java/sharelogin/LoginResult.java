package sharelogin;

import java.util.HashMap;

/**
 * Result of a third-party sign-in: the platform and the user data it returned.
 */
public class LoginResult {
    /**
     * The fields are public and mutable; the getters return the stored map itself, not a copy.
     */
    public String platform;
    public HashMap<String, Object> userInfo;

    public LoginResult(String platform, HashMap<String, Object> userInfo) {
        this.platform = platform;
        this.userInfo = userInfo;
    }

    public String getPlatform() {
        return platform;
    }

    public HashMap<String, Object> getUserInfo() {
        return userInfo;
    }
}

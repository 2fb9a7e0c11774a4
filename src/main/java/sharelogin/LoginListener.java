package sharelogin;

import java.util.HashMap;

/**
 * Listener of a third-party sign-in started through LoginApi: onLogin gets the sign-in result,
 * onUserInfo the platform name and the user data the platform returned.
 */
public interface LoginListener {
    /**
     * onLogin carries the same platform and data as one LoginResult.
     */
    boolean onLogin(LoginResult result);

    boolean onUserInfo(String platform, HashMap<String, Object> userInfo);
}

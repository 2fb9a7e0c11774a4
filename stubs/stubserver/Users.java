/*
 * Part of the stand-in for the app's API server (see StubServer): accounts and login tokens.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class Users {

    static final class User {
        final int id;
        String phone;
        String password;
        String nickname;
        String token;
        final Set<String> collections = new LinkedHashSet<>();

        User(int id) {
            this.id = id;
        }
    }

    private final StubServer s;
    final Map<Integer, User> all = new LinkedHashMap<>();
    private final Map<String, User> tokens = new LinkedHashMap<>();

    Users(StubServer s) {
        this.s = s;
    }

    void register() {
    }

    synchronized User find(String token) {
        return token == null || token.isEmpty() ? null : tokens.get(token);
    }

    /** The user of a token; an unknown or missing token gets -2, which the app treats as logged out. */
    synchronized User byToken(String token) throws StubServer.ApiError {
        User u = find(token);
        if (u == null) throw new StubServer.ApiError(-2, "登录已失效，请重新登录");
        return u;
    }
}

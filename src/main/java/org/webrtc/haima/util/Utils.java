/*
 * Static helpers used for logging and address handling. They render exceptions and sockets as
 * one-line strings, bracket IP literals, check whether the caller is on the main thread, make
 * loose IPv4 format checks and remove a key from a map.
 */
package org.webrtc.haima.util;

import android.os.Looper;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URLEncoder;
import java.util.Map;

public class Utils {
    /**
     * Each stack frame goes on its own line, then the whole text is URL-encoded as UTF-8, so
     * newlines become "%0A" and the result fits on a single log line. Any failure returns "BAD
     * Exception" instead of throwing.
     */
    public static String exceptionStackTrace(Exception e) {
        try {
            if (e == null) return "Null Exception";
            StringBuilder sb = new StringBuilder();
            sb.append(e.toString()).append("\n");
            if (e.getStackTrace() != null) {
                for (StackTraceElement ste : e.getStackTrace()) {
                    sb.append(ste.toString()).append("\n");
                }
            }
            return URLEncoder.encode(sb.toString(), "utf-8");
        } catch (Exception ex) {
            return "BAD Exception";
        }
    }

    public static String getIpv6AddressStyle(String ip) {
        String result = ip;

        if (TextUtils.isEmpty(result)) {
            return result;
        }

        result = "[" + ip + "]";

        return result;
    }

    /**
     * Compares the main looper's thread with the current thread; any exception is printed and
     * yields false.
     */
    public static boolean isInMainThread() {
        boolean result = false;
        try {
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isIpv4Address(String ip) {
        boolean result = false;
        try {
            String[] ipList = ip.split("\\.");
            if (ipList.length == 4 && !ip.contains(":")) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static boolean isIpv4AddressWithPort(String ip) {
        boolean result = false;
        if (TextUtils.isEmpty(ip)) {
            return result;
        }

        String[] ipList = ip.split("\\.");
        if (ipList.length == 4 && (ip.split(":").length == 2 || !ip.contains(":"))) {
            result = true;
        }

        return result;
    }

    /**
     * Uses the identity hash, so an overridden hashCode on the object does not change the id.
     */
    public static String objectId(Object o) {
        try {
            if (o != null) {
                return "" + System.identityHashCode(o);
            } else {
                return "null";
            }
        } catch (Exception e) {
            return "Exception.null";
        }
    }

    /**
     * Returns immediately after removing, so the key-set loop never continues over a set it has
     * just modified. A null map or a missing key does nothing.
     */
    public static void removeFromMap(String key, Map<String, ? extends Object> map) {
        if (map == null || !map.containsKey(key)) {
            return;
        }

        for (String temp : map.keySet()) {

            if (TextUtils.equals(key, temp)) {

                map.keySet().remove(temp);

                map.remove(key);
                return;
            }
        }
    }

    /**
     * Returns the exception's text instead of throwing, so it can be used inline in log calls.
     */
    public static String safeToSocketString(String localIp, InetAddress iAddr, SocketAddress rSockAddr) {
        try {
            return toSocketString(localIp, iAddr, rSockAddr);
        } catch (Exception e) {
            return e.toString();
        }
    }

    public static String safeToSocketString(Socket socket) {
        try {
            return toSocketString(socket);
        } catch (Exception e) {
            return e.toString();
        }
    }

    /**
     * Each null argument is shown as "NULL".
     */
    public static String toSocketString(String localIp, InetAddress iAddr, SocketAddress rSockAddr) {
        return String.format("---  localIp: %s, inetAddr: %s, remotSockAddr: %s,  ---",
                localIp == null ? "NULL" : localIp,
                iAddr == null ? "NULL" : iAddr.toString(), rSockAddr == null ? "NULL" : rSockAddr.toString());
    }

    /**
     * Adds the socket's identity id and its connected and closed flags to the addresses; a null
     * socket gives "NULL".
     */
    public static String toSocketString(Socket socket) {
        if (socket == null) return "NULL";
        InetAddress lAddr = socket.getLocalAddress();
        InetAddress iAddr = socket.getInetAddress();
        SocketAddress lSockAddr = socket.getLocalSocketAddress();
        SocketAddress rSockAddr = socket.getRemoteSocketAddress();

        return String.format("--- Socket-%s: %s localAddr: %s, inetAddr: %s, localSockAddr: %s, remotSockAddr: %s, connected: %s, closed: %s ---",
                objectId(socket), socket.toString(), lAddr == null ? "NULL" : lAddr.toString(),
                iAddr == null ? "NULL" : iAddr.toString(), lSockAddr == null ? "NULL" : lSockAddr.toString(), rSockAddr == null ? "NULL" : rSockAddr.toString(),
                socket.isConnected(), socket.isClosed());
    }
}

/*
 * Checks run one at a time on a single background thread, so a burst of failed streams queues its
 * probes instead of opening many sockets at once. postCheckTask returns at once, and its result
 * goes to the debug log and to report event 12057 as one comma-joined line.
 */
package com.privilin.hmcp.utils;

import com.privilin.hmcp.countly.CountlyUtil;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * After a stream fails, checks in the background whether its server still takes a TCP connection,
 * and reports the answer (reachable or not, and how long the connect took).
 */
public class ConnectivityCheck {
    private static final String TAG = "ConnectivityCheck";
    private static final int CONNECT_TIMEOUT_MS = 3000;
    private static final ConnectivityCheck INSTANCE = new ConnectivityCheck();
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public static ConnectivityCheck getInstance() {
        return INSTANCE;
    }

    public void postCheckTask(final String tag, final String ip, final int port) {
        // A missing host or a port of zero or less is dropped here, before a task is queued.
        if (ip == null || ip.isEmpty() || port <= 0) {
            return;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                boolean reachable;
                try (Socket socket = new Socket()) {
                    // Blocks for at most 3000 ms; a timeout, a refused connection or a host that
                    // cannot be resolved all land in the catch and count as unreachable.
                    socket.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT_MS);
                    reachable = true;
                } catch (Exception e) {
                    reachable = false;
                }
                // The time includes name lookup and any wait up to the timeout, so an unreachable
                // line often reads about 3000ms; e.g. tag "pull", port 443, reachable in 35 ms
                // gives "pull,<ip>:443,reachable,35ms".
                String result = tag + "," + ip + ":" + port + "," + (reachable ? "reachable" : "unreachable")
                        + "," + (System.currentTimeMillis() - start) + "ms";
                LogUtils.d(TAG, result);
                CountlyUtil.recordEvent("12057", result);
            }
        });
    }
}

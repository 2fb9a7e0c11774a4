/*
 * Runs the system ping command on one worker thread at a time and reads its standard output into a
 * string. The result is logged, reported as an event and handed to the listener on that worker
 * thread. A trace repeats single pings with a rising hop limit until the host answers or the hop
 * count runs out. mThread and mProcess are the shared state stop() uses to interrupt the worker
 * and kill the running command, and every new measurement calls stop() first.
 */
package com.privilin.hmcp.utils.ping;

import android.content.Context;

import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.utils.LogUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Measures the network path to the stream's host with the system's ping: a plain ping, and a
 * trace (one probe per hop, the hop limit rising). The output goes to the SDK's report events.
 * One measurement runs at a time; stop() ends it.
 */
public class PingManager {
    private static final String TAG = "PingManager";
    private static final PingManager INSTANCE = new PingManager();

    /** The output of a finished measurement (null when it could not run). */
    public interface OnPingListener {
        void onResult(String output);
    }

    private Context mContext;
    /**
     * volatile since the worker writes these while stop() reads and clears them from the calling
     * thread.
     */
    private volatile Process mProcess;
    private volatile Thread mThread;

    public static PingManager getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void ping(final String host, final int times, final int size, final OnPingListener listener) {
        // Counts and sizes below 1 become 1, so ping(host, 0, 0, l) runs "ping -c 1 -s 1 host".
        start("ping", new String[]{"ping", "-c", String.valueOf(Math.max(1, times)), "-s", String.valueOf(Math.max(1, size)), host}, listener);
    }

    public void traceRoute(final String host, final int maxHops, final OnPingListener listener) {
        final int hops = Math.max(1, maxHops);
        stop();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuilder out = new StringBuilder();
                // The loop ends at the hop limit or when stop() interrupts the thread. Each hop
                // adds a line such as "3: " followed by the trimmed output, or "*" when the
                // command could not run.
                for (int ttl = 1; ttl <= hops && !Thread.currentThread().isInterrupted(); ttl++) {
                    String hop = exec(new String[]{"ping", "-c", "1", "-t", String.valueOf(ttl), host});
                    out.append(ttl).append(": ").append(hop == null ? "*" : hop.trim()).append('\n');
                    // The leading space keeps " 100% packet loss" from matching, so only a probe
                    // that got its reply ends the trace early.
                    if (hop != null && hop.contains(" 0% packet loss")) {
                        break;
                    }
                }
                // Reached after an interrupt too, so the listener then gets the hops done so far.
                finish("traceroute", out.toString(), listener);
            }
        }, "hmcp-trace");
        mThread = thread;
        thread.start();
    }

    public void stop() {
        Thread thread = mThread;
        mThread = null;
        if (thread != null) {
            thread.interrupt();
        }
        Process process = mProcess;
        mProcess = null;
        if (process != null) {
            // Killing the command ends its output, which lets a readLine blocked in exec return.
            process.destroy();
        }
    }

    private void start(final String name, final String[] command, final OnPingListener listener) {
        stop();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                finish(name, exec(command), listener);
            }
        }, "hmcp-" + name);
        mThread = thread;
        thread.start();
    }

    private void finish(String name, String output, OnPingListener listener) {
        LogUtils.d(TAG, name + ": " + output);
        // A command that could not run is only logged; the listener still gets null.
        if (output != null) {
            CountlyUtil.recordEvent("12054", name + ": " + output);
        }
        if (listener != null) {
            listener.onResult(output);
        }
    }

    private String exec(String[] command) {
        try {
            Process process = Runtime.getRuntime().exec(command);
            // Stored so stop() can kill this command; a trace overwrites it at every hop.
            mProcess = process;
            StringBuilder out = new StringBuilder();
            // Only standard output is read; anything the command prints to its error stream is not
            // in the result.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    out.append(line).append('\n');
                }
            }
            // The exit code is not looked at, so a ping that got no reply still returns what it
            // printed.
            process.waitFor();
            return out.toString();
        } catch (Exception e) {
            if (e instanceof InterruptedException) {
                // The interrupt flag is set again so the trace loop sees it and stops.
                Thread.currentThread().interrupt();
            }
            LogUtils.e(TAG, "can't run " + command[0] + ": " + e);
            return null;
        }
    }
}

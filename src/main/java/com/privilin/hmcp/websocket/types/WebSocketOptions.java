package com.privilin.hmcp.websocket.types;

/** Settings of one websocket connection (ping interval and timeout in seconds, as the library takes them; connect timeout in ms). */
public class WebSocketOptions {
    /**
     * Both ping settings stay 0 until set.
     */
    private int autoPingInterval;
    private int autoPingTimeout;
    /**
     * At least 1, as the setter keeps it: by default one unanswered ping counts the connection as
     * lost.
     */
    private int autoPingTimeoutCountMax = 1;
    /**
     * 10000 ms, that is 10 s.
     */
    private int socketConnectTimeout = 10000;
    private String[] tlsEnabledProtocols;

    public void setAutoPingInterval(int autoPingInterval) {
        this.autoPingInterval = autoPingInterval;
    }

    public int getAutoPingInterval() {
        return autoPingInterval;
    }

    public void setAutoPingTimeout(int autoPingTimeout) {
        this.autoPingTimeout = autoPingTimeout;
    }

    public int getAutoPingTimeout() {
        return autoPingTimeout;
    }

    /** How many pings in a row may go unanswered before the connection counts as lost. */
    public void setAutoPingTimeoutCountMax(int autoPingTimeoutCountMax) {
        // Zero or negative becomes 1 (0 gives 1, -3 gives 1), so at least one ping is always
        // waited for.
        this.autoPingTimeoutCountMax = Math.max(1, autoPingTimeoutCountMax);
    }

    public int getAutoPingTimeoutCountMax() {
        return autoPingTimeoutCountMax;
    }

    public void setSocketConnectTimeout(int socketConnectTimeout) {
        this.socketConnectTimeout = socketConnectTimeout;
    }

    public int getSocketConnectTimeout() {
        return socketConnectTimeout;
    }

    /** Takes the TLS protocols of the given options (none set: the platform's defaults). */
    public void setTLSEnabledProtocols(WebSocketOptions options) {
        // Null changes nothing. Passing this object itself would change nothing either.
        if (options != null && options != this) {
            // The other options' array is taken as it is, and null is taken too.
            this.tlsEnabledProtocols = options.tlsEnabledProtocols;
        }
    }

    public String[] getTLSEnabledProtocols() {
        return tlsEnabledProtocols;
    }
}

package com.privilin.hmcp.dns.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The service's answer to a host resolution request (13070): one result per host. */
public class DnsRequestIpResult implements Serializable {
    public List<Result> results;

    public static class Result implements Serializable {
        public String host;
        public int code;
        /**
         * Each entry holds the addresses of one family, and its type says which.
         */
        public List<Data> data;

        public static class Data implements Serializable {
            /** 1: IPv4, 2: IPv6. */
            public int type;
            public ArrayList<String> ip;
        }
    }
}

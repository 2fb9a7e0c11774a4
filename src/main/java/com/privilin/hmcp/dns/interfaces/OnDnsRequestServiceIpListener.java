package com.privilin.hmcp.dns.interfaces;

import com.privilin.hmcp.dns.entity.DnsRequestIpResult;

import java.util.List;

/** Answer of the service's host resolution (request 13070). */
public interface OnDnsRequestServiceIpListener {
    void dnsRequestIpResult(List<DnsRequestIpResult.Result> results);

    void dnsRequestIpError(String errorCode, String errorMsg);
}

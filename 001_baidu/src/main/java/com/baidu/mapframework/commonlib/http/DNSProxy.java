/*
 * Contract for resolving a domain to an IP, and for recording and reading back the domains seen at
 * an IP.
 */
package com.baidu.mapframework.commonlib.http;

import java.util.Set;

/**
 * Name resolution for HTTP requests: the IP of a domain, and the domains recorded for an IP.
 */
public interface DNSProxy {

    void putIP2DomainsRecord(String ip, String domain);

    String getIP(String domain);

    Set<String> getDomains(String ip);
}

/*
 * Keeps one shared reverse map from an IP address to the domain names recorded for it, and
 * resolves domains to IPs through the native engine. Callers add pairs with putIP2DomainsRecord,
 * read them with getDomains, and empty the map with clear. The single instance is built by the
 * holder class on the first getInstance call.
 */
package com.baidu.platform.comapi.network;

import com.baidu.mapframework.commonlib.http.DNSProxy;
import com.baidu.platform.comjni.engine.NAEngine;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DNSProxyManager implements DNSProxy {

    private DNSProxyManager() {}

    private static class HOLDER {
        private static final DNSProxyManager INSTANCE = new DNSProxyManager();
    }

    public static DNSProxyManager getInstance() {
        return DNSProxyManager.HOLDER.INSTANCE;
    }

    public void clear(){
        ip2HostsMap.clear();
    }

    private Map<String, Set<String>> ip2HostsMap = new ConcurrentHashMap<>();

    @Override
    public synchronized void putIP2DomainsRecord(String ip, String domain) {
        Set<String> hosts = ip2HostsMap.get(ip);
        if (hosts == null){
            hosts = Collections.newSetFromMap(new ConcurrentHashMap<>());
            ip2HostsMap.put(ip, hosts);
        }
        hosts.add(domain);
    }

    @Override
    public String getIP(String domain) {
        try{
            return NAEngine.getIP(domain);
        }catch(Exception e){
            return null;
        }
    }

    @Override
    public Set<String> getDomains(String ip) {
        // Null for an unrecorded IP; otherwise the stored set itself, so later records show
        // through it.
        return ip2HostsMap.get(ip);
    }

}

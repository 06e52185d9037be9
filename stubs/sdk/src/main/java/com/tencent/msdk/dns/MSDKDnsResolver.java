// Stand-in for Tencent Cloud HTTPDNS (com.tencent.msdk.dns) for local runs and tests.
package com.tencent.msdk.dns;

import android.content.Context;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

/** Resolves host names with the system resolver instead of Tencent's HTTP DNS servers. */
public class MSDKDnsResolver {
    private static final MSDKDnsResolver INSTANCE = new MSDKDnsResolver();

    private volatile DnsConfig config;

    public static MSDKDnsResolver getInstance() {
        return INSTANCE;
    }

    public void init(Context context, DnsConfig config) {
        this.config = config;
    }

    /**
     * Returns "IPv4;IPv6": the first address of each family, or "0" where there is none, so an
     * unknown host gives "0;0".
     */
    public String getAddrByName(String domain) {
        String v4 = "0";
        String v6 = "0";
        try {
            for (InetAddress address : InetAddress.getAllByName(domain)) {
                if ("0".equals(v4) && address instanceof Inet4Address) {
                    v4 = address.getHostAddress();
                } else if ("0".equals(v6) && address instanceof Inet6Address) {
                    v6 = address.getHostAddress();
                }
            }
        } catch (UnknownHostException | SecurityException e) {
            // Nothing resolved: both parts stay "0".
        }
        return v4 + ";" + v6;
    }
}

// Stand-in for Tencent Cloud HTTPDNS (com.tencent.msdk.dns) for local runs and tests.
package com.tencent.msdk.dns;

/**
 * Settings of the resolver. The stand-in resolves through the system resolver, so it keeps only
 * the ids and the timeout; the server address, keys, channel, log level, pre-lookup domains and
 * cache setting are accepted and not needed.
 */
public final class DnsConfig {
    public final String appId;
    public final String dnsId;
    public final int timeoutMills;

    private DnsConfig(Builder builder) {
        this.appId = builder.appId;
        this.dnsId = builder.dnsId;
        this.timeoutMills = builder.timeoutMills;
    }

    public static final class Builder {
        private String appId = "";
        private String dnsId = "";
        private int timeoutMills = 2000;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder dnsId(String dnsId) {
            this.dnsId = dnsId;
            return this;
        }

        public Builder dnsKey(String dnsKey) {
            return this;
        }

        public Builder dnsIp(String dnsIp) {
            return this;
        }

        /** Asks for lookups over HTTP with AES-encrypted requests. */
        public Builder aesHttp() {
            return this;
        }

        public Builder token(String token) {
            return this;
        }

        public Builder logLevel(int logLevel) {
            return this;
        }

        public Builder preLookupDomains(String... domains) {
            return this;
        }

        public Builder timeoutMills(int timeoutMills) {
            this.timeoutMills = timeoutMills;
            return this;
        }

        public Builder enablePersistentCache(boolean enablePersistentCache) {
            return this;
        }

        public DnsConfig build() {
            return new DnsConfig(this);
        }
    }
}

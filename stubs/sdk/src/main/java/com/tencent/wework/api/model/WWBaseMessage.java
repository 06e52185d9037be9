// Stand-in for the WeCom (WeChat Work) share SDK (com.tencent.wework.api) for local runs and tests.
package com.tencent.wework.api.model;

/** What every message carries about the app that sends it. */
public class WWBaseMessage {
    public String appPkg;
    public String appName;
    public String appId;
    public String agentId;
}

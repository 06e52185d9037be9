// Stand-in for the Tencent Cloud COS XML SDK (com.tencent.cos.xml) for local runs and tests.
package com.tencent.cos.xml.transfer;

/** Settings of the transfer manager; the stand-in sends every file in one PUT. */
public class TransferConfig {

    public static class Builder {

        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}

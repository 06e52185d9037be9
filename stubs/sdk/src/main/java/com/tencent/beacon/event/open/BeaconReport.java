// Stand-in for Tencent Beacon analytics (com.tencent.beacon) for local runs and tests.
package com.tencent.beacon.event.open;

public class BeaconReport {

    /** Where Beacon unpacked the native library; there is none here. */
    public static String getSoPath() {
        return null;
    }
}

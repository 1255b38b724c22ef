// Stand-in for the ad SDK's AdRequest (com.google.android.gms.ads), which no registry here
// serves: it only collects the test devices that BannerActivity names. No ad is requested.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {

    public static final String DEVICE_ID_EMULATOR = "emulator";

    private final List<String> testDevices;

    private AdRequest(final List<String> devices) {
        testDevices = devices;
    }

    public List<String> getTestDevices() {
        return testDevices;
    }

    public static class Builder {
        private final List<String> devices = new ArrayList<String>();

        public Builder addTestDevice(final String deviceId) {
            devices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(devices);
        }
    }
}

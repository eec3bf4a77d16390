// Plain stand-in for the ad banner component of the App Inventor runtime. The ad service is not
// rebuilt: no ad is fetched and nothing goes on the network; LoadAd records the request (see
// README).
package com.google.appinventor.components.runtime;

import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ThunkableAdMobBanner extends AndroidViewComponent {
    private final List<String> requestedAds = new ArrayList<>();
    private String adUnitId;
    private boolean testMode;

    public ThunkableAdMobBanner(Form container) {
        super(container, new FrameLayout(container));
    }

    public void AdUnitID(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String AdUnitID() {
        return adUnitId;
    }

    public void TestMode(boolean testMode) {
        this.testMode = testMode;
    }

    /**
     * Records that an ad was requested for the current unit.
     */
    public void LoadAd() {
        requestedAds.add(adUnitId);
    }

    /**
     * The units ads were requested for, oldest first.
     */
    public List<String> requestedAds() {
        return requestedAds;
    }
}

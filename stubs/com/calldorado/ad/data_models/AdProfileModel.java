// Stand-in for the Calldorado SDK's ad profile (AdProfileModel), which the registry does not serve:
// the ad unit, the placement and whether a request should be made, as the SDK hands them to a loader.
package com.calldorado.ad.data_models;

public class AdProfileModel {
    private final String adunitID;
    private final String placement;
    private final boolean fill;

    public AdProfileModel(String adunitID, String placement, boolean fill) {
        this.adunitID = adunitID;
        this.placement = placement;
        this.fill = fill;
    }

    public String getAdunitID() {
        return adunitID;
    }

    public String getPlacement() {
        return placement;
    }

    public boolean shouldFill() {
        return fill;
    }
}

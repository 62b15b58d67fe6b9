// Stand-in for the Chartboost SDK's CBLocation: the named places where ads are cached and shown.
package com.chartboost.sdk;

public class CBLocation {
    public static final String LOCATION_DEFAULT = "Default";
}

// Stand-in for the Chartboost SDK's CBError and its impression errors.
package com.chartboost.sdk.Model;

public class CBError {
    public enum CBImpressionError {
        NOT_STARTED,
        EMPTY_LOCATION
    }
}

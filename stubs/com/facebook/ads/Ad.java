// Stand-in for the Audience Network SDK's Ad: the ad that a listener call comes from.
package com.facebook.ads;

public interface Ad {
}

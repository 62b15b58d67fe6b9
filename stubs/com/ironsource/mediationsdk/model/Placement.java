// Stand-in for the ironSource SDK's Placement, handed to the rewarded video listener.
package com.ironsource.mediationsdk.model;

public class Placement {
}

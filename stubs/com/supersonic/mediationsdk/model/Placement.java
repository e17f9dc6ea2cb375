// Stand-in of the ad mediation library's placement (ads are not served here).
package com.supersonic.mediationsdk.model;

public class Placement
{
	private final String mPlacementName;

	public Placement(String placementName)
	{
		mPlacementName = placementName;
	}

	public String getPlacementName()
	{
		return mPlacementName;
	}
}

// Stand-in of the ad mediation library's entry point (ads are not served here).
package com.supersonic.mediationsdk.sdk;

public class SupersonicFactory
{
	private static final Supersonic sInstance = new Supersonic();

	public static Supersonic getInstance()
	{
		return sInstance;
	}
}

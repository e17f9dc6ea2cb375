// Stand-in of the ad mediation library's error (ads are not served here).
package com.supersonic.mediationsdk.logger;

public class SupersonicError
{
	private final String mMessage;

	public SupersonicError(String message)
	{
		mMessage = message;
	}

	@Override
	public String toString()
	{
		return mMessage;
	}
}

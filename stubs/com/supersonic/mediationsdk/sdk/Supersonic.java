// Stand-in of the ad mediation agent (ads are not served here): once initialised it always has
// a video, and showing it plays it through the listener to its reward; it shows no ad.
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;

import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;

public class Supersonic
{
	private RewardedVideoListener mListener;
	private boolean mInitialized;

	public void setRewardedVideoListener(RewardedVideoListener listener)
	{
		mListener = listener;
	}

	/**
	 * appKey and userId are ignored, and success is reported at once, before this returns.
	 */
	public void initRewardedVideo(Activity activity, String appKey, String userId)
	{
		mInitialized = true;
		mListener.onRewardedVideoInitSuccess();
		mListener.onVideoAvailabilityChanged(true);
	}

	public boolean isRewardedVideoAvailable()
	{
		return mInitialized;
	}

	public void showRewardedVideo(String placementName)
	{
		if (!mInitialized)
		{
			mListener.onRewardedVideoShowFail(new SupersonicError());
			return;
		}
		mListener.onRewardedVideoAdOpened();
		mListener.onVideoStart();
		mListener.onVideoEnd();
		mListener.onRewardedVideoAdRewarded(new Placement(placementName));
		mListener.onRewardedVideoAdClosed();
	}
}

// Stand-in of the ad mediation library's rewarded-video listener (ads are not served here).
package com.supersonic.mediationsdk.sdk;

import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;

public interface RewardedVideoListener
{
	void onRewardedVideoInitSuccess();

	void onRewardedVideoInitFail(SupersonicError error);

	void onVideoAvailabilityChanged(boolean available);

	void onRewardedVideoAdOpened();

	void onVideoStart();

	void onVideoEnd();

	void onRewardedVideoAdRewarded(Placement placement);

	void onRewardedVideoAdClosed();

	void onRewardedVideoShowFail(SupersonicError error);
}

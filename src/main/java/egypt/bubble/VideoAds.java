/*
 * Bridges the Supersonic rewarded-video mediation SDK to native code. The constructor creates the
 * agent stored on the activity, registers itself as the listener and starts the SDK on the UI
 * thread, using the device's Android ID as the user id. Show and canShow go straight to that
 * agent. Among the listener methods, only onRewardedVideoAdRewarded does anything: it reports the
 * placement name to native code as not skipped.
 */
package egypt.bubble;

import android.provider.Settings;

import com.ilyon.crosspromotion.CrossPromotion;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.sdk.RewardedVideoListener;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

public class VideoAds implements RewardedVideoListener
{

	public static native void callBackVideoFinished(String zone , boolean isSkiped);
	
	public static boolean canShow()
	{
		// Calling this before the constructor has set mMediationAgent fails.
		return CarnivalActivity._activity.mMediationAgent.isRewardedVideoAvailable();
	}
	
	public static void Show(String zone)
	{
		// CrossPromotion.nativeOpened is called before each video, just as Buy calls it before a
		// purchase flow.
		CrossPromotion.nativeOpened();
		CarnivalActivity._activity.mMediationAgent.showRewardedVideo(zone);
	}
	
	public static void Hide()
	{
		
	}
	
	public VideoAds() 
	{
		CarnivalActivity._activity.mMediationAgent = SupersonicFactory.getInstance();
		CarnivalActivity._activity.mMediationAgent.setRewardedVideoListener(this);
		CarnivalActivity._activity.runOnUiThread(new Runnable() 
	    {
			@Override
	         public void run() 
	        {

				// The device's Android ID serves as the user id for the mediation SDK.
				String userId = Settings.Secure.getString(CarnivalActivity._activity.getApplicationContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID); 
				String appKey = "YOUR_SUPERSONIC_APP_KEY";
				
				CarnivalActivity._activity.mMediationAgent.initRewardedVideo(CarnivalActivity._activity, appKey, userId);
				  
			}
		});
	
	}
	

	@Override
	public void onVideoAvailabilityChanged(boolean available) {
		
	}

	@Override
	public void onRewardedVideoInitFail(SupersonicError error) {
		
	}

	@Override
	public void onRewardedVideoInitSuccess() {
		
	}
	
	public void CallBackVideoFinished(final String zone , final boolean isSkiped)
	{
		 CarnivalActivity._activity.runOnUiThread(new Runnable() 
		    {
				@Override
				public void run() 
				{
					callBackVideoFinished(zone , isSkiped);  
				}
		    });
	}
	
	
	@Override
	public void onRewardedVideoAdClosed() {
		
	}

	@Override
	public void onRewardedVideoAdOpened() {
		
	}

	@Override
	public void onRewardedVideoAdRewarded(final Placement placement) {
		// Calls native code on whatever thread the SDK delivers this callback on, unlike
		// CallBackVideoFinished, which switches to the UI thread first.
		callBackVideoFinished(placement.getPlacementName() , false);
	}

	@Override
	public void onRewardedVideoShowFail(SupersonicError error) {
		
	}

	@Override
	public void onVideoEnd() {
		
	}

	@Override
	public void onVideoStart() {
		
	}
}

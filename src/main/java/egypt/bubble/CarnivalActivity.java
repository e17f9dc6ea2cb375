/*
 * Hosts the game. On creation it publishes itself through a static field, builds the purchase and
 * video-ad helpers, loads the remote-config values and binds the store's billing service. Prices
 * are fetched only once that service connects, and the binding is released when the activity is
 * destroyed.
 */
package egypt.bubble;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.supersonic.mediationsdk.sdk.Supersonic;

public class CarnivalActivity extends Activity
{
	public static CarnivalActivity _activity;
	public static IInAppBillingService mService;
	public FirebaseRemoteConfig mFirebaseRemoteConfig;
	public Supersonic mMediationAgent;

	InAppPurchases mInAppPurchases;

	private final ServiceConnection mServiceConn = new ServiceConnection()
	{
		@Override
		public void onServiceDisconnected(ComponentName name)
		{
			mService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service)
		{
			// Android delivers this on the main thread after onCreate has returned, so
			// mInAppPurchases is already built, and mService is set before GetAllPrices runs.
			mService = IInAppBillingService.Stub.asInterface(service);
			mInAppPurchases.GetAllPrices();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		_activity = this;

		mInAppPurchases = new InAppPurchases();
		new VideoAds();

		mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
		InAppPurchases.SetValuesFirebase();

		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		// Naming the package makes the intent explicit, which bindService requires for service
		// intents from Android 5.0 on; an implicit one throws there.
		serviceIntent.setPackage("com.android.vending");
		bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		unbindService(mServiceConn);
	}
}

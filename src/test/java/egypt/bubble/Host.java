package egypt.bubble;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;

import engine.NativeSide;
import in.app.billing.IabHelper;

import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The host's part: the store's billing service that bindService reaches, and the launch of the game. */
class Host
{
	/** The store's price list, in US dollars; it doesn't price egypt630coins. */
	static final Map<String, Double> PRICES = Map.of("egypt9coins", 0.99, "egypt30coins", 2.99,
			"egypt95coins", 8.99, "egypt200coins", 17.99, "egyptstarterpack", 1.99);

	static CarnivalActivity start()
	{
		// The stubs keep their records in static fields, which outlive a test. Clearing them makes
		// each start see only its own calls.
		NativeSide.calls.clear();
		IabHelper.paying.clear();
		IabHelper.owned.clear();
		Analytics.tracker.hits.clear();
		// bindService for the store's component gets this Store, so onServiceConnected runs with
		// these prices.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"),
				new IInAppBillingService.Store(PRICES, "USD"));
		CarnivalActivity activity = Robolectric.buildActivity(CarnivalActivity.class).setup().get();
		// The service connection arrives through the main looper. Idling delivers it, so prices
		// are loaded by the time this returns.
		idle();
		return activity;
	}

	/** Runs what waits for the UI thread. */
	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}
}

// Stand-in of the in-app billing helper and its store (not served here). Unpaid: a purchase flow
// ends cancelled unless a test put the SKU into `paying`; `owned` holds purchases not consumed.
package in.app.billing;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class IabHelper
{
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_DEVELOPER_ERROR = 5;
	public static final int IABHELPER_USER_CANCELLED = -1005;

	public static final Set<String> paying = new HashSet<String>();
	public static final Map<String, Purchase> owned = new HashMap<String, Purchase>();

	public interface OnIabSetupFinishedListener
	{
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener
	{
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface QueryInventoryFinishedListener
	{
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnConsumeFinishedListener
	{
	}

	public IabHelper(Context ctx, String base64PublicKey)
	{
	}

	public void enableDebugLogging(boolean enable)
	{
	}

	/**
	 * Reports success at once and binds no billing service, unlike the sample IabHelper, which
	 * binds the store's service first.
	 */
	public void startSetup(OnIabSetupFinishedListener listener)
	{
		listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK));
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData)
	{
		if (sku == null)
		{
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_DEVELOPER_ERROR), null);
		}
		else if (paying.remove(sku))
		{
			Purchase purchase = new Purchase(sku, extraData);
			owned.put(sku, purchase);
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK), purchase);
		}
		else
		{
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED), null);
		}
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener)
	{
		listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK), new Inventory(owned));
	}

	/**
	 * Drops the SKU at once and never calls the listener; the sample helper consumes on a
	 * background thread and then reports to its listener.
	 */
	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener)
	{
		owned.remove(purchase.getSku());
	}
}

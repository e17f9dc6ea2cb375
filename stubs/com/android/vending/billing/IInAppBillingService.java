// Stand-in of the store's billing service (Google Play's), which is not served here.
// Store is the service as the store app runs it, with the price list that whoever registers it hands in.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public interface IInAppBillingService extends IInterface
{
	Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

	abstract class Stub extends Binder implements IInAppBillingService
	{
		private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

		public Stub()
		{
			attachInterface(this, DESCRIPTOR);
		}

		public static IInAppBillingService asInterface(IBinder obj)
		{
			// In this stub only a binder from the same process yields a service and any other
			// gives null, while the AIDL-generated Stub wraps such a binder in a proxy.
			return obj == null ? null : (IInAppBillingService) obj.queryLocalInterface(DESCRIPTOR);
		}

		@Override
		public IBinder asBinder()
		{
			return this;
		}
	}

	class Store extends Stub
	{
		private final Map<String, Double> mPrices;
		private final String mCurrency;

		/** prices: SKU to amount, all in one currency (an ISO 4217 code) */
		public Store(Map<String, Double> prices, String currency)
		{
			mPrices = prices;
			mCurrency = currency;
		}

		/**
		 * Ignores apiVersion, packageName and type, and always answers with response code 0.
		 */
		@Override
		public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle)
		{
			NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
			format.setCurrency(Currency.getInstance(mCurrency));
			ArrayList<String> details = new ArrayList<String>();
			for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST"))
			{
				Double amount = mPrices.get(sku);
				if (amount == null)
					continue;
				try
				{
					JSONObject object = new JSONObject();
					object.put("productId", sku);
					object.put("price", format.format(amount));
					object.put("price_amount_micros", Long.toString(Math.round(amount * 1000000)));
					object.put("price_currency_code", mCurrency);
					details.add(object.toString());
				}
				catch (JSONException e)
				{
					throw new IllegalStateException(e);
				}
			}
			Bundle answer = new Bundle();
			answer.putInt("RESPONSE_CODE", 0);
			answer.putStringArrayList("DETAILS_LIST", details);
			return answer;
		}
	}
}

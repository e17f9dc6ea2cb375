/*
 * Wraps the Google Play in-app billing helper for a native game layer. The constructor builds the
 * helper, fills the id-to-SKU maps and starts setup. Buy launches a purchase flow whose result
 * lands in mPurchaseFinishedListener, and RestorePurchases queries owned items. Both report to
 * native code through callBackPurchaseSuccess(product, status), where status 1 is a failure, 2 is
 * cancelled, rejected or nothing restored, 3 is bought and 4 is restored. GetAllPrices fills
 * display prices and numeric prices for analytics. All methods share the static maps, so the
 * constructor must run first, and SetValuesFirebase may later swap the starter-pack SKU under key
 * 17.
 */
package egypt.bubble;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.ilyon.crosspromotion.CrossPromotion;

import in.app.billing.IabHelper;
import in.app.billing.IabResult;
import in.app.billing.Inventory;
import in.app.billing.Purchase;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchases {
	
	
	/**
	 * Null until the constructor runs, which is why Buy and RestorePurchases check it before use.
	 */
	public static IabHelper mHelper;
	private static final int RC_REQUEST = 10001;
	/**
	 * Set once by the first price GetAllPrices parses and never reset, so that SKU's currency code
	 * is used for every analytics record.
	 */
	public static boolean has_currency = false;
	/**
	 * Maps the game's product key to a Play SKU, and reverseItems holds the inverse; any change
	 * must update both maps together, as SetValuesFirebase does.
	 */
	public static HashMap<Integer, String> items;
	public static HashMap<String, Integer> reverseItems;
	/**
	 * The success path unboxes the entry for the bought SKU, so GetAllPrices must have stored a
	 * price for it before a purchase completes.
	 */
	public static HashMap<String, Double> skuPrices;
	public static String current_currency = "";
	/**
	 * These initializers read resources from CarnivalActivity._activity when the class loads, so
	 * that activity must already be set before anything touches this class.
	 */
	public static String starter_pack_discount_id = CarnivalActivity._activity.getResources().getString(R.string.starter_pack_discount_id);				
	public static Integer starter_pack_coins_amount = CarnivalActivity._activity.getResources().getInteger(R.integer.starter_pack_coins_amount);
	public static Integer starter_pack_discount_percentage = CarnivalActivity._activity.getResources().getInteger(R.integer.starter_pack_discount_percentage);		
	public static Integer starter_pack_timing = CarnivalActivity._activity.getResources().getInteger(R.integer.starter_pack_timing);
	
	
	public static HashMap<Integer, String> prices;
	
	/**
	 * A failure reports status 1, or 2 if the user cancelled, and a payload mismatch reports 2. A
	 * valid purchase is handled only if its SKU is in items. It is then consumed, reported with
	 * status 3 and sent to analytics. Any other SKU gets no callback at all.
	 */
	static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
	{
		@Override
		public void onIabPurchaseFinished(final IabResult result, final Purchase purchase) 
	    {
	    	
	        if (result.isFailure()) 
	                     
	        {
	        	CarnivalActivity._activity.runOnUiThread(new Runnable() 
		{

			@Override
			public void run() {
				if (result.getResponse() == IabHelper.IABHELPER_USER_CANCELLED)
				{
					callBackPurchaseSuccess(0 , 2);
				}
				else
				{
		    		callBackPurchaseSuccess(0 , 1);
				}
			}
	        	});
	        }
	        else if (!verifyDeveloperPayload(purchase))
	        {
	        	CarnivalActivity._activity.runOnUiThread(new Runnable() 
	    		{

    			@Override
    			public void run() {
    				
    				callBackPurchaseSuccess(0 , 2);   				    				
	        }
	    		});
	        }
	        else
	        {
	        	if (InAppPurchases.items.containsValue(purchase.getSku()))
	            {
	            	CarnivalActivity._activity.runOnUiThread(new Runnable() 
	        		{
	    
	        			@Override
	        			public void run() {
	        				
	        				// Consuming with no listener lets the product be bought again; the
	        				// consume result is never checked, and success is reported without
	        				// waiting for it.
	        				mHelper.consumeAsync(purchase, null);
	    					
	                		callBackPurchaseSuccess(InAppPurchases.reverseItems.get(purchase.getSku()) , 3);
	                		
	                		double value = skuPrices.get(purchase.getSku());
	                		
	                		Analytics.ecommerceTrans(purchase.getSku(), value, InAppPurchases.current_currency);
	                		Analytics.ecommerceItem(purchase.getSku(), purchase.getSku(), "", value, 1L, InAppPurchases.current_currency);
	        				
	        	        }
	        	    });
	            }
	        }
	    }
	};
	
	public InAppPurchases()
	{
		// The app's Play licensing public key, which the helper uses to check purchase signatures.
		String base64EncodedPublicKey =  "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAmMrralZlZGvSGCE9O760IAhsjLHFtx36ramKaOjs80b0ITlUxnVcF4AoSpeTIKNQsnPqimH6jcBE4gfJrV7f08XqJnpbC8vhfCEqxyu3Kk9c2TOd6hPOvNN7YmCeE26c3ZSYY+dSPoetuRL755W6c7u+oNc5rz96i5p8q/fU1FPPGpEz+YXg0bBTlaZSEwRwgz206oJC8y8B9r4F7IJ1oxbhsElvYUS5PbeGZHBr+Y4LyCXMSFMxPYWh3Q7qqUF0AlT7Az8ihJe8BE4ZSduud8gOWEcyqRDXXcpeKk/g2IpTEI1ku/t2+LfVHW+G7t6ISw1P4mlXNygPYwC8OniU5wIDAQAB";

		mHelper = new IabHelper(CarnivalActivity._activity, base64EncodedPublicKey);
	    
		mHelper.enableDebugLogging(false);
		
		// Runs before setup completes, so the maps exist even if setup fails.
		FillConstDict();
		
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() 
	    {
	        @Override
	        public void onIabSetupFinished(IabResult result)
	        {

	            // A failed setup is ignored here, so later calls still go through the helper.
	            if (!result.isSuccess()) 
	            {
	            	
	            }
	        }
	    });
		
		
	}
	
	public static void RestorePurchases()
	{
		CarnivalActivity._activity.runOnUiThread(new Runnable() 
		{

			@Override
			public void run() {
				
				
				if (mHelper != null) 
		       	 {
					mHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() 
					{	
						@Override
						public void onQueryInventoryFinished(IabResult result, Inventory inv) 
						{
							if (result.isFailure())
							{
								InAppPurchases.callBackPurchaseSuccess(0 , 1);
							}
							else
							{
								Boolean checkSuccess = false;
								// For example, if egypt30coins and egypt200coins are owned, native
								// code receives (10, 4) and (12, 4) and no status 2.
								for(final String curr_item : items.values())
								{
									Purchase curr_pur = inv.getPurchase(curr_item);
									
									if ((curr_pur != null))
									{
										// Consuming each restored item clears ownership, so a
										// second restore finds nothing and reports 2.
										mHelper.consumeAsync(inv.getPurchase(curr_item), null);
										InAppPurchases.callBackPurchaseSuccess(InAppPurchases.reverseItems.get(curr_item) , 4);
										
										checkSuccess = true;
									}
								}
								
								if (checkSuccess == false)
								{
									InAppPurchases.callBackPurchaseSuccess(0 , 2);
								}
							}
						}
					});
		       	 }
			}
				
		});
		
	}
	
	/**
	 * Accepts only the exact payload string that Buy sends with every purchase flow.
	 */
	static boolean verifyDeveloperPayload(Purchase p) 
	{
	    String payload = p.getDeveloperPayload();

	    boolean x = payload.equals("Z8khQdF7KxDr8jCJ");

	    return x;
	    
	}
		
	public static void Buy(final int item)
	{
		CarnivalActivity._activity.runOnUiThread(new Runnable() 
		{

			@Override
			public void run() {
				
				final String payload = "Z8khQdF7KxDr8jCJ";
				
				if (mHelper != null) 
		       	 {
					try{
						CrossPromotion.nativeOpened();
				        // The game's key is turned into a SKU here; for example, 11 becomes
				        // egypt95coins.
				        mHelper.launchPurchaseFlow(CarnivalActivity._activity , InAppPurchases.items.get(item ), RC_REQUEST, 
				        		mPurchaseFinishedListener , payload);
					}
					catch (IllegalStateException illegalEX)
					{
						// ignored: another purchase flow is already in progress
					}
		       	 }
				
		        
			}
		});
		
	}
	
	public static native void callBackPurchaseSuccess(int prod , int status);

	public void CallBackPurchaseSuccess(final int prod , final int status) 
	{
		
		CarnivalActivity._activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				callBackPurchaseSuccess(prod , status);
			}
		});
 	}
	
	public static native void callBackPurchaseFailed();

	public void CallBackPurchaseFailed() 
	{
		
		CarnivalActivity._activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				callBackPurchaseFailed();
			}
		});
 	}
	
    public void GetAllPrices()
    {
    	// Replaced on every call, so prices from an earlier query are dropped.
    	skuPrices = new HashMap<String, Double>();
    	ArrayList<String> skuList = new ArrayList<String> ();
    	
    	for (Integer i : items.keySet())
    	{
    		skuList.add(items.get(i));
    	}
    	Bundle querySkus = new Bundle();
    	querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
    	
    	try 
    	{
    	    // A synchronous call to the Play billing service at API version 3 for managed "inapp"
    	    // products. On a RemoteException, only the stack trace is printed.
    	    Bundle skuDetails = CarnivalActivity.mService.getSkuDetails(3, CarnivalActivity._activity.getPackageName(), "inapp", querySkus);
    	    int response = skuDetails.getInt("RESPONSE_CODE");

    	    // Zero is the billing OK response; any other code leaves both price maps unchanged
    	    // apart from the reset of skuPrices.
    	    if (response == 0) 
    	    {
    	        ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
    	        for (String thisResponse : responseList) 
    	        {
    	            JSONObject object;
					try 
					{
						
						// A malformed entry is skipped by the catch below, while the other entries
						// are still processed.
						object = new JSONObject(thisResponse);
						String productId = object.getString("productId");
		    	        String price = object.getString("price");
		    	        
		    	        Log.d("price " + price + " productId " + productId , "priceCheck");
						prices.put(reverseItems.get(productId), price);
						
						// Micros are millionths of the currency unit; for example, 1990000 becomes
						// 1.99.
						double price_d = Long.parseLong(object.getString("price_amount_micros")) / 1000000. ;
						
						skuPrices.put(productId, price_d);
						
						if (has_currency == false)
						{
							current_currency = object.getString("price_currency_code");
							has_currency = true;
						}
						
					} 
					catch (JSONException e) 
					{
						e.printStackTrace();
					}
    	            
    	        }
    	    }
    	} 
    	catch (RemoteException e) 
    	{
    	    e.printStackTrace();
    	}
    }
    
    /**
     * Returns an empty string for a key whose price has not been fetched, such as before
     * GetAllPrices has run.
     */
    public static String GetLocalePrice(int item)
    {
    	if (prices.containsKey(item))
    		return prices.get(item);
    	else
    		return "";
    }
    
    private void FillConstDict()
    {
    	items = new HashMap<Integer, String>();
    	
    	items.put(9, "egypt9coins");
    	items.put(10, "egypt30coins");
    	items.put(11, "egypt95coins");
    	items.put(12, "egypt200coins");
    	items.put(13, "egypt630coins");
    	items.put(17, starter_pack_discount_id);

    	
    	reverseItems = new HashMap<String, Integer > ();
    	
    	reverseItems.put("egypt9coins" , 9);
    	reverseItems.put("egypt30coins" , 10);
    	reverseItems.put("egypt95coins" , 11);
    	reverseItems.put("egypt200coins" , 12);
    	reverseItems.put("egypt630coins" , 13);
    	reverseItems.put(starter_pack_discount_id , 17);
    	
    	// Created empty here and filled only by GetAllPrices.
    	prices = new HashMap<Integer, String>();
    	
    	
    		
    }
    public static void SetValuesFirebase()
    {
    	// An empty string means remote config supplies no override.
    	String st_pack_discount_id = CarnivalActivity._activity.mFirebaseRemoteConfig.getString("starter_pack_discount_id_exp");
    	
		if (!"".equals(st_pack_discount_id))
		{
			// The old SKU is removed from both maps before the new one goes under key 17, so the
			// inverse map keeps no stale entry.
			items.remove(17);
			reverseItems.remove(starter_pack_discount_id);
			
			starter_pack_discount_id = st_pack_discount_id;
			items.put(17, starter_pack_discount_id);
			reverseItems.put(starter_pack_discount_id, 17);
			
		}
		else
		{
			starter_pack_discount_id = CarnivalActivity._activity.getResources().getString(R.string.starter_pack_discount_id);
		}
		
		
		// Zero counts as "not set" and falls back to the resource value, so a remote value of 0
		// can never be applied; the same holds for the two values below.
		Long coins_amount = CarnivalActivity._activity.mFirebaseRemoteConfig.getLong("starter_pack_coins_amount_exp");
		if (coins_amount != 0)
		{
			starter_pack_coins_amount = coins_amount.intValue();
		}
		else
		{
			starter_pack_coins_amount  = CarnivalActivity._activity.getResources().getInteger(R.integer.starter_pack_coins_amount);
		}
		
		
		Long discount_percentage = CarnivalActivity._activity.mFirebaseRemoteConfig.getLong("starter_pack_discount_percentage_exp");
		if (discount_percentage != 0)
		{
			starter_pack_discount_percentage = discount_percentage.intValue();
		}
		else
		{
			starter_pack_discount_percentage  = CarnivalActivity._activity.getResources().getInteger(R.integer.starter_pack_discount_percentage);
		}
		
		
		Long timing = CarnivalActivity._activity.mFirebaseRemoteConfig.getLong("starter_pack_timing_exp");
		if (timing != 0)
		{
			starter_pack_timing = timing.intValue();
		}
		else
		{
			starter_pack_timing  = CarnivalActivity._activity.getResources().getInteger(R.integer.starter_pack_timing);
		}
	

    }
    public static int GetStPackCoinsAmount ()
    {
    	return starter_pack_coins_amount;
    }
    
    public static int GetStPackPercentage ()
    {
    	return starter_pack_discount_percentage;
    }
    
    public static int GetStPackTiming()
    {
    	return starter_pack_timing;
    }
	
}

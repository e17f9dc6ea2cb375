/*
 * Robolectric tests of the store flows against the billing helper: a paid buy, failed buys,
 * restoring owned items, store prices and starter-pack settings from remote config. Each test
 * starts the game through Host, which clears the recorded native calls, the analytics hits and the
 * helper's paying and owned sets, then idles the main looper before results are read. The status
 * codes expected are 3 for a paid buy, 2 for a cancelled or rejected one, 1 for an unknown item
 * and 4 for a restored one.
 */
package egypt.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import engine.NativeSide;
import in.app.billing.IabHelper;
import in.app.billing.IabResult;
import in.app.billing.Purchase;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreTest
{
	/**
	 * Remote config is a static singleton that outlives each test, so emptying it and reapplying
	 * SetValuesFirebase keeps one test's starter-pack values out of the next.
	 */
	@After
	public void clearRemoteConfig()
	{
		FirebaseRemoteConfig.getInstance().setValues(Map.of());
		InAppPurchases.SetValuesFirebase();
	}

	@Test
	public void paidBuyIsConsumedReportedAndSentToAnalytics()
	{
		Host.start();
		IabHelper.paying.add("egypt30coins");
		InAppPurchases.Buy(10);
		Host.idle();

		// Item 10 is paid for, so it reports status 3.
		assertEquals(List.of("callBackPurchaseSuccess(10, 3)"), NativeSide.calls);
		// An empty owned map shows the purchase was consumed and can be bought again.
		assertTrue(IabHelper.owned.isEmpty());
		// The transaction ID is the SKU itself, and the revenue is the store's 2.99 USD; the item
		// hit that follows has an empty category and a quantity of 1.
		assertEquals(Map.of("&t", "transaction", "&ti", "egypt30coins", "&tr", "2.99", "&cu", "USD"), Analytics.tracker.hits.get(0));
		assertEquals(Map.of("&t", "item", "&ti", "egypt30coins", "&in", "egypt30coins", "&iv", "", "&ip", "2.99", "&iq", "1", "&cu", "USD"),
				Analytics.tracker.hits.get(1));
	}

	@Test
	public void unpaidWrongPayloadAndUnknownItemBuysFail()
	{
		Host.start();
		InAppPurchases.Buy(9);
		// A successful result whose payload is "other" is rejected like a cancelled buy.
		InAppPurchases.mPurchaseFinishedListener.onIabPurchaseFinished(new IabResult(0), new Purchase("egypt9coins", "other"));
		InAppPurchases.Buy(99);
		Host.idle();

		// In order: the unpaid buy of 9, the payload mismatch, then item 99, which the game does
		// not know.
		assertEquals(List.of("callBackPurchaseSuccess(0, 2)", "callBackPurchaseSuccess(0, 2)", "callBackPurchaseSuccess(0, 1)"), NativeSide.calls);
		assertTrue(Analytics.tracker.hits.isEmpty());
	}

	@Test
	public void restoreConsumesAndReportsOwnedItems()
	{
		Host.start();
		// The first restore consumes egypt95coins and reports item 11 with status 4; the second
		// finds nothing owned and reports (0, 2).
		IabHelper.owned.put("egypt95coins", new Purchase("egypt95coins", "Z8khQdF7KxDr8jCJ"));
		InAppPurchases.RestorePurchases();
		InAppPurchases.RestorePurchases();
		Host.idle();

		assertEquals(List.of("callBackPurchaseSuccess(11, 4)", "callBackPurchaseSuccess(0, 2)"), NativeSide.calls);
	}

	@Test
	public void localPricesComeFromTheStore()
	{
		Host.start();

		assertEquals("$17.99", InAppPurchases.GetLocalePrice(12));
		assertEquals("$1.99", InAppPurchases.GetLocalePrice(17));
		// The store gives item 13 no price, so its price stays the empty string.
		assertEquals("", InAppPurchases.GetLocalePrice(13));
		// The currency code comes from the store's details.
		assertEquals("USD", InAppPurchases.current_currency);
	}

	@Test
	public void starterPackComesFromRemoteConfigOrResources()
	{
		Host.start();
		// With no remote values, the defaults are 150 coins, 50% off and a timing of 3600.
		assertEquals(List.of(150, 50, 3600), List.of(InAppPurchases.GetStPackCoinsAmount(), InAppPurchases.GetStPackPercentage(), InAppPurchases.GetStPackTiming()));

		FirebaseRemoteConfig.getInstance().setValues(Map.of("starter_pack_discount_id_exp", "egyptnewpack",
				"starter_pack_coins_amount_exp", "300", "starter_pack_discount_percentage_exp", "70", "starter_pack_timing_exp", "600"));
		// A second Host.start builds a new activity, whose onCreate reapplies SetValuesFirebase
		// with the new remote values.
		Host.start();
		assertEquals(List.of(300, 70, 600), List.of(InAppPurchases.GetStPackCoinsAmount(), InAppPurchases.GetStPackPercentage(), InAppPurchases.GetStPackTiming()));
		// The remote SKU takes the starter pack's place in both maps, so the old SKU no longer
		// maps back to 17.
		assertEquals("egyptnewpack", InAppPurchases.items.get(17));
		assertEquals(Integer.valueOf(17), InAppPurchases.reverseItems.get("egyptnewpack"));
		assertFalse(InAppPurchases.reverseItems.containsKey("egyptstarterpack"));
	}
}

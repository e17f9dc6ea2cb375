package egypt.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import engine.NativeSide;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void startBindsTheStoreAndLoadsThePrices()
	{
		CarnivalActivity activity = Host.start();

		assertSame(activity, CarnivalActivity._activity);
		assertNotNull(CarnivalActivity.mService);
		assertEquals("$0.99", InAppPurchases.GetLocalePrice(9));
	}

	@Test
	public void resultsFromAnotherThreadReachTheEngineOnTheUiThread() throws InterruptedException
	{
		CarnivalActivity activity = Host.start();
		VideoAds videoAds = new VideoAds();

		Thread engine = new Thread(() -> {
			activity.mInAppPurchases.CallBackPurchaseSuccess(9, 3);
			activity.mInAppPurchases.CallBackPurchaseFailed();
			videoAds.CallBackVideoFinished("zone", true);
		});
		engine.start();
		engine.join();
		assertTrue(NativeSide.calls.isEmpty());

		Host.idle();
		assertEquals(List.of("callBackPurchaseSuccess(9, 3)", "callBackPurchaseFailed()", "callBackVideoFinished(zone, true)"),
				NativeSide.calls);
	}
}

package egypt.bubble;

import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: launches the game as its host would and prints what the game then sees. */
@RunWith(RobolectricTestRunner.class)
public class StartExample
{
	@Test
	public void run()
	{
		Host.start();
		// The TreeMap copy prints the items in id order.
		for (Integer item : new TreeMap<Integer, String>(InAppPurchases.items).keySet())
		{
			System.out.println("item " + item + ": " + InAppPurchases.items.get(item) + " " + InAppPurchases.GetLocalePrice(item));
		}
		System.out.println("starter pack: " + InAppPurchases.GetStPackCoinsAmount() + " coins, "
				+ InAppPurchases.GetStPackPercentage() + "% off, timing " + InAppPurchases.GetStPackTiming());
		System.out.println("video can be shown: " + VideoAds.canShow());
	}
}

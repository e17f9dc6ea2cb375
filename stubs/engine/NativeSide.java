// Stand-in of the game engine's native side (C++, not part of this project): Robolectric shadows
// of the native callbacks, listed in robolectric.properties, that keep each call in order in `calls`.
package engine;

import egypt.bubble.InAppPurchases;
import egypt.bubble.VideoAds;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class NativeSide
{
	public static final List<String> calls = new ArrayList<String>();

	@Implements(InAppPurchases.class)
	public static class Purchases
	{
		@Implementation
		protected static void callBackPurchaseSuccess(int prod, int status)
		{
			calls.add("callBackPurchaseSuccess(" + prod + ", " + status + ")");
		}

		@Implementation
		protected static void callBackPurchaseFailed()
		{
			calls.add("callBackPurchaseFailed()");
		}
	}

	@Implements(VideoAds.class)
	public static class Videos
	{
		@Implementation
		protected static void callBackVideoFinished(String zone, boolean isSkiped)
		{
			calls.add("callBackVideoFinished(" + zone + ", " + isSkiped + ")");
		}
	}
}

// Stand-in of the in-app billing helper's inventory: the purchases owned (the store is not served here).
package in.app.billing;

import java.util.HashMap;
import java.util.Map;

public class Inventory
{
	private final Map<String, Purchase> mPurchases;

	Inventory(Map<String, Purchase> purchases)
	{
		mPurchases = new HashMap<String, Purchase>(purchases);
	}

	public Purchase getPurchase(String sku)
	{
		return mPurchases.get(sku);
	}
}

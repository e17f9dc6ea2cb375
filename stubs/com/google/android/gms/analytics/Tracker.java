// Stand-in of the analytics service's tracker (Google Analytics), which is not served here:
// it receives the hits and keeps them.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker
{
	public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

	public void send(Map<String, String> params)
	{
		// Only kept: nothing is sent, unlike the real tracker.
		hits.add(new HashMap<String, String>(params));
	}
}

// Stand-in of Firebase Remote Config, which is not served here: the values that the remote
// console has set (setValues, called by the tests), answered as the real one answers them.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig
{
	private static final FirebaseRemoteConfig sInstance = new FirebaseRemoteConfig();

	private final Map<String, String> mValues = new HashMap<String, String>();

	public static FirebaseRemoteConfig getInstance()
	{
		return sInstance;
	}

	/** The remote console: these values replace all those set before. */
	public void setValues(Map<String, String> values)
	{
		mValues.clear();
		mValues.putAll(values);
	}

	public String getString(String key)
	{
		String value = mValues.get(key);
		return value == null ? "" : value;
	}

	public long getLong(String key)
	{
		String value = mValues.get(key);
		return value == null ? 0L : Long.parseLong(value);
	}
}

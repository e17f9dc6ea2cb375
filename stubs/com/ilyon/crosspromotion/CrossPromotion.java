// Stand-in of the cross-promotion library (ads), which is not served here.
package com.ilyon.crosspromotion;

public class CrossPromotion
{
	/** Told that a native full-screen view opens; the stand-in shows no promotion. */
	public static void nativeOpened()
	{
	}
}

// Stand-in of the ad mediation library's error (ads are not served here).
package com.supersonic.mediationsdk.logger;

public class SupersonicError
{
}

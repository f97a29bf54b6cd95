package net.youmi.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad SDK's AdManager, which no registry serves. It fetches no ads: it only logs
 * that the ad service was set up.
 */
public class AdManager {

	public static void init(Context context, String appId, String appSecret,
			int refreshSeconds, boolean testMode) {
		Log.i("AdManager", "ad service set up for " + appId + ", refresh every "
				+ refreshSeconds + "s, test mode " + testMode);
	}
}

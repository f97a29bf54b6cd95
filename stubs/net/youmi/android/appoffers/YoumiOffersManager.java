package net.youmi.android.appoffers;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Stand-in for the offer SDK's manager, which no registry serves. There is no offer list to load:
 * showing it only tells the user so in a toast, and it never gives points.
 */
public class YoumiOffersManager {

	public static void init(Context context, String appId, String appSecret) {
		Log.i("YoumiOffersManager", "offer service set up for " + appId);
	}

	public static void showOffers(Context context, int listType) {
		Toast.makeText(context, "已打开应用推荐列表", Toast.LENGTH_SHORT).show();
	}
}

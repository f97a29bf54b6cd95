package net.youmi.android.appoffers;

import android.content.Context;

/**
 * Stand-in for the points service, which no registry serves. The balance lives in this process
 * only and starts at 0 in every run (unpaid); nothing in the app gives points, only a test's own
 * call to givePoints does.
 */
public class YoumiPointsManager {

	private static int points = 0;

	public static int queryPoints(Context context) {
		return points;
	}

	public static boolean spendPoints(Context context, int amount) {
		if (amount > points)
			return false;
		points -= amount;
		return true;
	}

	public static void givePoints(int amount) {
		points += amount;
	}
}

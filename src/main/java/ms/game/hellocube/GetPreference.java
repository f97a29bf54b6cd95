/*
 * Saves and reads string settings in one private store named "preferences". A value saved under a
 * key by modifyConfigValue is what getConfigValue later returns for that key, and a key that was
 * never set returns the caller's default.
 */
package ms.game.hellocube;

import android.content.Context;
import android.content.SharedPreferences;

public class GetPreference {

	public static final String LAST_SUCCESS_LOCATION      = "LAST_SUCCESS_LOCATION";
	public static final String LAST_SUCCESS_TIME          = "LAST_SUCCESS_TIME";
	
	public static void modifyConfigValue(String key, String content,Context context) {
		SharedPreferences prefs;
    	prefs   = context.getSharedPreferences("preferences",
					Context.MODE_PRIVATE);
		
		SharedPreferences.Editor prefEdit = prefs.edit();
		prefEdit.putString(key, content);
		// commit writes the change to disk before returning, on the calling thread.
		prefEdit.commit();
	}
	
	public static String getConfigValue(String key,String defaultValue,Context context) {
		SharedPreferences prefs;
    	prefs   = context.getSharedPreferences("preferences",
					Context.MODE_PRIVATE);
    	// A missing key yields defaultValue. A key holding a non-string value makes getString
    	// throw ClassCastException.
    	String value = prefs.getString(key, defaultValue);
    	return value;
	}

}

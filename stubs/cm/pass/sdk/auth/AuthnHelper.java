// Stand-in for the sign-in SDK. It makes no token: every sign-in answers at once that none took place.
package cm.pass.sdk.auth;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {
	private static AuthnHelper instance;

	public static AuthnHelper getInstance(Context context) {
		if (instance == null) {
			instance = new AuthnHelper();
		}
		return instance;
	}

	public void umcLoginByType(String appId, String appKey, int type, TokenListener listener, boolean flag) {
		Log.i("AuthnHelper", "umcLoginByType appId=" + appId + " appKey=" + appKey + " type=" + type + " flag=" + flag);
		JSONObject result = new JSONObject();
		try {
			result.put("appId", appId);
			result.put("desc", "no sign-in took place: sign-in stand-in");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		Log.i("AuthnHelper", "answer " + result);
		listener.onGetTokenComplete(result);
	}
}

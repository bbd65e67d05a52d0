// Stand-in for the sign-in SDK: told the answer to a sign-in.
package cm.pass.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
	void onGetTokenComplete(JSONObject result);
}

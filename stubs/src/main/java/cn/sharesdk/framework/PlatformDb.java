// Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework), which Maven Central doesn't serve:
// the signed-in user of one platform, as Platform.showUser filled it in.
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {

    final Map<String, String> data = new HashMap<>();

    public String getUserId() {
        return data.get("userID");
    }

    public String getUserName() {
        return data.get("nickname");
    }

    public String getUserIcon() {
        return data.get("icon");
    }

    public String getUserGender() {
        return data.get("gender");
    }

    /** The user's data as one JSON object string. */
    public String exportData() {
        return new JSONObject(data).toString();
    }
}

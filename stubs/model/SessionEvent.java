// Stand-in for the ad SDK's session event (not served): a type, a JSON payload whose attributes
// are named by android.support.v4.media.c_2, and a send attempt count.
package model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import android.support.v4.media.c_2;

public final class SessionEvent {
    public final int type;
    public final JsonObject payload;
    public int sendAttempts;

    public SessionEvent(int type, JsonObject payload) {
        this.type = type;
        this.payload = payload;
    }

    // The attribute's value, or null when the payload lacks it.
    public String getString(int attribute) {
        JsonElement value = payload.get(c_2.a(attribute));
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    public String toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        json.add("payload", payload);
        json.addProperty("send_attempts", sendAttempts);
        return json.toString();
    }
}

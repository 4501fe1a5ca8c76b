// Stand-in for the ad SDK's bundled JSON type (not served): wraps a Gson element.
package json;

public class JsonElement {
    final com.google.gson.JsonElement value;

    JsonElement(com.google.gson.JsonElement value) {
        this.value = value;
    }

    public JsonObject getAsJsonObject() {
        if (this instanceof JsonObject) {
            return (JsonObject) this;
        }
        throw new IllegalStateException("Not a JSON Object: " + value);
    }

    @Override
    public String toString() {
        return value.toString();
    }
}

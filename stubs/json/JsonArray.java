// Stand-in for the ad SDK's bundled JSON array (not served): wraps a Gson JsonArray.
package json;

public final class JsonArray extends JsonElement {
    public JsonArray() {
        super(new com.google.gson.JsonArray());
    }

    public void add(JsonObject element) {
        ((com.google.gson.JsonArray) value).add(element.value);
    }
}

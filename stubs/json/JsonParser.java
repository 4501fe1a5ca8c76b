// Stand-in for the ad SDK's bundled JSON parser (not served): parses with Gson.
package json;

public final class JsonParser {
    private JsonParser() {
    }

    public static JsonElement parse(String text) {
        com.google.gson.JsonElement value = com.google.gson.JsonParser.parseString(text);
        return value.isJsonObject() ? new JsonObject(value.getAsJsonObject()) : new JsonElement(value);
    }
}

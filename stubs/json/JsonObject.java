// Stand-in for the ad SDK's bundled JSON object (not served): wraps a Gson JsonObject.
package json;

public final class JsonObject extends JsonElement {
    public JsonObject() {
        this(new com.google.gson.JsonObject());
    }

    JsonObject(com.google.gson.JsonObject value) {
        super(value);
    }

    public com.google.gson.JsonObject gson() {
        return (com.google.gson.JsonObject) value;
    }

    public void addProperty(String name, String property) {
        gson().addProperty(name, property);
    }

    public void remove(String name) {
        gson().remove(name);
    }
}

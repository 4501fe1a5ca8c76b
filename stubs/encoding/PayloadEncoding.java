// Stand-in for the data-transport payload encoding (an SDK internal): its name.
package encoding;

public final class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }
}

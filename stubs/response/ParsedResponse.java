// Stand-in for the data-transport upload response (an SDK internal): the wait the server asks for.
package response;

public final class ParsedResponse {
    public final long waitMillis;

    public ParsedResponse(long waitMillis) {
        this.waitMillis = waitMillis;
    }
}

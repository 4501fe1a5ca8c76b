// Stand-in for the ad SDK's network response (not served): its HTTP status.
package network;

public final class ApiResponse {
    public final int code;

    public ApiResponse(int code) {
        this.code = code;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}

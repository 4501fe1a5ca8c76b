// Stand-in for the ad SDK's network call (not served).
package network;

import java.io.IOException;

public interface ApiCall {
    ApiResponse execute() throws IOException;
}

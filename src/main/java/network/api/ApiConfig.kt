/*
 * Settings that Apis reads when each client is first built; later changes are ignored.
 */
package network.api

import java.util.concurrent.TimeUnit

object ApiConfig {
     var mainBaseUrl = ""

    var locationBaseUrl = ""

    var connectTimeoutUnit: TimeUnit = TimeUnit.SECONDS

    var readTimeoutUnit: TimeUnit = TimeUnit.SECONDS

    var writeTimeoutUnit: TimeUnit = TimeUnit.SECONDS

}

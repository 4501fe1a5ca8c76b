package network.api

import java.util.concurrent.TimeUnit

/**
 * URLs stay empty until Apis builds its clients; each timeout unit is paired with 120 there.
 */
object ApiConfig {
     var mainBaseUrl = ""

    var locationBaseUrl = ""

    var connectTimeout: TimeUnit = TimeUnit.SECONDS

    var readTimeout: TimeUnit = TimeUnit.SECONDS

    var writeTimeout: TimeUnit = TimeUnit.SECONDS

}

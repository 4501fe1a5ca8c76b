/*
 * Returns the language of the app's first configured locale, or an empty string below API 24.
 */
package network.api

import android.os.Build
import com.lorsavan.fast.tdpcore.base.TDPApp

object LocaleUtils {

    fun currentLanguage(): String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        TDPApp.accessor.getAppContext().resources.configuration.locales[0].language
    } else {
        ""
    }
}

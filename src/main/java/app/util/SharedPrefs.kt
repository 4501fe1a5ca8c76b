/*
 * Provides one shared SharedDataStore that reads and writes typed values in the private
 * "share_data" preferences file. It picks the typed getter or putter from the runtime type of the
 * value passed in.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences

object SharedPrefs {
    @JvmField
    val accessor = SharedDataStore()
    class SharedDataStore     {

        // Get the user data.
        fun getValue(context: Context, key: String?, defaultValue: Any?): Any? {
            val prefs: SharedPreferences = context.getSharedPreferences(
                "share_data", Context.MODE_PRIVATE
            )

            // The default's type selects the getter, so a null default or an unsupported type
            // returns null without reading the key.
            return when (defaultValue) {
                is String -> prefs.getString(key, defaultValue)
                is Int -> prefs.getInt(key, defaultValue)
                is Boolean -> prefs.getBoolean(key, defaultValue)
                is Float -> prefs.getFloat(key, defaultValue)
                is Long -> prefs.getLong(key, defaultValue)
                is Set<*> -> prefs.getStringSet(key, defaultValue as Set<String>)
                else -> null
            }
        }

        // Set the user data.
        fun putValue(context: Context, key: String?, any: Any) {
            val prefs: SharedPreferences = context.getSharedPreferences(
                "share_data", Context.MODE_PRIVATE
            )
            val editor = prefs.edit()
            // Any type not matched above is stored as its toString() text, so reading it back
            // needs a String default.
            when (any) {
                is String -> editor.putString(key, any)
                is Int -> editor.putInt(key, any)
                is Boolean -> editor.putBoolean(key, any)
                is Float -> editor.putFloat(key, any)
                is Long -> editor.putLong(key, any)
                is Set<*> -> editor.putStringSet(key, any as Set<String>)
                else -> editor.putString(key, any.toString())
            }
            // apply updates the in-memory values at once and writes to disk asynchronously,
            // without reporting failure.
            editor.apply()
        }
    }

}

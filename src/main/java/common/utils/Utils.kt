package common.utils

import android.content.Context
import java.io.InputStream

/**
 * Preference and stream helpers. Preferences live in the app's file
 * "com.meldatro.apps.scoreboard", the same one AppUtils uses.
 */
object Utils {

    @JvmStatic
    fun getPrefString(context: Context, key: String, defValue: String?): String? =
        context.getSharedPreferences("com.meldatro.apps.scoreboard", Context.MODE_PRIVATE).getString(key, defValue)

    /** Reads the whole stream as UTF-8 and closes it. */
    @JvmStatic
    fun readText(inputStream: InputStream): String = inputStream.bufferedReader().use { it.readText() }
}

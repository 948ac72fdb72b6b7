/*
 * Forwards preference reads and whole-stream reads to AppUtils under static names that Java
 * callers can reach.
 */
package common.utils

import android.content.Context
import app.util.AppUtils
import java.io.InputStream

/**
 * Preference and stream helpers under the names the managers call; the work is AppUtils'.
 */
object Utils {

    @JvmStatic
    fun getPrefString(context: Context, key: String, defValue: String?): String? =
        AppUtils.getStringPref(context, key, defValue)

    /** Reads the whole stream and closes it. */
    @JvmStatic
    fun readText(inputStream: InputStream): String = AppUtils.readStreamToString(inputStream)
}

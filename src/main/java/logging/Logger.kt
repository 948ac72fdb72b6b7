/*
 * Wraps android.util.Log with one fixed tag; @JvmStatic lets Java code call Logger.log directly.
 */
package logging

import android.util.Log

/** The app's log: plain and formatted messages, debug lines and errors, all under one tag. */
object Logger {
    private const val TAG = "ScoreBoard"

    /** Same object, for callers written as `Logger.instance.x`. */
    val instance: Logger
        get() = this

    /** With args the message is a format string, e.g. log("index : %d", 1). */
    @JvmStatic
    fun log(message: String, vararg args: Any?) {
        // Without args the message is logged unchanged, so a literal % needs no escaping; with
        // args, a format that does not match them throws from String.format.
        Log.i(TAG, if (args.isEmpty()) message else String.format(message, *args))
    }

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun error(throwable: Throwable, message: String) {
        Log.e(TAG, message, throwable)
    }
}

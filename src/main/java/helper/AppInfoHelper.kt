/*
 * Holds a weak reference to the most recent activity and reads or writes the language preference
 * through AppUtils on the application instance. initialize, setup and update all just replace that
 * reference, so the last caller wins.
 */
package helper

import android.app.Activity
import app.util.AppUtils
import com.meldatro.apps.scoreboard.application.BaseApplication
import java.lang.ref.WeakReference

/** Keeps the activity in front and the app's chosen language (pref LANGUAGE, "default" = system). */
object AppInfoHelper {

    /**
     * Weak so that a destroyed activity can still be collected; currentActivity then returns null.
     */
    private var activityRef: WeakReference<Activity>? = null

    /** MainActivity's own back callback finishes only while this is false. */
    var isEnabled: Boolean = false

    /**
     * Read from preferences on every access and never cached; a null pref falls back to "default".
     */
    var language: String
        get() = AppUtils.getStringPref(BaseApplication.instance, "LANGUAGE", "default") ?: "default"
        set(value) = AppUtils.putStringPref(BaseApplication.instance, "LANGUAGE", value)

    fun getCurrentLanguage(): String = language

    fun initialize(activity: Activity) = update(activity)

    fun setup(activity: Activity) = update(activity)

    /** Records the activity; safe to call from an activity's constructor. */
    fun update(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    fun currentActivity(): Activity? = activityRef?.get()
}

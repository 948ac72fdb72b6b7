/*
 * Groups stateless Android helpers in one companion object: SharedPreferences reads and writes,
 * display and status-bar measurements, dp-to-pixel conversion, opening the store page, vibration,
 * toasts, showing the keyboard, adaptive banner sizing and reading a stream to text. Every
 * preference accessor opens the same private-mode preferences file, so a value stored by a put
 * method is read back by the matching get method under the same key, and the getPrefs/putPrefs
 * names only forward to them. Most methods take a nullable Context and, when it is null, do
 * nothing or return a fixed fallback. The preferences file is the only state they share.
 */
package app.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.meldatro.apps.scoreboard.R
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdSize
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * Holds no state of its own; every member lives in the companion and is called as AppUtils.x.
 */
class AppUtils {

    companion object AppUtilsImpl {

        /** The companion itself, for callers written as AppUtils.instance.x. */
        val instance: AppUtilsImpl
            get() = this

        // Names the settings screen calls the preference accessors by.
        fun getPrefsIntData(context: Context?, key: String?, defValue: Int) = getIntPref(context, key, defValue)
        fun putPrefsIntData(context: Context?, key: String?, value: Int) = putIntPref(context, key, value)
        fun getPrefsStringData(context: Context?, key: String?, defValue: String?) = getStringPref(context, key, defValue)
        fun putPrefsStringData(context: Context?, key: String?, value: String?) = putStringPref(context, key, value)
        fun getPrefsBooleanData(context: Context?, key: String?, defValue: Boolean) = getBooleanPref(context, key, defValue)
        fun putPrefsBooleanData(context: Context?, key: String?, value: Boolean) = putBooleanPref(context, key, value)

        @JvmStatic
        fun getVersionName(context: Context?): String {
            context?.let {
                try {
                    return context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return "1.0.10"
        }

        /**
         * On API 30+ the context's display fills real metrics, which include the system bars; if
         * that display is null, the metrics keep their zero defaults. Older releases use the
         * deprecated getMetrics path instead.
         */
        fun getDisplayMetrics(context: Context): DisplayMetrics {
            val metrics = DisplayMetrics()
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context.display?.getRealMetrics(metrics)
            } else {
                wm.getDefaultDisplay().getMetrics(metrics)
            }
            return metrics
        }

        fun isNull(obj: Any?): Boolean = obj == null

        fun getStringResource(context: Context?, name: String?): String {
            if (isNull(context) || isNull(context?.resources)) {
                return ""
            }
            // getIdentifier looks the string up by name at runtime and gives 0 when no string
            // resource has that name, which leads to the empty-string branch.
            val resourceId = context?.resources?.getIdentifier(name, "string", context.packageName)
            return if (resourceId == null || resourceId != 0) context?.getString(resourceId!!)!! else ""
        }

        /**
         * Clearing the translucent flag and adding DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets
         * setStatusBarColor take effect. LAYOUT_FULLSCREEN lets content draw under the status bar,
         * which is why the binding adapters offset views by getStatusBarHeight.
         */
        fun setTransparentStatusBar(activity: AppCompatActivity) {
            val window = activity.getWindow()
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.statusBarColor))
        }


        fun getStatusBarHeight(context: Context): Int {
            val resources: Resources = context.resources
            // Reads the platform's status_bar_height dimen; an identifier of 0 means it was not
            // found, and the height is then 0.
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else 0
        }

        fun openStore(activity: Activity?) {
            activity?.let {
                try {
                    val sb = StringBuffer()
                    sb.append("market://details?id=")
                    sb.append(activity.packageName)
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(sb.toString()))
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(intent)
                    activity.overridePendingTransition(0, 0)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * With a null context this returns 0 whatever defValue is; otherwise it returns the stored
         * int or defValue.
         */
        fun getIntPref(context: Context?, key: String?, defValue: Int): Int {
            return context?.let { it.getSharedPreferences("com.meldatro.apps.scoreboard", Context.MODE_PRIVATE).getInt(key, defValue) } ?: 0
        }

        /**
         * commit() writes synchronously on the calling thread, so the value is on disk before this
         * returns; a null context writes nothing.
         */
        fun putIntPref(context: Context?, key: String?, value: Int) {
            context?.run {
                val prefs: SharedPreferences = getSharedPreferences("com.meldatro.apps.scoreboard", Context.MODE_PRIVATE)
                val editor = prefs.edit()
                editor.putInt(key, value)
                editor.commit()
            }
        }

        fun getStringPref(context: Context?, key: String?, defValue: String?): String? {
            // A null context yields "" rather than defValue; an absent key yields defValue, which
            // may be null.
            return if (context != null) context.getSharedPreferences("com.meldatro.apps.scoreboard", Context.MODE_PRIVATE).getString(key, defValue) else ""
        }

        fun putStringPref(context: Context?, key: String?, value: String?) {
            context?.run {
                val prefs: SharedPreferences = getSharedPreferences("com.meldatro.apps.scoreboard", Context.MODE_PRIVATE)
                val editor = prefs.edit()
                editor.putString(key, value)
                editor.commit()
            }
        }

        fun getBooleanPref(context: Context?, key: String?, defValue: Boolean): Boolean {
            // A null context yields false whatever defValue is.
            return context?.let { it.getSharedPreferences("com.meldatro.apps.scoreboard", Context.MODE_PRIVATE).getBoolean(key, defValue) } ?: false
        }

        fun putBooleanPref(context: Context?, key: String?, value: Boolean) {
            context?.run {
                val prefs: SharedPreferences = getSharedPreferences("com.meldatro.apps.scoreboard", Context.MODE_PRIVATE)
                val editor = prefs.edit()
                editor.putBoolean(key, value)
                editor.commit()
            }
        }

        /**
         * dp를 px로 변환
         *
         * @param context
         * @param dp
         * @return
         */
        @JvmStatic
        fun dpToPx(context: Context?, dp: Float): Int {
            // A null context gives 0 without reading any metrics.
            if (isNull(context)) {
                return 0
            }

            val metrics = context?.resources?.displayMetrics

            // applyDimension multiplies dp by the display density and toInt truncates, e.g. 10dp
            // at density 2.75 gives 27.5 and then 27.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, metrics
            ).toInt()
        }

        /**
         * A null context or a missing service leaves vibrator null, and nothing vibrates. API 26+
         * uses a one-shot effect at default amplitude; earlier releases use the deprecated
         * vibrate(long).
         */
        fun vibrate(context: Context?, milliseconds: Long) {
            val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val vibrationEffect = VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE)
                vibrator?.vibrate(vibrationEffect)
            } else {
                vibrator?.vibrate(milliseconds)
            }
        }

        fun showToast(context: Context?, message: String?) {
            // A null context or a null or empty message shows nothing.
            if (context != null && !TextUtils.isEmpty(message)) {
                val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)

                // toast.view can be null, for example for default text toasts on recent Android
                // releases, and then the background change is skipped.
                toast.view?.findViewById<TextView>(android.R.id.message)?.run {
                    setBackgroundResource(android.R.color.transparent)
                }

                toast.show()
            }
        }

        /**
         * 디스플레이를 가로로 채우는 spec
         *
         * @param activity
         * @return
         */
        fun getAdSize(activity: Activity): AdSize {
            // Determine the screen width (less decorations) to use for the ad width.
            val display = activity.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val widthPixels = outMetrics.widthPixels.toFloat()
            val density = outMetrics.density
            // Converts the window width to dp for the adaptive banner, e.g. 1080px / 2.625 =
            // 411.4, truncated to 411.
            val adWidth = (widthPixels / density).toInt()

            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
        }

        ////////////////////////////////////////////////////////////////////////////////////////////////////////////
        // 멤버변수의 setter/getter가 아닌 그의 함수들
        ////////////////////////////////////////////////////////////////////////////////////////////////////////////

        /**
         * 소프트 키보드 표시
         *
         * @param context
         */
        fun showKeyboard(context: Context?, editText: EditText?) {
            context?.run {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Focus is requested first so the input method attaches to this EditText before
                // showSoftInput runs; a null context does nothing.
                editText?.requestFocus()
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
            }
        }

        /**
         * InputStream to String 변환
         *
         * @param inputStream
         * @return String
         */
        fun readStreamToString(inputStream: InputStream): String {
            val buffer = ByteArrayOutputStream()
            val data = ByteArray(1024)
            // The -999 start value is always overwritten by the first read before it is used.
            var count = -999

            try {
                count = inputStream.read(data)

                // read returns -1 only at end of stream; each pass copies just the count bytes
                // actually filled.
                while (count != -1) {
                    buffer.write(data, 0, count)

                    count = inputStream.read(data)
                }
            } catch (e: IOException) {
            } finally {
                // Both streams are closed even after a failure, so the caller must not reuse
                // inputStream.
                buffer.close()
                inputStream.close()
            }
            // Decodes the collected bytes with the platform default charset.
            return buffer.toString()
        }
    }
}

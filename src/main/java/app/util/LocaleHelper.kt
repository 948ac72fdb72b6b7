/*
 * Wraps a context in one whose configuration uses the language chosen in settings, so resources
 * resolve in that language.
 */
package app.util

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/** Gives activities the language chosen in settings ("default" keeps the system's). */
object LocaleHelper {

    /** "zh-rCN" style values (resource qualifiers) become language zh, region CN. */
    fun wrap(context: Context, language: String): Context {
        if (language.isEmpty() || language == "default") {
            return context
        }
        // For example, "zh-rCN" splits into ["zh", "CN"] and gives Locale("zh", "CN"), while "fr"
        // stays ["fr"] and gives a locale with only a language.
        val parts = language.split("-r")
        val locale = if (parts.size > 1) Locale(parts[0], parts[1]) else Locale(parts[0])
        // This also changes the process-wide default locale, which affects formatting everywhere
        // and not only in the returned context.
        Locale.setDefault(locale)
        // Works on a copy, so the passed context's own configuration is left unchanged.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}

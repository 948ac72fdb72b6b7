/*
 * Maps a stored theme name to an AppCompat night mode and applies it to the whole app;
 * AppCompatDelegate recreates started activities to match.
 */
package theme

import androidx.appcompat.app.AppCompatDelegate

/** Applies a theme value of R.array.theme_value_items: "light", "dark", else the system default. */
object ThemeManager {

    fun applyTheme(name: String) {
        AppCompatDelegate.setDefaultNightMode(
            when (name) {
                "light" -> AppCompatDelegate.MODE_NIGHT_NO
                "dark" -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
    }
}

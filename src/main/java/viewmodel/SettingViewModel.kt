/*
 * Exposes LiveData for the chosen theme name and theme colour. The setters only change what
 * observers see; nothing here writes preferences.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.AppUtils
import com.meldatro.apps.scoreboard.data.ThemeColorData

/**
 * State of the settings screens: the theme value shown on the theme row (starts from THEME_PREF)
 * and the scoreboard theme colour picked on ThemeColorSettingActivity.
 */
class SettingViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Read once, when the view model is built; a null pref leaves the value null.
     */
    private val themeName = MutableLiveData<String>(AppUtils.getStringPref(application, "THEME_PREF", "default"))

    private val _selectedTheme = MutableLiveData<ThemeColorData>()

    /**
     * A read-only view of _selectedTheme, so only saveTheme can change it.
     */
    val selectedTheme: LiveData<ThemeColorData>
        get() = _selectedTheme

    fun getThemeName(): LiveData<String> = themeName

    fun setTheme(theme: String) {
        themeName.value = theme
    }

    fun saveTheme(themeColorData: ThemeColorData) {
        _selectedTheme.value = themeColorData
    }
}

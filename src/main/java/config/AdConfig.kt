package config

/**
 * How often full-screen ads are due, and the result key of the theme colour screen.
 */
object AdConfig {

    /** Every openAdInterval-th launch shows the app open ad (RANDOM_OPEN_AD_COUNT). */
    const val openAdInterval = 3

    /** Every interval-th scoreboard reset shows the interstitial ad (RANDOM_INTERSTITIAL_AD_COUNT). */
    const val interval = 3

    /** Extra that carries the chosen ThemeColorData back from ThemeColorSettingActivity. */
    const val EXTRA_SELECTED_THEME = "EXTRA_SELECTED_THEME"
}

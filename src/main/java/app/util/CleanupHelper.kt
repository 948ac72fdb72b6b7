/*
 * Supplies a cleanup hook with an empty body, so calling it at pause changes nothing.
 */
package app.util

/**
 * Called when a fragment of the app pauses (unless it skips cleanup). The app holds nothing that
 * must be released at that point, so there is no work to do.
 */
object CleanupHelper {
    fun cleanup() {}
}

/*
 * Tests any value for emptiness; a value that is not text counts as empty only when it is null, so
 * 0 is not empty.
 */
package app.util

/** Emptiness checks on any value: null is empty, text is empty when it has no characters. */
object StringUtils {

    @JvmStatic
    fun isEmpty(value: Any?): Boolean = value == null || (value is CharSequence && value.isEmpty())

    @JvmStatic
    fun isNullOrEmpty(value: Any?): Boolean = isEmpty(value)
}

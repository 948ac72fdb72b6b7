/*
 * A Java-callable null-safe emptiness check built on Kotlin's isNullOrEmpty.
 */
package text

object TextUtil {

    /** True for null or "". */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}

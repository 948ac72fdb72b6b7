/*
 * Covers the message formatter and the invokeAll helper used with MaterialDialog. The formatter
 * writes the given text into a TextView, or the string resource when the text is null. It parses
 * the text as HTML only when html is set, and applies a default line spacing of 1.1 unless the
 * caller set one. invokeAll runs each callback with the dialog in list order and stops at the
 * first exception.
 */
package ui.dialog

import android.text.Spanned
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ui.dialog.invokeAll
import com.afollestad.materialdialogs.MaterialDialog
import com.meldatro.apps.scoreboard.AppTest
import com.meldatro.apps.scoreboard.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The kept material-dialogs pieces (message formatting, action lists). */
@RunWith(RobolectricTestRunner::class)
class DialogMessageFormatterTest : AppTest() {
    private lateinit var dialog: MaterialDialog

    @Before
    fun setUp() {
        // The dialog needs a real activity behind it to provide windowContext.
        dialog = MaterialDialog(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
    }

    @Test
    fun messageTextHtmlAndLineSpacing() {
        val view = TextView(dialog.windowContext)
        val formatter = DialogMessageFormatter(dialog, view)

        // When both are given the text wins over the resource id, and with html off the tags stay
        // as literal characters.
        formatter.setMessage(R.string.app_name, "plain <b>text</b>")
        assertEquals("plain <b>text</b>", view.text.toString())
        assertEquals(1.1f, view.lineSpacingMultiplier, 0.001f)

        formatter.html = true
        formatter.setMessage(null, "<b>bold</b>")
        // With html on, the tags become spans and drop out of the plain string.
        assertTrue(view.text is Spanned)
        assertEquals("bold", view.text.toString())

        // No text: the string resource; a spacing set by the caller stays.
        val other = TextView(dialog.windowContext)
        DialogMessageFormatter(dialog, other).applyLineSpacing(2f).setMessage(R.string.app_name, null)
        assertEquals(dialog.windowContext.getString(R.string.app_name), other.text.toString())
        assertEquals(2f, other.lineSpacingMultiplier, 0.001f)
    }

    @Test
    fun actionsRunInOrderUntilOneThrows() {
        val calls = mutableListOf<String>()
        listOf<(MaterialDialog) -> Unit>({ calls += "a" }, { assertEquals(dialog, it); calls += "b" }).invokeAll(dialog)
        assertEquals(listOf("a", "b"), calls)

        calls.clear()
        val failing = listOf<(MaterialDialog) -> Unit>({ calls += "a" }, { error("stop") }, { calls += "c" })
        assertThrows(IllegalStateException::class.java) { failing.invokeAll(dialog) }
        // The third callback never ran, because the exception from the second left invokeAll.
        assertEquals(listOf("a"), calls)
    }
}

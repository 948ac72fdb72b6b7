/*
 * Checks IoUtils.closeSuppressed with a Closeable whose close always throws. With a pending error,
 * the close failure is attached to it as suppressed; with no pending error, the close failure is
 * thrown. A null closeable with no error does nothing.
 */
package util.io

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.Closeable
import java.io.IOException

/**
 * closeSuppressed keeps the first failure and attaches the close failure to it.
 * Under Robolectric because Kotlin's addSuppressed reads android.os.Build when it is on the class path.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IoUtilsTest {
    /**
     * Every close throws an IOException with the message close, so each call goes through the
     * failure path.
     */
    private val failing = Closeable { throw IOException("close") }

    @Test
    fun closeFailureIsSuppressedOnlyWhenAnErrorIsPending() {
        val pending = IllegalStateException("body")
        IoUtils.closeSuppressed(failing, pending)
        assertArrayEquals(arrayOf("close"), pending.suppressed.map { it.message }.toTypedArray())

        assertThrows(IOException::class.java) { IoUtils.closeSuppressed(failing, null) }
        // Completing without an exception is the whole check for null input.
        IoUtils.closeSuppressed(null, null)
    }
}

/*
 * Exercises CounterHandler on two plain views. Taps step a value between 0 and 10, either clamped
 * at the limits or wrapping around. A long press repeats steps every 50 ms until the button is
 * released. The listener records increments as the reported value and decrements as its negation,
 * so the list shows both the direction and the value.
 */
package counter

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.meldatro.apps.scoreboard.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CounterHandlerTest : AppTest() {
    private val plus = View(RuntimeEnvironment.getApplication())
    private val minus = View(RuntimeEnvironment.getApplication())
    private val seen = mutableListOf<Long>()

    private fun counter(initial: Int, step: Long, cyclic: Boolean) = CounterHandler.Builder()
        .setIncrementButton(plus).setDecrementButton(minus)
        .setMin(0).setMax(10).setCyclic(cyclic).setRepeatDelay(50L).setStep(step).setInitialValue(initial)
        .setListener(object : CounterHandler.CounterListener {
            override fun onIncrement(view: View?, number: Long) { seen += number }
            override fun onDecrement(view: View?, number: Long) { seen += -number }
        }).build()

    @Test
    fun stepsStayWithinLimitsWhenNotCyclic() {
        counter(6, 3, cyclic = false)
        repeat(3) { plus.performClick() }
        repeat(5) { minus.performClick() }
        // From 6 with step 3, the first plus reaches 9, and the next two would pass 10 so they
        // report nothing. Five minuses report 6, 3 and 0, then stop at the minimum.
        assertEquals(listOf(9L, -6L, -3L, 0L), seen)
    }

    @Test
    fun cyclicWrapsAndStepCanChange() {
        val handler = counter(9, 2, cyclic = true)
        plus.performClick()
        minus.performClick()
        handler.setStep(5)
        handler.setValue(3)
        plus.performClick()
        handler.setStep(1)
        plus.performClick()
        // From 9 with step 2 and wrapping on, plus passes 10 and goes to the minimum, 0, while
        // minus from 0 goes to the maximum, 10. After setValue(3), a plus with step 5 gives 8, and
        // a plus with step 1 gives 9.
        assertEquals(listOf(0L, -10L, 8L, 9L), seen)
    }

    @Test
    fun holdingRepeatsUntilRelease() {
        counter(0, 1, cyclic = false)
        plus.performLongClick()
        // The long press gives 1 at once, and 150 ms at a 50 ms repeat delay adds 2, 3 and 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        // ACTION_UP on the plus view stops the repeat; the following 500 ms shows that no further
        // steps arrive.
        plus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(listOf(1L, 2L, 3L, 4L), seen)
    }
}

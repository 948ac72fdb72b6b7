/*
 * Wires a pair of step buttons to a bounded Long value and reports each accepted change to a
 * listener. Builder collects the buttons, bounds, step, delay and start value, and build attaches
 * click, long-click and touch listeners to both buttons. Clicks and repeats all go through change,
 * which applies the range rule; setValue and setStep change the state without notifying.
 */
package counter

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View

/**
 * Steps a value up and down with a pair of buttons, within min..max. A click moves one step;
 * holding a button (long press) repeats the step every repeatDelay ms until the finger lifts.
 * A step that would leave the range does nothing, or wraps to the other end when cyclic.
 */
class CounterHandler private constructor(builder: Builder) {

    /**
     * Called once for each accepted step, with the pressed view and the new value; steps rejected
     * by the range produce no call.
     */
    interface CounterListener {
        fun onIncrement(view: View?, number: Long)
        fun onDecrement(view: View?, number: Long)
    }

    private val incrementButton: View? = builder.incrementButton
    private val decrementButton: View? = builder.decrementButton
    private val min: Long = builder.min
    private val max: Long = builder.max
    private val cyclic: Boolean = builder.cyclic
    private val repeatDelay: Long = builder.repeatDelay
    private val listener: CounterListener? = builder.listener
    private var step: Long = builder.step
    /**
     * Never checked against min..max. setValue can place it outside the range, and the next step
     * then follows the range rule in change.
     */
    private var value: Long = builder.initialValue

    /**
     * Uses the main looper, so the repeat runnable runs on the UI thread alongside the listeners.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * At most one repeat loop exists at a time; stopRepeat removes it.
     */
    private var repeating: Runnable? = null

    init {
        attach(incrementButton, true)
        attach(decrementButton, false)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun attach(button: View?, up: Boolean) {
        // A missing button is simply left unwired.
        button ?: return
        button.setOnClickListener { change(it, up) }
        button.setOnLongClickListener {
            // Cancels any loop still running, for example from the other button, before starting a
            // new one.
            stopRepeat()
            val runnable = object : Runnable {
                override fun run() {
                    change(button, up)
                    // Reposts itself, so the loop runs until stopRepeat removes it. The first step
                    // runs at once through post; with a 50 ms delay the steps come at 0, 50 and
                    // 100 ms.
                    handler.postDelayed(this, repeatDelay)
                }
            }
            repeating = runnable
            handler.post(runnable)
            // Returning true consumes the long press, so no click fires when the finger lifts.
            true
        }
        button.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                stopRepeat()
            }
            // Returns false so the button still processes the event and its click and long-click
            // listeners keep working.
            false
        }
    }

    private fun stopRepeat() {
        repeating?.let { handler.removeCallbacks(it) }
        repeating = null
    }

    private fun change(view: View, up: Boolean) {
        val next = if (up) value + step else value - step
        // For example, with min 0, max 10, step 3 and value 9, an up step gives 12, which is out
        // of range. The value becomes 0 if cyclic; otherwise it stays 9 and no callback is made.
        value = when {
            next in min..max -> next
            cyclic -> if (up) min else max
            else -> return
        }
        if (up) listener?.onIncrement(view, value) else listener?.onDecrement(view, value)
    }

    fun setValue(value: Int) = setValue(value.toLong())

    fun setValue(value: Long) {
        // Only stores the value; no listener call follows.
        this.value = value
    }

    fun setStep(step: Int) = setStep(step.toLong())

    /** Sets the step the buttons move by. */
    fun setStep(step: Long) {
        // Applies from the next step. A step of 0 leaves the value unchanged on every press but
        // still notifies, because the unchanged value is in range.
        this.step = step
    }

    /**
     * Defaults are a range of 0..Long.MAX_VALUE, step 1, start value 0, a 50 ms repeat and no
     * wrapping.
     */
    class Builder {
        internal var incrementButton: View? = null
        internal var decrementButton: View? = null
        internal var min: Long = 0
        internal var max: Long = Long.MAX_VALUE
        internal var cyclic: Boolean = false
        internal var repeatDelay: Long = 50L
        internal var step: Long = 1
        internal var initialValue: Long = 0
        internal var listener: CounterListener? = null

        fun setIncrementButton(view: View?) = apply { incrementButton = view }
        fun setDecrementButton(view: View?) = apply { decrementButton = view }
        fun setMin(min: Long) = apply { this.min = min }
        fun setMax(max: Long) = apply { this.max = max }
        fun setCyclic(cyclic: Boolean) = apply { this.cyclic = cyclic }
        fun setRepeatDelay(delay: Long) = apply { repeatDelay = delay }
        fun setStep(step: Long) = apply { this.step = step }
        fun setInitialValue(value: Int) = setInitialValue(value.toLong())
        fun setInitialValue(value: Long) = apply { initialValue = value }
        fun setListener(listener: CounterListener?) = apply { this.listener = listener }
        /**
         * Building attaches listeners at once, replacing any click, long-click or touch listener
         * the buttons already had.
         */
        fun build() = CounterHandler(this)
    }
}

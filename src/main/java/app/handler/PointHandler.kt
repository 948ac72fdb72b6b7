/*
 * Builds the point dialog's content by inflating dialog_point into this layout, limiting the
 * field's length by type and pre-filling the current value; point reads back the typed number.
 */
package app.handler

import android.content.Context
import android.text.InputFilter
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.binding.PointBaseBinding
import com.meldatro.apps.scoreboard.R

/**
 * Content of the point dialogs: one number field filled with the current value. type 0 is a team
 * score and 2 the increment point (up to 5 digits, as their steppers' 99999), 1 a round point
 * (up to 3 digits, as 999).
 */
class PointHandler(context: Context, point: Int, type: Int) : LinearLayout(context) {

    var binding: PointBaseBinding? = null

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_point, this, true)
        binding?.setVariable(4, this)
        binding?.executePendingBindings()
        // This limits digits, not the value itself: type 1 allows 3 characters, so at most 999,
        // and every other type allows 5, so at most 99999.
        binding?.pointEditText?.filters = arrayOf(InputFilter.LengthFilter(if (type == 1) 3 else 5))
        binding?.pointEditText?.setText(point.toString())
        // Moves the cursor to the end of the pre-filled number, for example after "120" at
        // position 3.
        binding?.pointEditText?.setSelection(binding?.pointEditText?.length() ?: 0)
    }

    /** The typed number; an empty field counts as 0. */
    val point: Int
        get() = binding?.pointEditText?.text?.toString()?.toIntOrNull() ?: 0
}

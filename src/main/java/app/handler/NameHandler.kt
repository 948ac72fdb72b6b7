/*
 * Builds the team name dialog's content by inflating dialog_name into this layout and pre-filling
 * its text field; getName reads back whatever was typed.
 */
package app.handler

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.binding.NameBaseBinding
import com.meldatro.apps.scoreboard.R

/**
 * Content of the team name dialog: one text field holding the name, filled with the current one.
 */
class NameHandler(context: Context, name: String?) : LinearLayout(context) {

    var binding: NameBaseBinding? = null

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_name, this, true)
        binding?.setVariable(4, this)
        binding?.executePendingBindings()
        binding?.nameEditText?.setText(name)
        // Puts the cursor after the existing text; a null name leaves it at position 0.
        binding?.nameEditText?.setSelection(name?.length ?: 0)
    }

    /** The name as typed. */
    fun getName(): String = binding?.nameEditText?.text?.toString() ?: ""
}

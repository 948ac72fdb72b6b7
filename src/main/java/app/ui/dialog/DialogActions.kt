/*
 * Calls each dialog callback in list order with the same dialog.
 */
@file:JvmName("DialogActions")

package app.ui.dialog

import com.afollestad.materialdialogs.MaterialDialog

fun List<(MaterialDialog) -> Unit>.invokeAll(dialog: MaterialDialog) {
    forEach { it.invoke(dialog) }
}

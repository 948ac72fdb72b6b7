/*
 * Returns false for a null layout; otherwise true when any button is visible or f_2.e holds for
 * the checkbox prompt.
 */
package app.dialog

import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout
import e3.f_2

fun hasVisibleButtonsOrPrompt(layout: DialogActionButtonLayout?): Boolean {
    if(layout == null) return false;
    return layout.visibleButtons.isNotEmpty() || f_2.e(layout.checkBoxPrompt);
}

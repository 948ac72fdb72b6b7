@file:JvmName("DialogActions")

package app.ui.dialog

import s2.c_2

/**
 * Calls each action in list order with the same dialog. An empty list does nothing, and an
 * exception stops the remaining actions.
 */
fun List<(c_2) -> Unit>.invokeAll(dialog: c_2) {
    forEach { it.invoke(dialog) }
}

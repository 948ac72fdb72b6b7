/*
 * Reads a NotificationData parcel from the "notification" extra and shows its non-empty title and
 * message as one long toast.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.meldatro.apps.scoreboard.data.NotificationData

/** Shows a push message that arrives while the app is in front as a toast. */
class NotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // When the extra is missing, the method returns here and shows nothing.
        @Suppress("DEPRECATION")
        val data = intent.getParcelableExtra<NotificationData>("notification") ?: return
        // A title alone gives one line, and both give "title\nmessage"; if neither is set the text
        // is empty and no toast is shown.
        val text = listOf(data.title, data.message).filter { !it.isNullOrEmpty() }.joinToString("\n")
        if (text.isNotEmpty()) {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show()
        }
    }
}

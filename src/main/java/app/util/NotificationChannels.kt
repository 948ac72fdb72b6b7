/*
 * Builds and posts notifications for incoming push messages, optionally with a picture loaded
 * through Glide, and creates the channel they post to. Both show methods share builder, which sets
 * the title, text, time and tap intent, and notify, which hands the result to NotificationManager.
 * The companion creates the general channel on API 26 and above and reports whether the app has a
 * started activity.
 */
package app.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.meldatro.apps.scoreboard.R
import com.meldatro.apps.scoreboard.data.NotificationData

/** Posts the app's push messages as system notifications on their channel. */
class NotificationChannels(private val context: Context) {

    /**
     * Posts at once, with no picture.
     */
    fun showNotification(title: String?, body: String?, when_: String?, intent: Intent,
                         priority: Int, notificationData: NotificationData) {
        notify(builder(title, body, when_, intent, priority, notificationData))
    }

    /** Loads the photo through Glide on the main thread; without it the plain form is posted. */
    fun showNotificationWithPhoto(title: String?, body: String?, when_: String?, intent: Intent,
                                  priority: Int, notificationData: NotificationData, photoUrl: String?) {
        // The builder is made on the calling thread. Both the ready and the failed callback post
        // it, so a failed image load still gives a notification without the picture.
        val builder = builder(title, body, when_, intent, priority, notificationData)
        // Glide's into() must run on the main thread, which is why the load is posted there.
        Handler(Looper.getMainLooper()).post {
            Glide.with(context.applicationContext).asBitmap().load(photoUrl).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The bitmap serves both as the large icon and as the expanded big picture,
                    // with the body repeated as its summary.
                    builder.setLargeIcon(resource)
                        .setStyle(NotificationCompat.BigPictureStyle().bigPicture(resource).setSummaryText(body))
                    notify(builder)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    notify(builder)
                }

                // Nothing here keeps the bitmap apart from the builder, so there is nothing to
                // release when Glide clears it.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }
    }

    /**
     * Each call makes a new PendingIntent and builder; FLAG_IMMUTABLE is required for
     * PendingIntents from API 31.
     */
    private fun builder(title: String?, body: String?, when_: String?, intent: Intent,
                        priority: Int, notificationData: NotificationData): NotificationCompat.Builder {
        // A request code of its own keeps each notification's data apart from later ones.
        val pendingIntent = PendingIntent.getActivity(context, System.currentTimeMillis().toInt(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // A message without its own channelId goes to the general channel, which must exist on API
        // 26 and above for the notification to show. when_ is read as epoch milliseconds; null,
        // non-numeric or non-positive values such as "abc" or "0" fall back to the current time.
        return NotificationCompat.Builder(context, notificationData.channelId ?: GENERAL_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setWhen(when_?.toLongOrNull()?.takeIf { it > 0 } ?: System.currentTimeMillis())
            .setPriority(priority)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
    }

    private fun notify(builder: NotificationCompat.Builder) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The id is the current time truncated to Int, keeping its low 32 bits, so each post
        // normally gets its own id and does not replace earlier ones. Two posts in the same
        // millisecond would share an id.
        manager.notify(System.currentTimeMillis().toInt(), builder.build())
    }

    companion object {
        /**
         * Channel used when NotificationData carries no channelId.
         */
        const val GENERAL_CHANNEL_ID = "GENERAL_NOTIFICATION"

        @RequiresApi(Build.VERSION_CODES.O)
        fun create(context: Context) {
            // IMPORTANCE_HIGH lets these notifications appear as heads-up. Creating a channel that
            // already exists only updates its name and description, so repeated calls are allowed.
            val channel = NotificationChannel(GENERAL_CHANNEL_ID,
                context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_HIGH)
            channel.description = context.getString(R.string.notification_channel_description)
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
        }

        /** Makes sure the channels exist (they can be deleted while the app runs). */
        fun init(context: Context) {
            // NotificationChannel exists only from API 26 (O); below that nothing is created.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                create(context)
            }
        }

        /** True while an activity of the app is started. */
        fun isInForeground(context: Context): Boolean =
            ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }
}

/*
 * Tests how the messaging service handles a data push in three cases: a toast while the board is
 * in front, a notification otherwise, and nothing when notifications are switched off. It also
 * tests what a new token does. Each message test goes through deliver, which builds a
 * RemoteMessage from a Bundle, hands it to a freshly created service and drains the main looper.
 * The notification assertions then read the NotificationManager shadow. The token test first
 * initialises FirebaseApp, then polls Firebase's own preference file, because the topic
 * subscriptions are written there from other threads.
 */
package com.meldatro.apps.scoreboard.services.fcm

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import app.util.AppUtils
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.provider.FirebaseInitProvider
import com.meldatro.apps.scoreboard.AppTest
import com.meldatro.apps.scoreboard.R
import com.meldatro.apps.scoreboard.data.NotificationData
import com.meldatro.apps.scoreboard.ui.main.main.MainActivity
import com.meldatro.apps.scoreboard.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The host delivers a push message or a new token to the app's messaging service. */
@RunWith(RobolectricTestRunner::class)
class FireBaseMessagingServiceTest : AppTest() {
    /**
     * A getter, so every read asks the shadow again and sees all notifications posted so far in
     * this test.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Every delivery carries "from" as /topics/notice, which the tapped notification's
     * NotificationData must report back as its from. Each call creates a new service, so nothing
     * in the service carries over between deliveries.
     */
    private fun deliver(vararg data: Pair<String, String>) {
        val bundle = Bundle().apply {
            putString("from", "/topics/notice")
            data.forEach { (k, v) -> putString(k, v) }
        }
        Robolectric.buildService(FireBaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(bundle))
        // Runs whatever the service posted to the main looper, so the toast or notification exists
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Every value arrives as a string. The background test checks that "priority" becomes the Int
     * 1 and that "timeStamp" becomes a Long with the same digits.
     */
    private val payload = arrayOf("message" to "Final score 3:2", "priority" to "1",
        "timeStamp" to "1700000000000", "channelId" to "GENERAL_NOTIFICATION")

    @Test
    fun foregroundMessageReachesReceiver() {
        // Launches the board the way the launcher does: splash first, then the MainActivity built
        // from the intent the splash started. The idle lets the lifecycle settle so the app counts
        // as foreground.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()

        deliver("title" to "Match", *payload)

        // The toast joins title and message with a newline: "Match" + "\n" + "Final score 3:2".
        assertEquals("Match\nFinal score 3:2", ShadowToast.getTextOfLatestToast())
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun backgroundMessagePostsNotification() {
        // No activity is running here, so the message becomes a notification rather than a toast.
        deliver("title" to "Match", *payload)
        val titled = notifications.single()
        assertEquals("Match", titled.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Final score 3:2", titled.extras.getString(Notification.EXTRA_TEXT))
        // Tapping the notification opens SplashActivity. The intent carries the message as a
        // NotificationData extra under "notification".
        val tap = shadowOf(titled.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component?.className)
        // getParcelableExtra(String) is deprecated from API 33, which is the only reason for the
        // suppression.
        @Suppress("DEPRECATION")
        val data = tap.getParcelableExtra<NotificationData>("notification")!!
        assertEquals("Match", data.title)
        assertEquals(1, data.priority)
        assertEquals(1700000000000L, data.timeStamp)
        assertEquals("/topics/notice", data.from)

        // Without a title the app name stands in.
        deliver(*payload)
        // Identity comparison picks out the notification posted by the second delivery. It fails
        // unless exactly one notification other than the first is present.
        val untitled = notifications.single { it !== titled }
        assertEquals(app.getString(R.string.app_name), untitled.extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun disabledSettingPostsNothing() {
        // An int of 0 under this key is what switches push notifications off.
        AppUtils.putIntPref(app, "NOTIFICATION_IS_ENABLE", 0)
        deliver("title" to "Match", *payload)
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun newTokenIsSavedAndTopicsSubscribed() {
        // FirebaseApp from the app's own string resources, as its manifest provider does at start
        // (Firebase's static app list is cleared first: Robolectric keeps it between tests).
        FirebaseApp.clearInstancesForTest()
        // Running the provider's onCreate for this authority initialises the default FirebaseApp.
        // Without it, the token handler's topic calls would have no app to use.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.meldatro.apps.scoreboard.firebaseinitprovider")
        Robolectric.buildService(FireBaseMessagingService::class.java).create().get().onNewToken("token-1")
        // The new token is stored under PUSH_TOKEN before the assertion reads it back.
        assertEquals("token-1", AppUtils.getStringPref(app, "PUSH_TOKEN", null))

        // Without Play services nothing reaches FCM; the subscriptions wait in Firebase's own
        // topic queue.
        val queue = app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
        // Polls for up to 5 s of real time. Each pass drains the main looper, sleeps 20 ms and
        // re-reads the comma-separated queue. Empty pieces are dropped because splitting "" yields
        // one empty entry.
        val deadline = System.currentTimeMillis() + 5000
        var ops = emptyList<String>()
        while (ops.size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            ops = queue.getString("topic_operation_queue", "")!!.split(",").filter { it.isNotEmpty() }
        }
        // Sorted because the two subscriptions can enter the queue in either order. There is one
        // entry per topic: notice and notice_android.
        assertEquals(listOf("S!notice", "S!notice_android"), ops.sorted())
    }
}

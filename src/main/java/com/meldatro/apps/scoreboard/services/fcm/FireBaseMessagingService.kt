/*
 * Receives Firebase Cloud Messaging data messages, turns their key-value payload into a
 * NotificationData, and either hands it to the running app or shows a system notification.
 * onMessageReceived writes the data map to JSON and reads it back with Jackson. handleNotification
 * then branches on whether the app is in the foreground: foreground messages go out as a local
 * broadcast, and background ones become an intent to SplashActivity shown through
 * NotificationChannels, with or without a photo. onNewToken stores each refreshed token in
 * preferences and subscribes the device to two topics.
 */
package com.meldatro.apps.scoreboard.services.fcm

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import app.util.AppUtils
import app.util.NotificationChannels
import app.util.StringUtils
import com.meldatro.apps.scoreboard.R
import com.meldatro.apps.scoreboard.data.NotificationData
import com.meldatro.apps.scoreboard.ui.splash.SplashActivity
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import logging.Logger
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class FireBaseMessagingService : FirebaseMessagingService() {

    private lateinit var notificationHelper: NotificationChannels

    fun showNotificationWithPhoto(context: Context,
                                  title: String?, body: String?, when_: String?, intent: Intent, photoUrl: String?) {
        notificationHelper = NotificationChannels(context)
        // handleNotification puts this extra on the intent before calling here; its priority is
        // passed along with the whole object.
        val notificationData = intent.getParcelableExtra<NotificationData>("notification")
        // NEW_TASK together with CLEAR_TASK makes the launched splash screen start a fresh task,
        // replacing the app's existing activities.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        notificationHelper.showNotificationWithPhoto(title, body, when_, intent,
            notificationData!!.priority, notificationData, photoUrl)
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val from = remoteMessage.from
        Logger.log("From: $from")
        if (StringUtils.isNullOrEmpty(remoteMessage)) {
            Logger.log("remoteMessage == null")
            return
        }
        // Messages whose data map is empty are ignored here.
        if (remoteMessage.data.size > 0) {
            try {
                val mapper = ObjectMapper()
                mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true)
                // Round-trips the string map through JSON so Jackson can bind matching keys onto
                // NotificationData fields; keys with no matching property are dropped because of
                // ignoreUnknown.
                val messageJson = mapper.writeValueAsString(remoteMessage.data)
                Logger.log("Message Data $messageJson")
                val notificationData = mapper.readValue(
                    messageJson,
                    NotificationData::class.java
                )
                if (notificationData != null) {
                    notificationData.from = from
                    handleNotification(remoteMessage, notificationData)
                }
            } catch (ex: Exception) {
                Logger.error(ex, "notification data json parsing")
            }
        }
    }

    override fun onNewToken(token: String) {

        Logger.log("Refreshed token: $token")

        saveToken(token)
        sendRegistrationToServer(token)

        // Subscribes to both topics again on every token refresh.
        FirebaseMessaging.getInstance().subscribeToTopic("notice")
        FirebaseMessaging.getInstance().subscribeToTopic("notice_android")
    }

    private fun handleNotification(remoteMessage: RemoteMessage, notificationData: NotificationData) {

        // Falls back to the app name when the payload title is missing or empty.
        var title: String? = applicationContext.getString(R.string.app_name)
        if (!StringUtils.isNullOrEmpty(notificationData.title)) {
            title = notificationData.title
            Logger.log("타이틀 : $title")
        }

        val intent = Intent(applicationContext, SplashActivity::class.java)

        // 포그라운드 일때, 앱 실행 중에만 BroadCast 보냄
        if (NotificationChannels.isInForeground(applicationContext)) {
            Logger.log("app is in foreground")
            // Foreground messages are sent with priority reset to 0, and no system notification is
            // posted.
            notificationData.priority = 0
            sendBroadcastToReceiver(notificationData)
        } else {
            // 백그라운드 일때
            Logger.log("app is in background")

            // A stored value of 0 turns off background notifications; if the preference was never
            // written, the default of 1 keeps them on.
            if (AppUtils.getIntPref(applicationContext, "NOTIFICATION_IS_ENABLE", 1) == 0) {
                Logger.log("설정에 알림 설정에 따라 알람 유무 : " + AppUtils.getIntPref(applicationContext, "NOTIFICATION_IS_ENABLE", 1))

                return
            }
            intent.putExtra("notification", notificationData as Parcelable)
            // TextUtils.isEmpty treats both null and "" as no photo, so a payload without photoUrl
            // keeps the empty default and takes the plain branch.
            if (TextUtils.isEmpty(notificationData.photoUrl)) {
                showNotification(
                    applicationContext,
                    title,
                    notificationData.message,
                    notificationData.timeStamp.toString(),
                    intent
                )
            } else {
                showNotificationWithPhoto(
                    applicationContext,
                    title,
                    notificationData.message,
                    notificationData.timeStamp.toString(),
                    intent, notificationData.photoUrl
                )
            }
            Logger.log(
                "\n[FCM JSON DATA START]\n"
                        + notificationData
                        + "\n[FCM JSON DATA END]\n"
            )
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param context      컨텍스트
     * @param title        타이틀
     * @param body         바디
     * @param when_        when
     * @param intent       인텐트
     */
    private fun showNotification(
        context: Context,
        title: String?, body: String?, when_: String?, intent: Intent) {
        notificationHelper = NotificationChannels(context)
        // Relies on handleNotification having attached this extra first, and sets the same task
        // flags as the photo variant.
        val notificationData =
            intent.getParcelableExtra<NotificationData>("notification")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        notificationHelper.showNotification(
            title, body, when_, intent,
            notificationData!!.priority, notificationData
        )
    }

    private fun sendBroadcastToReceiver(notificationData: NotificationData) {
        val intent = Intent("com.meldatro.apps.scoreboard.NOTIFICATION_RECEIVER")
        intent.putExtra("notification", notificationData as Parcelable)
        // LocalBroadcastManager delivers only to receivers registered for this action inside this
        // process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    private fun saveToken(token: String?) {
        AppUtils.putStringPref(applicationContext, "PUSH_TOKEN", token)
    }

    private fun sendRegistrationToServer(token: String?) {
        Logger.log("sendRegistrationToServer : $token")
    }
}

/*
 * Receives Firebase Cloud Messaging pushes and token refreshes. For each message it reads the
 * intent extras and logs the sender, collapse key, message id, type, recipient, original and
 * delivered priority, sent time and TTL, turning the priority, time and TTL values into numbers.
 * It then logs the data payload as JSON and hands the message to Braze unless the payload carries
 * the AppsFlyer uninstall-tracking key. On a new token it registers the token with AppsFlyer for
 * uninstall tracking, then compares it with the token kept in the preference store and clears the
 * stored one when they differ.
 */
package com.zenvarel.app.base.push.fcm;

import android.os.BaseBundle;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import logging.Logger;

import java.util.Map;

import org.json.JSONObject;

import app.dao.PreferenceStore;

import com.braze.push.BrazeFirebaseMessagingService;

import org.koin.java.KoinJavaComponent;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.log("onMessageReceived Push From FCM : " + remoteMessage.getFrom());
        BaseBundle bundle = remoteMessage.toIntent().getExtras();

        Logger.log("FCM PUSH : " + bundle.getString("collapse_key"));
        Logger.log("FCM PUSH : " + bundle.getString("from"));

        StringBuilder messageIdBuilder = new StringBuilder("FCM PUSH : ");
        String messageId = bundle.getString("google.message_id");
        // Falls back to the legacy "message_id" extra when "google.message_id" is absent; if both
        // are missing, StringBuilder appends the text "null".
        Logger.log(messageIdBuilder.append(messageId == null ? bundle.getString("message_id") : messageId).toString());

        Logger.log("FCM PUSH : " + bundle.getString("message_type"));
        Logger.log("FCM PUSH : " + bundle.getString("google.to"));

        // Priorities are logged as 1 = high, 2 = normal, 0 = unknown
        StringBuilder originalPriorityBuilder = new StringBuilder("FCM PUSH : ");
        String originalPriority = bundle.getString("google.original_priority");
        if (originalPriority == null) {
            originalPriority = bundle.getString("google.priority");
        }
        boolean isHigh = "high".equals(originalPriority);
        int deliveredPriority = 2;
        Logger.log(originalPriorityBuilder.append(isHigh ? 1 : "normal".equals(originalPriority) ? 2 : 0).toString());

        // A reduced priority without a delivered priority is logged as normal
        StringBuilder deliveredPriorityBuilder = new StringBuilder("FCM PUSH : ");
        String delivered = bundle.getString("google.delivered_priority");
        if (delivered == null) {
            // With no delivered priority, "google.priority" is read only when the reduced flag is
            // not "1"; for example, priority "high" with no reduced flag logs 1.
            if (!"1".equals(bundle.getString("google.priority_reduced"))) {
                delivered = bundle.getString("google.priority");
                deliveredPriority = !"high".equals(delivered) ? "normal".equals(delivered) ? 2 : 0 : 1;
            }
        } else {
            deliveredPriority = !"high".equals(delivered) ? "normal".equals(delivered) ? 2 : 0 : 1;
        }
        Logger.log(deliveredPriorityBuilder.append(deliveredPriority).toString());

        StringBuilder sentTimeBuilder = new StringBuilder("FCM PUSH : ");
        Object sentTime = bundle.get("google.sent_time");
        long sentTimeValue;
        // The sent time may arrive as a Long or as a numeric String: "1700" logs 1700, while "abc"
        // logs a warning and then 0, as does any other type or a missing extra.
        if (sentTime instanceof Long) {
            sentTimeValue = (Long) sentTime;
        } else if (sentTime instanceof String) {
            try {
                sentTimeValue = Long.parseLong((String) sentTime);
            } catch (NumberFormatException e) {
                Log.w("FirebaseMessaging", "Invalid sent time: " + sentTime);
                sentTimeValue = 0L;
            }
        } else {
            sentTimeValue = 0L;
        }
        Logger.log(sentTimeBuilder.append(sentTimeValue).toString());

        StringBuilder ttlBuilder = new StringBuilder("FCM PUSH : ");
        Object ttl = bundle.get("google.ttl");
        int ttlValue;
        // TTL follows the same rule as the sent time but parses to an int, so a string beyond int
        // range such as "3000000000" fails to parse and logs 0.
        if (ttl instanceof Integer) {
            ttlValue = (Integer) ttl;
        } else if (ttl instanceof String) {
            try {
                ttlValue = Integer.parseInt((String) ttl);
            } catch (NumberFormatException e) {
                Log.w("FirebaseMessaging", "Invalid TTL: " + ttl);
                ttlValue = 0;
            }
        } else {
            ttlValue = 0;
        }
        Logger.log(ttlBuilder.append(ttlValue).toString());

        Map data = remoteMessage.getData();
        if (data != null) {
            JSONObject jsonObject = new JSONObject(data);
            Logger.log("FCM JSON_OBJECT :" + jsonObject.toString());

            // Messages carrying the AppsFlyer uninstall-tracking key are only logged and never
            // reach Braze; every other data message is passed to Braze with the application
            // context.
            if (data.containsKey("af-uinstall-tracking")) {
                Logger.debug("af-uinstall-tracking");
            } else {
                BrazeFirebaseMessagingService.handleBrazeRemoteMessage(
                        getApplicationContext(),
                        remoteMessage);
            }
        }
    }

    @Override
    public final void onNewToken(String token) {
        super.onNewToken(token);
        Logger.log("FCM Refreshed token: " + token);
        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), token);

        PreferenceStore preferenceStore = KoinJavaComponent.get(PreferenceStore.class);

        // A missing stored token reads as an empty string, and the comparison ignores case.
        boolean checkExistingToken = preferenceStore.preferences.getString("fcm_token", "").equalsIgnoreCase(token);

        // A changed token clears the stored one
        if (!checkExistingToken) {
            // commit writes synchronously, so the cleared value is persisted before onNewToken
            // returns.
            preferenceStore.preferences.edit().putString("fcm_token", "").commit();
        }

    }

}

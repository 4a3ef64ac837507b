package app.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import app.model.response.MyProfileData;
import review2.ReviewReportData;

/**
 * The user's own preferences: the session (access token, user id, session id), the signed-in
 * profile's ids, push choices and the reviews this user reported. A guest is a user without an
 * access token.
 */
public final class PreferenceStore {
    public final SharedPreferences preferences;
    public final Gson serializer;

    public PreferenceStore(Context context) {
        this.preferences = context.getSharedPreferences("User_Info", Context.MODE_PRIVATE);
        this.serializer = new Gson();
    }

    /**
     * Gives the device a persistent id and the app a session id when they have none yet (at start
     * and after logout has cleared this store).
     */
    public final void refresh() {
        SharedPreferences.Editor editor = preferences.edit();
        if (!preferences.contains("persist_uuid")) {
            editor.putString("persist_uuid", UUID.randomUUID().toString());
        }
        if (!preferences.contains("session_id")) {
            editor.putString("session_id", UUID.randomUUID().toString());
        }
        editor.commit();
    }

    public final void clear() {
        preferences.edit().clear().commit();
    }

    public final String getAccessToken() {
        return preferences.getString("access_token", null);
    }

    public final void saveToken(String token) {
        preferences.edit().putString("access_token", token).commit();
    }

    public final boolean isGuest() {
        return TextUtils.isEmpty(getAccessToken());
    }

    /**
     * Ends the session of the given token: when it is the stored one, the token and the profile's
     * ids are removed, so the app goes on as a guest.
     */
    public final void clearSession(String token) {
        String accessToken = getAccessToken();
        if (token == null || token.equals(accessToken)) {
            preferences.edit()
                    .remove("access_token")
                    .remove("user_id")
                    .remove("member_no")
                    .remove(" user_nickname")
                    .commit();
        }
    }

    /**
     * Keeps the ids of the signed-in profile.
     */
    public final void saveUser(MyProfileData.DataBean user) {
        if (user == null) {
            return;
        }
        preferences.edit()
                .putString("user_id", user.getId())
                .putString("member_no", user.getMemberNo())
                .putString(" user_nickname", user.getName())
                .commit();
    }

    public final String getUserId() {
        return preferences.getString("user_id", null);
    }

    public final String getMemberNo() {
        return preferences.getString("member_no", null);
    }

    public final String getHashedUserId() {
        return preferences.getString("hashed_user_id", null);
    }

    public final String getAdId() {
        return preferences.getString("adid", null);
    }

    public final String getSessionId() {
        return preferences.getString("session_id", "");
    }

    public final String getPersistUuid() {
        return preferences.getString("persist_uuid", null);
    }

    public final int getLoginState() {
        return preferences.getInt("login_state", 0);
    }

    public final String pushToken() {
        return preferences.getString("fcm_token", null);
    }

    public final void setPushMarketingEventForGuest(int status) {
        preferences.edit().putInt("is_push_marketing_event_for_guest", status).commit();
    }

    public final void setPushMode(int status) {
        preferences.edit().putInt("is_push_marketing_event", status).commit();
    }

    /**
     * The store-review prompt is offered until it has been shown once (its time is then saved).
     */
    public final boolean canRequestAppReview() {
        return preferences.getLong("app_review_complete_time", 0L) == 0L;
    }

    /**
     * The reviews this user reported, by product id.
     */
    public final HashMap<String, List<ReviewReportData>> getReviewReports() {
        String json = preferences.getString("review_report_ids", null);
        HashMap<String, List<ReviewReportData>> reports = json == null ? null
                : serializer.fromJson(json, new TypeToken<HashMap<String, List<ReviewReportData>>>() {}.getType());
        return reports == null ? new HashMap<>() : reports;
    }

    public final List<ReviewReportData> findByProductId(String productId) {
        List<ReviewReportData> reports = getReviewReports().get(productId);
        return reports == null ? new ArrayList<>() : reports;
    }

    public final List<String> getSavedReviewIds(String productId) {
        List<String> ids = new ArrayList<>();
        for (ReviewReportData report : findByProductId(productId)) {
            ids.add(report.getReviewId());
        }
        return ids;
    }

    /** The guest's answer to the push-permission pop-up (the same flag as setPushMarketingEventForGuest). */
    public final void setGuestPushAlarmPopUpStatus(int status) {
        setPushMarketingEventForGuest(status);
    }

    /** The preferences file itself (Kotlin: sharedPreferences). */
    public final SharedPreferences getSharedPreferences() {
        return preferences;
    }

    /**
     * Ids of the categories the user opened, the latest first (each id once).
     */
    public final List<Integer> recentCategoryIds() {
        List<Integer> ids = new ArrayList<>();
        for (String id : TextUtils.split(preferences.getString("recent_category_ids", ""), ",")) {
            ids.add(Integer.parseInt(id));
        }
        return ids;
    }

    public final void addRecentCategoryId(int id) {
        List<Integer> ids = recentCategoryIds();
        ids.remove(Integer.valueOf(id));
        ids.add(0, id);
        preferences.edit().putString("recent_category_ids", TextUtils.join(",", ids)).apply();
    }
}

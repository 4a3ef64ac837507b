/*
 * Wraps the private "App_Version" SharedPreferences file together with the installed app's version
 * code and a Gson instance. The constructor opens the file and reads the version code once. The
 * other methods each read or write single keys. The service-center bean is stored as a JSON string
 * that Gson converts in both directions.
 */
package com.zenvarel.app.base.database.table;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.model.response.SignupLoginTextData;

import com.google.gson.Gson;

import logging.Logger;

import kr.co.quavorix.design_system.domain.seoul.model.request.TextsData;

@SuppressWarnings("unused")
public final class AppVersionPreferences {
    public final Gson gson;
    public final SharedPreferences prefs;
    /**
     * Left at 0 if the package lookup in the constructor fails.
     */
    public int versionCode;

    public AppVersionPreferences(Context context) {
        this.gson = new Gson();
        this.prefs = context.getSharedPreferences("App_Version", Context.MODE_PRIVATE);

        try {
            // Flags 0 asks for basic package info only, which is enough to read versionCode.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            this.versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is only logged, so construction still succeeds and versionCode keeps its
            // default of 0.
            Logger.error(e, e.getMessage(), e);
        }
    }

    public final String getFooter() {
        // Returns an empty string when the key has never been written.
        return this.prefs.getString("footer", "");
    }


    public final TextsData.DataEntity.ServiceCenterBean getServiceCenter() {
        // When nothing is stored, the "{}" default makes Gson build a bean with every field at its
        // default rather than return null. A saved null is written as "null" and reads back as
        // null.
        String string = this.prefs.getString("service_center", "{}");
        return this.gson.fromJson(string, TextsData.DataEntity.ServiceCenterBean.class);
    }

    public final void saveServiceCenter(TextsData.DataEntity.ServiceCenterBean serviceCenterBean) {
        SharedPreferences sharedPreferences = this.prefs;
        // commit() writes synchronously, so the value is on disk by the time this method returns.
        sharedPreferences.edit().putString("service_center", this.gson.toJson(serviceCenterBean)).commit();
    }


    public final void saveEntryTexts(SignupLoginTextData.DataBean dataBean) {
        // Each key gets its own editor and apply(), so the three writes are queued separately
        // rather than as one atomic batch.
        this.prefs.edit().putString("signup_entry_text", dataBean.getSignupEntryText()).apply();
        this.prefs.edit().putString("login_entry_text", dataBean.getLoginEntryText2()).apply();
        this.prefs.edit().putString("coupon_pack_text", dataBean.getCoupon_pack()).apply();
    }

}

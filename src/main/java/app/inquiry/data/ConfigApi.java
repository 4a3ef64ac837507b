/*
 * Declares two settings fetches, the whole set or one by key, each returning an ApiCall.
 */
package app.inquiry.data;

import network.ApiCall;

public interface ConfigApi {

    ApiCall fetchAppSettings();

    ApiCall fetchSettingByKey(String settingKey);
}

/*
 * Defines a closed set of configuration items, all sharing one sealed type that implements
 * DeliveryEffectMarker. They cover option states for toggles and delivery channels, and tracker
 * payloads that carry string resource ids, event JSON, a toast with its completion time, or the
 * user's profile with optional add-on info, metadata and push channel. Callers can match them
 * exhaustively with when.
 */
package com.zenvarel.app.page.config_frag.config

import androidx.annotation.StringRes
import com.zenvarel.app.page.config_frag.config.ConfigListViewModel.PushType
import core.base.DeliveryEffectMarker
import org.json.JSONObject
import app.model.response.MyProfileData
import app.model.response.UserMetaData
import app.model.response.UsersAddInfoData

sealed class ConfigItem : DeliveryEffectMarker {
    sealed class OptionGroup : ConfigItem() {
        sealed class ToggleGroup : OptionGroup() {
            object ToggleOn : ToggleGroup()
            object ToggleOff : ToggleGroup()
            object ToggleDefault : ToggleGroup()
            /**
             * ToggleHidden, DefaultChannel, AppChannel and NoChannel are plain classes, not
             * objects, so each instance is a distinct value and equality is by reference.
             */
            class ToggleHidden : ToggleGroup()
            object ToggleAlways : ToggleGroup()
        }
        sealed class ChannelGroup : OptionGroup() {
            class DefaultChannel : ChannelGroup()
            object AllChannel : ChannelGroup()
            class AppChannel : ChannelGroup()
            object EmailChannel : ChannelGroup()
            object SmsChannel : ChannelGroup()
            object NightChannel : ChannelGroup()
            object MarketingChannel : ChannelGroup()
            class NoChannel : ChannelGroup()
        }
    }

    sealed class TrackerItem : ConfigItem() {
        data class BrazeTracker(@StringRes val stringResource: Int) : TrackerItem()
        data class AmplitudeTracker(@StringRes val stringResource: Int, val json: JSONObject) : TrackerItem()
        data class PushToast(@StringRes val textResource: Int, val completedTime: String) : TrackerItem()
        data class UserMember(
            val dataBean: MyProfileData.DataBean,
            val usersAddInfoData: UsersAddInfoData.DataBean?,
            val userMetaData: UserMetaData.DataBean?,
            val pushType: PushType?
        ) : TrackerItem()
    }
}

/*
 * Backs a settings screen whose switches control marketing and night push notifications, keeping
 * five switch flags and one login-type flag in both shared preferences and a ConfigListState.
 * initialState seeds the state from preferences, and handleEvents turns view actions into effects,
 * turn-off requests or post requests. A turn-off goes through deletePush, which on success
 * refreshes the user, shows a toast, writes preferences and state together in savePushSettings,
 * and then reports tracking effects. sendPushSettingToast reads preferences before
 * savePushSettings rewrites them, so the toast reflects the settings held before the change.
 */
package com.zenvarel.app.page.config_frag.config

import androidx.lifecycle.viewModelScope
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import analytics2.AnalyticsEvent2
import analytics2.TrackingEvent
import app.inquiry.data.CouponApi
import app.inquiry.data.ReviewApi
import app.model.ApiResult
import app.model.response.MyProfileData
import app.model.response.UserPushData
import app.mvi.FragmentEventViewModel
import com.zenvarel.R
import core.base.BaseApplicationRef
import core.base.ToastEvent
import core.base.ViewEvent
import core.base.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.core.component.get
import state.ConfigListState

/**
 * useCase is not read in this class, while repository supplies deletePush for turning channels
 * off.
 */
class ConfigListViewModel(
    val useCase: CouponApi,
    val repository: ReviewApi,
) : FragmentEventViewModel() {

    override fun isComposeViewModel(): Boolean = true

    /**
     * Selects the toast and tracking resources for a change; POST_PUSH_DIALOG and
     * DELETE_PUSH_DIALOG reach only the else branches, so they produce no toast and no tracking
     * effect.
     */
    enum class AlarmType {
        POST_MARKETING_PUSH, DELETE_MARKETING_PUSH,
        POST_NIGHT_PUSH, DELETE_NIGHT_PUSH,
        POST_PUSH_DIALOG, DELETE_PUSH_DIALOG
    }

    /**
     * label is the string passed to repository.deletePush; NIGHT has no branch in the marketing
     * when blocks, so with a marketing AlarmType it yields no toast and no tracking.
     */
    enum class PushType(val label: String) {
        NIGHT("new_night"), EMAIL("email"), SMS("sms"),
        APP("app"), ALL("all")
    }

    /**
     * Reads the same preference keys that savePushSettings writes, so a reopened screen shows the
     * last saved switches; a missing key defaults to off.
     */
    override fun initialState(): ViewState = dataManager.repository.run {
        // This flag is true only when sns_login_type is stored as 0 or is absent.
        val socialLoginType = preferences.getInt("sns_login_type", 0) == 0
        // is_push_marketing_event is stored as an int: savePushSettings writes 1 for on and 2 for
        // off, and the default of 0 also counts as off.
        val showEvent = preferences.getInt("is_push_marketing_event", 0) == 1
        val showAppPush = preferences.getBoolean("is_push_marketing_app_push", false)
        val showSmsPush = preferences.getBoolean("is_push_marketing_sms", false)
        val showEmailPush = preferences.getBoolean("is_push_marketing_email", false)
        val showNightPush = preferences.getBoolean("is_push_night_marketing", false)

        ConfigListState(
            mutableBrandiStateOf(socialLoginType),
            mutableBrandiStateOf(showEvent),
            mutableBrandiStateOf(showAppPush),
            mutableBrandiStateOf(showSmsPush),
            mutableBrandiStateOf(showEmailPush),
            mutableBrandiStateOf(showNightPush)
        )
    }

    /**
     * Every SimpleAction only forwards a fixed ChannelGroup effect; toggle actions either delete a
     * channel or ask the view to handle the switch.
     */
    override fun handleEvents(event: ViewEvent) {
        when (event) {
            is ConfigListAction.PushAction.SimpleAction.AgreementMenu -> sendEffect { ConfigItem.OptionGroup.ChannelGroup.AllChannel }
            is ConfigListAction.PushAction.SimpleAction.LogoutMenu -> sendEffect { ConfigItem.OptionGroup.ChannelGroup.EmailChannel }
            is ConfigListAction.PushAction.SimpleAction.PolicyMenu -> sendEffect { ConfigItem.OptionGroup.ChannelGroup.SmsChannel }
            is ConfigListAction.PushAction.SimpleAction.QuestionAndReportMenu -> sendEffect { ConfigItem.OptionGroup.ChannelGroup.NightChannel }
            is ConfigListAction.PushAction.SimpleAction.SnsLinkMenu -> sendEffect { ConfigItem.OptionGroup.ChannelGroup.MarketingChannel }

            // A switch that is already on is turned off here; otherwise the view is asked to handle it
            is ConfigListAction.PushAction.OptionAction.AppPushMarketingToggle -> {
                // With appPush true this calls deletePush(APP); with it false, return exits
                // handleEvents after sending ToggleOn, so deletePush is skipped.
                val type = if (value(state<ConfigListState>().appPush)) PushType.APP else return sendEffect { ConfigItem.OptionGroup.ToggleGroup.ToggleOn }
                deletePush(type)
            }

            is ConfigListAction.PushAction.OptionAction.EmailNotificationToggle -> {
                // Same pattern as above: emailPush true deletes EMAIL, otherwise ToggleOff goes to
                // the view.
                val type = if (value(state<ConfigListState>().emailPush)) PushType.EMAIL else return sendEffect { ConfigItem.OptionGroup.ToggleGroup.ToggleOff }
                deletePush(type)
            }

            is ConfigListAction.PushAction.OptionAction.EventAndMarketingToggle -> {
                // The event-and-marketing switch maps to ALL, so turning it off removes every
                // marketing channel in a single request.
                val type = if (value(state<ConfigListState>().marketingPush)) PushType.ALL else return sendEffect { ConfigItem.OptionGroup.ToggleGroup.ToggleDefault }
                deletePush(type)
            }

            is ConfigListAction.PushAction.OptionAction.SmsNotificationToggle -> {
                // smsPush false sends ToggleAlways instead of deleting.
                val type = if (value(state<ConfigListState>().smsPush)) PushType.SMS else return sendEffect { ConfigItem.OptionGroup.ToggleGroup.ToggleAlways }
                deletePush(type)
            }

            is ConfigListAction.PushAction.PostPushBase.PostPushAction -> {
                // Runs in viewModelScope, so a pending post is cancelled when the ViewModel is
                // cleared.
                viewModelScope.launch {
                    PostPushCoroutine(this@ConfigListViewModel, event.pushType, event.alarmType).post()
                }
            }
        }
    }

    private fun deletePush(pushType: PushType) {
        // The AlarmType is fixed here, so every deletion uses the marketing-off toast and tracking
        // branches for the given PushType.
        val event = AlarmType.DELETE_MARKETING_PUSH
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            (repository.deletePush(
                pushType.label
            ) as Flow<ApiResult<UserPushData>>)
                .dialogLoading()
                .systemError()
                .collect { result ->
                    when (result) {
                        is ApiResult.Success ->  {
                            // Started as a separate coroutine, so the toast, preference save and
                            // tracking below do not wait for it.
                            viewModelScope.launch {
                                usersSelfCoroutine(this@ConfigListViewModel, pushType)
                            }

                            // If the response carries no inner data, nothing follows: no toast, no
                            // preference or state update, and no tracking.
                            result.data?.data?.run {
                                // This must run before savePushSettings, because it reads the
                                // night flag from preferences that savePushSettings is about to
                                // overwrite.
                                sendPushSettingToast(
                                    event, pushType, completed_time
                                )
                                savePushSettings(this.push)

                                // toggle is false because this path only turns channels off.
                                reportPushSettingChange(
                                    event, pushType, false
                                )
                            }
                        }

                        is ApiResult.Error -> sendCommonEffect(
                            ToastEvent.ToastMessage(
                                result.message.orEmpty()
                            )
                        )
                    }
                }
        }
    }

    /**
     * Loading further pages is turned off, so this screen has nothing to page through.
     */
    override fun loadData() {
        enableMoreToLoad(false)
    }

    /**
     * Picks a string from the AlarmType, the PushType and the current preferences, then sends it
     * with time as a TimestampEventProvider effect. For example, DELETE_MARKETING_PUSH with ALL
     * while is_push_night_marketing is true gives setting_push_night_off_marketing_off.
     * POST_NIGHT_PUSH with is_push_marketing_event equal to 1 gives setting_push_night_on, and any
     * other stored value gives setting_push_night_on_marketing_on.
     */
    internal fun sendPushSettingToast(
        event: AlarmType,
        type: PushType,
        time: Long
    ) {
        val showEvent = dataManager.repository.preferences.getInt("is_push_marketing_event", 0) == 1
        val showNight = dataManager.repository.preferences.getBoolean("is_push_night_marketing", false)
        @StringRes
        val resource = when (event) {
            AlarmType.POST_MARKETING_PUSH -> when (type) {
                PushType.EMAIL -> R.string.setting_push_marketing_email_on
                PushType.SMS -> R.string.setting_push_marketing_sms_on
                PushType.APP -> R.string.setting_push_marketing_app_on
                PushType.ALL -> R.string.setting_push_marketing_on
                else -> null
            }

            AlarmType.DELETE_MARKETING_PUSH -> when (type) {
                PushType.EMAIL -> R.string.setting_push_marketing_email_off
                PushType.SMS -> R.string.setting_push_marketing_sms_off
                PushType.APP -> R.string.setting_push_marketing_app_off
                PushType.ALL -> if (showNight) R.string.setting_push_night_off_marketing_off else R.string.setting_push_marketing_off
                else -> null
            }

            AlarmType.POST_NIGHT_PUSH -> if (showEvent) R.string.setting_push_night_on else R.string.setting_push_night_on_marketing_on
            AlarmType.DELETE_NIGHT_PUSH -> R.string.setting_push_night_off

            else -> null
        }

        // A null resource sends no effect at all.
        resource?.let {
            sendEffect(
                TimestampEventProvider(
                    it, time
                )
            )
        }
    }

    /**
     * A null push turns every flag off. For example, with only isMarketingEmail true, the event
     * flag becomes 1, app push and SMS become false, and email becomes true.
     */
    internal fun savePushSettings(push: MyProfileData.DataBean.PushBean?) {
        val showMarketing = push?.isMarketing ?: false
        val showSms = push?.isMarketingSms ?: false
        val showEmail = push?.isMarketingEmail ?: false
        val isShowNightMarketingButton = push?.isNight ?: false

        // Prepare values for updating shared preferences
        val isPushMarketingEvent =
            if (showMarketing || showEmail || showSms) {
                1
            } else 2
        val isPushNightEnabled = isShowNightMarketingButton
        // The app push switch mirrors isMarketing itself, not a separate app field.
        val isPushApp = showMarketing
        val isPushSms = showSms
        val isPushEmail = showEmail

        // Update shared preferences
        with(dataManager.repository) {
            // Each key is written with its own synchronous commit, so the values are on disk
            // before the state updates below run.
            preferences.edit().putInt("is_push_marketing_event", isPushMarketingEvent).commit()
            preferences.edit().putBoolean("is_push_night_marketing", isPushNightEnabled).commit()
            preferences.edit().putBoolean("is_push_marketing_app_push", isPushApp).commit()
            preferences.edit().putBoolean("is_push_marketing_sms", isPushSms).commit()
            preferences.edit().putBoolean("is_push_marketing_email", isPushEmail).commit()
        }

        // Update state
        sendState(state<ConfigListState>().marketingPush) { isPushMarketingEvent == 1 }
        sendState(state<ConfigListState>().appPush) { showMarketing }
        sendState(state<ConfigListState>().smsPush) { showSms }
        sendState(state<ConfigListState>().emailPush) { showEmail }
        sendState(state<ConfigListState>().nightPush) { isPushNightEnabled }

        // Analytics attributes are sent only when push was non-null, even though preferences and
        // state were reset either way.
        push?.run {
            AnalyticsEvent2.Attribute.BooleanEvent.MarketingAll(isPushMarketingEvent == 1).send()
            AnalyticsEvent2.Attribute.BooleanEvent.MarketingAppPush(isPushApp).send()
            AnalyticsEvent2.Attribute.BooleanEvent.MarketingSms(isPushSms).send()
            AnalyticsEvent2.Attribute.BooleanEvent.MarketingEmail(isPushEmail).send()
            // Also records whether the system currently allows notifications for the app,
            // separately from the marketing flags.
            AnalyticsEvent2.Attribute.BooleanEvent.NotificationEnabled(
                NotificationManagerCompat.from(get<BaseApplicationRef>().context).areNotificationsEnabled()
            ).send()
            AnalyticsEvent2.Attribute.DateEvent.MarketingUpdated(
                System.currentTimeMillis()
            ).send()
        }
    }

    /**
     * Collects a braze string resource, an amplitude string resource and a JSON payload, then
     * sends each one that was set as an effect. Marketing events take on or off resources from
     * toggle and add one key to the JSON. For example, DELETE_MARKETING_PUSH with SMS and toggle
     * false gives setting_push_sms_marketing_off_braze, setting_push_marketing_chanel_amplitude
     * and {"sms": false}. Night events ignore type and toggle and leave the JSON empty.
     */
    internal fun reportPushSettingChange(
        event: AlarmType,
        type: PushType,
        toggle: Boolean
    ) {
        val json = JSONObject()

        @StringRes
        var braze: Int? = null

        @StringRes
        var amplitude: Int? = null
        when (event) {
            // POST and DELETE share one branch, so the direction comes only from toggle and not
            // from the AlarmType.
            AlarmType.POST_MARKETING_PUSH, AlarmType.DELETE_MARKETING_PUSH -> when (type) {
                PushType.EMAIL -> {
                    braze = if (toggle)
                        R.string.setting_push_email_marketing_on_braze
                    else
                        R.string.setting_push_email_marketing_off_braze
                    amplitude = R.string.setting_push_marketing_chanel_amplitude
                    json.put("email", toggle)

                    // Besides the effects, each marketing channel also sends a click tracking
                    // event whose payload key names the channel.
                    val settingsEvent = TrackingEvent.ClickEvent.MyEvent.MySettingsAlarmEvent
                    settingsEvent.payload.put("이메일", toggle)
                    settingsEvent.send()
                }

                PushType.SMS -> {
                    braze = if (toggle)
                        R.string.setting_push_sms_marketing_on_braze
                    else
                        R.string.setting_push_sms_marketing_off_braze
                    amplitude = R.string.setting_push_marketing_chanel_amplitude
                    json.put("sms", toggle)

                    val settingsEvent = TrackingEvent.ClickEvent.MyEvent.MySettingsAlarmEvent
                    settingsEvent.payload.put("SMS", toggle)
                    settingsEvent.send()
                }

                PushType.APP -> {
                    braze = if (toggle)
                        R.string.setting_push_app_marketing_on_braze
                    else
                        R.string.setting_push_app_marketing_off_braze
                    amplitude = R.string.setting_push_marketing_chanel_amplitude
                    json.put("앱푸시", toggle)

                    val settingsEvent = TrackingEvent.ClickEvent.MyEvent.MySettingsAlarmEvent
                    settingsEvent.payload.put("앱PUSH", toggle)
                    settingsEvent.send()
                }

                PushType.ALL -> {
                    braze = if (toggle)
                        R.string.setting_push_marketing_on_braze
                    else
                        R.string.setting_push_marketing_off_braze
                    amplitude = R.string.setting_push_marketing_all_amplitude
                    json.put("알림수신여부", toggle)

                    val settingsEvent = TrackingEvent.ClickEvent.MyEvent.MySettingsAlarmEvent
                    settingsEvent.payload.put("전체", toggle)
                    settingsEvent.send()
                }

                else -> {}
            }

            AlarmType.POST_NIGHT_PUSH -> {
                braze = R.string.setting_push_night_marketing_on_braze
                amplitude = R.string.setting_push_night_marketing_on_amplitude
            }

            AlarmType.DELETE_NIGHT_PUSH -> {
                braze = R.string.setting_push_night_marketing_off_braze
                amplitude = R.string.setting_push_night_marketing_off_amplitude
            }

            else -> {}
        }

        // braze stays null for NIGHT with a marketing event and for the dialog AlarmTypes, so no
        // effect is sent in those cases.
        braze?.let {
            sendEffect(
                BrazeTrackerProvider(
                    it
                )
            )
        }

        // The JSON goes out together with the amplitude resource; for night events it is sent with
        // no keys.
        amplitude?.let {
            sendEffect(
                JsonEventProvider(
                    it, json
                )
            )
        }
    }

}

/*
 * Runs the intro start-up check and saves server metadata locally. reqLogin fetches version data,
 * wipes the session preferences when the installed version code changes, and stops at
 * updateRequired when a forced update is due. Otherwise it compares each stored version stamp with
 * the server's and keeps the stale ones in pendingUpdates before launching the meta request. Each
 * CommonMetaData posted to appConfig reaches IntroFlowCollector through introFlow; the collector
 * saves only the sections named in pendingUpdates, using introData for the new stamps. So reqLogin
 * must finish before appConfig is set, or nothing is stored.
 */
package app.intro

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.inquiry.data.CouponApi
import app.inquiry.data.OrderApi
import app.inquiry.data.ReviewApi
import app.model.ApiResult
import app.model.response.CommonMetaData
import app.model.response.MyProfileData.DataBean.PushBean
import app.model.response.UserPushData
import app.model.response.VersionData
import app.mvi.FragmentEventViewModel
import app.dao.appPreferences
import app.dao.pushPreferences
import app.model.response.CommonMetaBean
import logging.Logger
import app.util.formatDate
import com.zenvarel.R
import com.zenvarel.RootApplication
import com.zenvarel.app.page.config_frag.config.ConfigListViewModel.AlarmType
import com.zenvarel.app.page.config_frag.config.ConfigListViewModel.PushType
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.core.component.get

/**
 * Of the three repositories, only authRepository (fetchVersions) and introRepository (postPush)
 * are called in this class.
 */
class IntroViewModel(
    internal val authRepository: CouponApi,
    internal val configRepository: OrderApi,
    internal val introRepository: ReviewApi
) : FragmentEventViewModel() {

  /**
   * Resolved through Koin's get; the toasts and string lookups use it as their Context.
   */
  internal val app = get<RootApplication>()
  val context get() = app
  internal val pushPreferences = dataManager.pushPreferences()

  val loadingEvent = MutableLiveData<Any>()
  /**
   * Carries the version entity whose forceUpdateVersion is higher than the installed version code.
   */
  val updateRequired = MutableLiveData<VersionData.DataEntity>()
  /**
   * Set to Unit only after both image paths and their version stamps are saved.
   */
  val imagesUpdated = MutableLiveData<Any>()
  /**
   * Set to true by the collector once stale sections are saved, and back to false by hideLoading.
   */
  override val loadingState = MutableLiveData<Boolean>()
  /**
   * The source of introFlow: every value posted here is run through IntroFlowCollector.
   */
  val appConfig = MutableLiveData<CommonMetaData>()

  /**
   * Holds only the true entries from reqLogin, in check order, for example {"is-url": true,
   * "is-text": true}. The collector reads it for each appConfig value it handles.
   */
  var pendingUpdates: Map<String, Boolean> = mapOf()

  // appConfig 가 들어올 때마다 갱신이 필요한 meta 데이터를 저장한다
  internal val introFlow: Flow<Unit?> = IntroFlow(appConfig.asFlow())

  internal val initSignal = CompletableDeferred<Boolean>()

  internal var loginJob: Job? = null
  internal var isDialogShown = false
  /**
   * Set by reqLogin from the version response. The collector skips every key while it is null.
   */
  internal var introData: VersionData.DataEntity? = null

  internal var isReady = false

  fun reqLogin() {
    viewModelScope.launch {
      val response = authRepository.fetchVersions()
      // With collectLatest, a newer result cancels a block that is still running for an older one.
      systemError(response).collectLatest { result ->
        if (result is ApiResult.Success<*>) {
          val meta = (result.data as VersionData?)?.data

          // version 이 달라지면 session을 지워준다
          val sessionStore = dataManager.appPreferences()
          // Defaults to -1 on a first run, so the check below always differs then and clears the
          // preferences once.
          val localVersionCode = sessionStore.preferences.getInt("local_version_code", -1)
          val versionCode = sessionStore.versionCode
          if (localVersionCode != versionCode) {
            Logger.d("delete session")
            val prefs = sessionStore.preferences
            // The clear must come first: it is a separate commit, and in the reverse order it
            // would also erase the new stamp.
            prefs.edit().clear().commit()
            prefs.edit().putInt("local_version_code", versionCode).commit()
          }

          // VersionData 의 meta 데이터를 사용하기 위해 introData 에 넣어준다
          introData = meta

          val versionStore = dataManager.appPreferences()
          val latest = introData
          if (latest != null) {
            // Example: installed 10 and forceUpdateVersion 12 means an update is required. The
            // early return also skips the table checks and the launch below, so no metadata is
            // requested.
            if (versionStore.versionCode < latest.forceUpdateVersion) {
              Logger.e("강제 업데이트")
              // 만약 숫자가 작으면 update 로 call
              updateRequired.value = latest
              return@collectLatest
            }
            val categoryOutdated = dataManager.helper.secondTable.isCategoryTableEmpty()
            val prefs = versionStore.preferences
            // An empty category table resets both stamps to 0. With a server itemCategoryVersion
            // of 5, "is-category" below becomes true and the table is refilled.
            if (categoryOutdated) {
              prefs.edit().putInt("item_category_v2", 0).commit()
              prefs.edit().putInt("CATEGORY_FILTER_VERSION", 0).commit()
            }
            if (dataManager.helper.seventhTable.hasEmptyFilters()) {
              prefs.edit().putInt("filter_version_v2", 0).commit()
            }
          }

          // 실제 체크 -----------------------------------------------------------------------------------
          // introData 는 API 를 통해 불러왔던 introData 이다. 각종 version 값을 이 introData 속에서 뽑아와서 쓰는 형태이다
          val updates = LinkedHashMap<String, Boolean>()
          val checkStore = dataManager.appPreferences()
          val current = introData
          if (current != null) {
            // A missing key reads as -1, so even a server version of 0 counts as stale. Example:
            // -1 < 0 gives true.
            updates["is-url"] = checkStore.preferences.getInt("url_version_v2", -1) < current.urlVersion
            val prefs = checkStore.preferences
            // A newer version of either image marks both as stale. The collector then rewrites
            // both paths and both stamps.
            updates["is-image"] = prefs.getInt("splash_image_v3", 0) < current.splashImageVersion ||
                prefs.getInt("login_image_v3", 0) < current.loginImageVersion
            updates["is-category"] = prefs.getInt("item_category_v2", 0) < current.itemCategoryVersion ||
                prefs.getInt("category_product", -1) < current.categoryProductVersion
            updates["is-filter"] = prefs.getInt("filter_version_v2", -1) < current.filterVersion
            updates["is-category-filter"] = prefs.getInt("CATEGORY_FILTER_VERSION", -1) < current.categoryFilterVersion
            updates["is-text"] = prefs.getInt("text_version", -1) < current.textVersion
          }
          // filterValues keeps the LinkedHashMap order, so the collector handles keys as url,
          // image, category, filter, category-filter, then text.
          pendingUpdates = updates.filterValues { it }

          // GET common/meta with the stale keys, and the introFlow collection that saves what it
          // brings; loading ends here too when nothing is stale.
          viewModelScope.launch {
            // Runs in its own coroutine, so the collectLatest block ends without waiting for the
            // meta request.
            CheckRequiredMetaDataCoroutine(this@IntroViewModel)()
          }
        } else if (result is ApiResult.Error) {
          // Tagged "reqLogin" so the error state shows which call failed.
          setErrorState(result, "reqLogin")
        }
      }
    }
  }

  fun postPush(alarmType: AlarmType, pushType: PushType) {
    viewModelScope.launch {
      // Sends the label of the chosen push type; the alarm type only picks the toast text.
      val response = introRepository.postPush(pushType.label)
      systemError(dialogLoading(response)).collectLatest { result ->
        if (result is ApiResult.Success<*>) {
          // After a successful change the whole intro check runs again, before the toast and the
          // local flags.
          reqLogin()
          val push = (result.data as UserPushData?)?.data
          if (push != null) {
            showPushSettingToast(this@IntroViewModel, alarmType, push.completed_time)
            savePushSettings(this@IntroViewModel, push.push)
          }
        } else if (result is ApiResult.Error) {
          // On failure only the server message is shown; no local push flags change.
          Toast.makeText(app, result.message, Toast.LENGTH_SHORT).show()
        }
      }
    }
  }

  private companion object {
    fun showPushSettingToast(v: IntroViewModel, alarmType: AlarmType, timeMillis: Long) {
      // Only the post and delete dialogs have a message; for any other alarm type the elvis return
      // skips the toast.
      val text = when (alarmType) {
        AlarmType.POST_PUSH_DIALOG -> R.string.setting_push_app_on
        AlarmType.DELETE_PUSH_DIALOG -> R.string.setting_push_app_off
        else -> null
      }?.let(v.app::getString) ?: return
      // Example: "<on-message> (<formatted completed_time>)", with the server's completion time
      // formatted by formatDate.
      Toast.makeText(v.app, "$text (${timeMillis.formatDate()})", Toast.LENGTH_SHORT).show()
    }

    fun savePushSettings(v: IntroViewModel, push: PushBean?) {
      // A null push makes every flag false, so the marketing event is saved as 2 (refused).
      val isMarketing = push?.isMarketing ?: false
      val isMarketingSms = push?.isMarketingSms ?: false
      val isMarketingEmail = push?.isMarketingEmail ?: false
      val isNight = push?.isNight ?: false
      // One channel is enough for consent. Example: SMS only gives isAllMarketing true and stores
      // 1.
      val isAllMarketing = isMarketing || isMarketingSms || isMarketingEmail
      val store = v.dataManager.pushPreferences()
      // 마케팅 수신 여부: 1 = 동의, 2 = 거부
      store.preferences.edit().putInt("is_push_marketing_event", if (isAllMarketing) 1 else 2).commit()
      val prefs = store.preferences
      prefs.edit().putBoolean("is_push_night_marketing", isNight).commit()
      prefs.edit().putBoolean("is_push_marketing_app_push", isMarketing).commit()
      prefs.edit().putBoolean("is_push_marketing_sms", isMarketingSms).commit()
      prefs.edit().putBoolean("is_push_marketing_email", isMarketingEmail).commit()
    }
  }

  /**
   * A cold flow: each collection of introFlow subscribes to appConfig again, and LiveData.asFlow
   * first emits the current value if one is set.
   */
  private inner class IntroFlow(
    private val upstream: Flow<CommonMetaData>
  ) : Flow<Unit?> {
    override suspend fun collect(collector: FlowCollector<Unit?>) {
      upstream.collect(IntroFlowCollector(collector))
    }
  }

  private inner class IntroFlowCollector(
    private val downstream: FlowCollector<Unit?>
  ) : FlowCollector<CommonMetaData> {

    // 각 항목의 저장 작업이 끝날 때까지 기다린 뒤 다음 항목으로 넘어간다
    override suspend fun emit(value: CommonMetaData) {
      val dataStore = dataManager.appPreferences()

      // With nothing stale, no section is written and loadingState is left unchanged, but a value
      // is still emitted downstream.
      if (pendingUpdates.isNotEmpty()) {
        for ((key, _) in pendingUpdates) {
          // A null introData skips every key, yet loadingState still turns true below.
          val latest = introData ?: continue
          when (key) {
            "is-url" -> {
              // The URL stamp is committed before the urls are read from the value.
              dataStore.preferences.edit().putInt("url_version_v2", latest.urlVersion).commit()
              val urls = value.data?.urls!!
              val prefs = dataStore.preferences
              prefs.edit().putString("terms_url", urls.terms_url).apply()
              prefs.edit().putString("privacy_url", urls.privacy_url).apply()
              prefs.edit().putString("third_party_url", urls.third_party_url).apply()
              prefs.edit().putString("faq_url", urls.faq_url).apply()
              prefs.edit().putString("business_info_url", urls.business_info_url).apply()
              prefs.edit().putString("import_point_url", urls.import_point_url).apply()
              prefs.edit().putString("marketing_push_url", urls.marketing_push_url).apply()
              prefs.edit().putString("night_push_url", urls.night_push_url).apply()
              prefs.edit().putString("pointbadge_android", urls.image_url.point_badge.app.android).apply()
              prefs.edit().putString("third_party_order_url", urls.third_party_order_url).apply()
              prefs.edit().putString("privacy_collect_use_url", urls.privacy_collect_use_url).apply()
              prefs.edit().putString("privacy_collect_use_non_member_url", urls.privacyCollectUseNonMemberUrl).apply()
              prefs.edit().putString("privacy_sign_up_url", urls.privacySignUpUrl).apply()
              prefs.edit().putString("privacy_date_of_birth_url", urls.privacyDateOfBirthUrl).apply()
              prefs.edit().putString("payment_cancel_personal_info_url", urls.paymentCancelPersonalInfoUrl).apply()
              prefs.edit().putString("my_page_personal_info_url", urls.myPagePersonalInfoUrl).apply()
            }
            "is-image" -> {
              // A missing image URL is stored as an empty string, not left at its old value.
              val splashPath = value.data?.images?.splashImageUrl?.android ?: ""
              dataStore.preferences.edit().putString("splash_img_path", splashPath).commit()
              val introPath = value.data?.images?.loginImageUrl?.android ?: ""
              val prefs = dataStore.preferences
              prefs.edit().putString("intro_img_path", introPath).commit()
              prefs.edit().putInt("login_image_v3", latest.loginImageVersion).commit()
              prefs.edit().putInt("splash_image_v3", latest.splashImageVersion).commit()
              imagesUpdated.value = Unit
            }
            "is-category" -> value.data?.categories?.let { categories ->
              viewModelScope.launch {
                val store = dataManager.appPreferences()
                // The stamps are written only after the categories are set, and join keeps the
                // next key waiting until then.
                SetCategoriesCoroutine(this@IntroViewModel, categories, latest).run()
                store.preferences.edit().putInt("item_category_v2", latest.itemCategoryVersion).commit()
                store.preferences.edit().putInt("category_product", latest.categoryProductVersion).commit()
              }.join()
            }
            "is-category-filter" -> value.data?.categoryFilters?.let { categoryFilter ->
              viewModelScope.launch {
                val store = dataManager.appPreferences()
                // The stamp is written only after saveCategoryFilter returns.
                store.saveCategoryFilter(categoryFilter)
                store.preferences.edit().putInt("CATEGORY_FILTER_VERSION", latest.categoryFilterVersion).commit()
              }.join()
            }
            "is-filter" -> value.data?.filters?.let { filter ->
              viewModelScope.launch {
                val store = dataManager.appPreferences()
                // The filter stamp follows SaveColorFilterCoroutine, inside the job the collector
                // joins.
                SaveColorFilterCoroutine(this@IntroViewModel, filter, latest).run()
                store.preferences.edit().putInt("filter_version_v2", latest.filterVersion).commit()
              }.join()
            }
            "is-text" -> value.data?.texts?.let { texts ->
              val nonMemberText = texts.nonMember?.buy_button_alert?.app?.android
              // Under the SharedPreferences contract, putString with null removes the key, so a
              // missing text clears any old value.
              dataStore.preferences.edit().putString("nomomber_android", nonMemberText).commit()
              val common = texts.common
              val footer = common?.footer?.app
              val prefs = dataStore.preferences
              prefs.edit().putString("footer", footer).commit()
              prefs.edit().putString("sign_up_benefit_img", common?.environment?.sign_up_benefit_img).commit()
              prefs.edit().putString("sign_up_benefit_text", common?.environment?.sign_up_benefit_text).commit()
              prefs.edit().putString("block_reception_common_aos_img", common?.environment?.block_reception_common_aos_img).commit()
              prefs.edit().putString("block_reception_sign_aos_img", common?.environment?.block_reception_sign_aos_img).commit()
              dataStore.dataTable.saveServiceCenter(texts.serviceCenter)
              // The text stamp is committed before virtual_bank_text and the two coupon entries
              // are written.
              prefs.edit().putInt("text_version", latest.textVersion).commit()
              prefs.edit().putString("virtual_bank_text", common?.environment?.virtual_bank_text).apply()
              val gson = dataStore.gson
              // Coupon objects are kept as Gson JSON strings; a null object becomes the string
              // "null".
              prefs.edit().putString("product_detail_coupon", gson.toJson(common?.environment?.product_detail_coupon)).commit()
              prefs.edit().putString("store_home_coupon", gson.toJson(common?.environment?.store_home_coupon)).commit()
            }
          }
        }

        loadingState.value = true
      }

      // The downstream gets Unit only when tracking info is present, after appInitializer has run;
      // otherwise it gets null.
      val tracked = if (value.meta?.trackingInfo != null) {
        trackerService.appInitializer()
        Unit
      } else {
        null
      }

      downstream.emit(tracked)
    }
  }

  /** GET users/self for a member: the profile and the Braze user, then loadingEvent. */
  suspend fun getUsersSelf() = GetUsersSelfCoroutine(this).run()

  /** GET text: the sign-up and login entry texts. */
  suspend fun getIntroData() = SignupLoginTextsCoroutine(this)()

  /**
   * Turns off the loading state that the collector turns on.
   */
  fun hideLoading() {
    loadingState.value = false
  }

  /** The push choice is saved on the server; the intro goes on as after postPush. */
  fun onDeletePushSuccess() {
    // Handles a successful delete the same way as a successful postPush: the version check starts
    // over.
    reqLogin()
  }

  /**
   * Calls the companion version with this view model, so the same toast rules apply.
   */
  fun showPushSettingToast(alarmType: AlarmType, timeMillis: Long) = showPushSettingToast(this, alarmType, timeMillis)

  fun savePushSettings(push: PushBean?) = savePushSettings(this, push)

  /**
   * Routes a login failure into the shared error state under the tag "loginError".
   */
  fun onLoginError(errorData: ApiResult.Error) {
    setErrorState(errorData, "loginError")
  }

  private fun deletePush(v: IntroViewModel) {
    v.loginJob?.cancel()
    v.loadingState.value = false
  }
}

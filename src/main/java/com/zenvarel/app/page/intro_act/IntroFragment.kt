/*
 * Drives the intro screen: it shows an access-permission dialog until one is accepted, then
 * possibly a push-consent dialog, then asks the view model to log in, and finally starts
 * MainActivity and finishes the host activity. The view model reports progress through LiveData:
 * loadingState starts either guest token registration or two member data loads, loadingEvent
 * triggers navigation, and errorState or updateRequired open two-button dialogs. Consent answers,
 * from the permission launcher or onActivityResult, go through handlePushConsent for guests, which
 * stores the choice and its time in shared preferences and then continues the login. The host must
 * be an IntroActivity, which supplies the login manager and the bundle forwarded to MainActivity.
 */
package com.zenvarel.app.page.intro_act

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.base.BaseFragment
import app.base.generateKey
import app.base.setDialogResultListener
import io.reactivex.rxjava3.functions.Consumer
import app.common.DialogOptions
import app.dialog.DialogPushAgreeFragment
import app.dialog.PermissionDialogFragment
import app.dialog.twobutton.TwoButtonDialogFragment
import app.image.ImageLoader.AspectRatioListener
import app.image.applyScaleType
import app.intro.IntroViewModel
import app.intro.PushPermissionResultHandler
import app.login.AccountApiLoginType
import app.login.AppLoginManager
import app.dao.preferenceStore
import app.dao.sharedPreferences
import app.push.PushTokenRegistry
import app.social.SocialPerson
import app.tracking.PageInfo
import logging.Logger
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.zenvarel.R
import com.zenvarel.app.page.MainActivity
import com.zenvarel.app.page.config_frag.config.ConfigListViewModel
import com.zenvarel.databinding.FragmentIntroBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

class IntroFragment : BaseFragment<FragmentIntroBinding, IntroViewModel>(R.layout.fragment_intro) {

    /**
     * Copied from IntroActivity in initStartView; while it is null, createMainIntent builds no
     * intent and navigation does nothing.
     */
    private var appLoginManager: AppLoginManager? = null
    /**
     * Bundle from IntroActivity, forwarded to MainActivity as the "lastBundle" extra when present.
     */
    private var lastBundle: Bundle? = null

    override val bind: (View) -> FragmentIntroBinding = FragmentIntroBinding::bind
    override val viewModel: IntroViewModel by viewModel()
    /**
     * Only a grant acts here: a Braze event is sent, then guests go through handlePushConsent and
     * members call postPush; a denial does nothing in this callback.
     */
    internal val pushPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if(isGranted) {
            trackerService.brazeTracker().sendEvent(requireContext().getString(R.string.marketing_push_dialog_confirm_braze))
            if (viewModel.isGuest) {
                handlePushConsent(true)
            } else {
                viewModel.postPush(ConfigListViewModel.AlarmType.POST_PUSH_DIALOG, ConfigListViewModel.PushType.APP)
            }
        }
    }

    override fun initAfterBinding() {
        activity?.hideProgress()

        loadSplashImage()
        // The flag defaults to true, so the permission dialog comes first until a positive result
        // stores false.
        val isGoToSetting = dataManager.preferenceStore.sharedPreferences.getBoolean(
            "is_app_access_permission", true)

        if (isGoToSetting) {
            // The same key names the dialog and its result listener.
            val requestKey = generateKey()
            val permissionDialog = PermissionDialogFragment()
            DialogOptions()
            val arguments = Bundle()
            arguments.putString("requestKey", requestKey)
            arguments.putBoolean("isCancel", false)
            permissionDialog.arguments = arguments
            val fragmentManager = parentFragmentManager
            permissionDialog.show(fragmentManager, requestKey)
            fragmentManager.setDialogResultListener(requestKey, this) { bundle ->
                if (bundle.getBoolean("isResult", false)) {
                    dataManager.preferenceStore.sharedPreferences.edit {
                        putBoolean("is_app_access_permission", false)
                    }
                    showPushPopupIfNeeded()
                }
            }
        } else {
            showPushPopupIfNeeded()
        }
    }

    override fun initDataBinding() {
        // Guests navigate at once; members only when both isReady and isDialogShown are true,
        // since && binds tighter than ||. For example, a member with isReady true but
        // isDialogShown false stays on this screen.
        viewModel.loadingEvent.observe(this, Observer {
            if (isGuest() || viewModel.isReady && viewModel.isDialogShown) {
                createMainIntent(appLoginManager)
            }
        })

        viewModel.imagesUpdated.observe(this, Observer {
            loadSplashImage() // 이미지 로딩을 처리하는 함수 호출
        })

        viewModel.updateRequired.observe(this, Observer {
            TwoButtonDialogFragment.Launcher.show(
                this,
                TwoButtonDialogFragment.DataModel(
                    titleText = "업데이트",
                    contentText = "고객님의 목소리를 담아 \n예시마트가 열심히 준비했어요. \n더 새로워진 예시마트 앱으로 \n업데이트 해주세요!",
                    confirmText = "업데이트 하러 가기",
                    cancelText = "종료"
                ),
                UpdateResultHandler(this)
            )
        })

        viewModel.errorState.observe(this, Observer {
            // Only errors tagged loginError or reqLogin are handled. Resetting both flags keeps a
            // later loadingEvent from navigating a member until they are set again.
            if (it?.second == "loginError" || it?.second == "reqLogin") {
                viewModel.isDialogShown = false
                viewModel.isReady = false
                // The tag comparison above only matches when it is non-null, so !! cannot throw.
                val error = it!!.first
                // Code "0" gets a connectivity message; any other code shows the error's own
                // displayMessage.
                val message =
                    if (error.code == "0") {
                        "인터넷 연결 상태를 확인하고\n다시 시도해 주세요"
                    } else {
                        error.displayMessage
                    }
                TwoButtonDialogFragment.Launcher.show(
                    this,
                    TwoButtonDialogFragment.DataModel(
                        contentText = message,
                        confirmText = "재시도",
                        cancelText = "종료"
                    ),
                    IntroResultAction(this)
                )
            }
        })
        // Only logs; the config value itself is not read here.
        viewModel.appConfig.observe(this,Observer {
            Logger.log("commonMetaData")
        })

        viewModel.loadingState.observe(this, Observer {
            // Guests register any stored push token and fire loadingEvent straight away; members
            // start getUsersSelf and getIntroData in two separate coroutines, so their order of
            // completion is not fixed.
            if (it) {
                if (viewModel.isGuest) {
                    viewModel.dataManager.preferenceStore.pushToken()?.let {
                        PushTokenRegistry.instance.register(it)
                    }
                    viewModel.loadingEvent.value = Unit
                }
                else {
                    viewModel.viewModelScope.launch {
                        viewModel.getUsersSelf()
                    }
                    viewModel.viewModelScope.launch {
                        viewModel.getIntroData()
                    }
                }
            }
        })

        // Returning from a password change goes straight to navigation.
        setFragmentResultListener("request_change_password") { _, _ ->
            createMainIntent(appLoginManager)
        }
    }

    override fun initStartView() {
        // Both casts throw ClassCastException if the host is not an IntroActivity.
        appLoginManager = (activity as IntroActivity).appLoginManager
        lastBundle = (activity as IntroActivity).lastBundle
    }

    /**
     * Picks the intent by login type; USER and SOCIAL go straight to MainActivity, while GUEST and
     * the staff types first pass the login-state check below.
     */
    private fun createMainIntent(appLoginManager: AppLoginManager?) {
        val intent = if (appLoginManager != null) {
            when (appLoginManager.loginType) {
                AccountApiLoginType.USER,
                AccountApiLoginType.SOCIAL -> {
                    buildMainIntent(appLoginManager)
                }

                AccountApiLoginType.GUEST,
                AccountApiLoginType.STAFF,
                AccountApiLoginType.STAFF_TMP -> {
                    // Stored login state 3 logs out through baseApplication instead of navigating,
                    // leaving the intent null.
                    if (dataManager.preferenceStore.getLoginState().equals(3)) {
                        baseApplication.logout(null)
                        null
                    } else {
                        var welcomeMessage = ""

                        // A welcome toast is prepared only for BlankPage06 with a non-email social
                        // type.
                        if (appLoginManager.pageInfo == PageInfo.BlankPage06) {
                            val type = appLoginManager.socialPerson.type

                            if (!type.equals(SocialPerson.SocialType.EMAIL))
                                welcomeMessage = "${type.label} 계정이 연동되었습니다."
                        }

                        if (welcomeMessage.isNotEmpty()) {

                            // The toast is posted 100 ms later on the main thread, after this
                            // method has already started MainActivity and finished the host.
                            Flowable.just("delay")
                                .delay(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                                .subscribe(
                                    Consumer<String> {
                                        (this as BaseFragment<*, *>).appToast(welcomeMessage)
                                    }
                                )
                        }

                        buildMainIntent(appLoginManager)
                    }
                }

                else -> null
            }
        } else {
            null
        }
        val activity = this.activity
        // Navigation needs both a host activity and an intent; if either is null nothing happens.
        if (!arrayOf<Any?>(activity, intent).contains(null)) {
            intent!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity!!.startActivity(intent)
            activity.finish()
        }
    }

    private fun buildMainIntent(appLoginManager: AppLoginManager): Intent {
        // The login manager is always passed; lastBundle is added only when the host supplied one.
        return Intent(activity, MainActivity::class.java).apply {
            putExtra("appLoginManager", appLoginManager)
            lastBundle?.let {
                putExtra("lastBundle", it)
            }
        }
    }

    private fun loadSplashImage() {
        // Without a stored path only the bundled splash drawable shows.
        val imagePath = dataManager.dataTable.prefs.getString("splash_img_path", null)
        binding.ivIntro?.let { simpleDraweeView ->
            simpleDraweeView.setImageResource(R.drawable.splash_zenvarel) // 이전 이미지 제거
            if (imagePath != null) {
                // FIT_XY stretches the remote image to the view, and the bundled drawable doubles
                // as failure and progress image, so the splash stays visible while loading or on
                // error.
                val scaleType = ScalingUtils.ScaleType.FIT_XY
                simpleDraweeView.applyScaleType(scaleType)
                with(simpleDraweeView.hierarchy){
                    setFailureImage(R.drawable.splash_zenvarel)
                    setProgressBarImage(R.drawable.splash_zenvarel, scaleType)
                }

                simpleDraweeView.controller = Fresco.newDraweeControllerBuilder()
                    .setControllerListener(
                        AspectRatioListener(false, simpleDraweeView)
                    )
                    .setUri(imagePath)
                    .setAutoPlayAnimations(true)
                    .build()
            }
        }
    }

    private fun showPushPopupIfNeeded() {
        val preferenceStore = dataManager.preferenceStore
        val isPopupRepeatEnabled = preferenceStore.sharedPreferences.getBoolean("repeat_push_popup", false)
        val isGuestUser = preferenceStore.isGuest()
        val preferences = preferenceStore.sharedPreferences
        // Only guests whose stored value is 2 or 0 get the date check; handlePushConsent passes 1
        // for agreement and 2 for refusal, and members always get false here.
        val postponeDateExceeded =
            if (isGuestUser && preferences.getInt("is_push_marketing_event_for_guest", 0) == 2 ||
                preferenceStore.isGuest() && preferences.getInt("is_push_marketing_event_for_guest", 0) == 0
            ) {
                // Example: a popup recorded on a Monday at 15:00 gives a target of the next Monday
                // at 00:00 local time, and the check passes only after that midnight. With no
                // stored time, 0 yields a target long past, so the dialog shows.
                val showTime = preferences.getLong("guest_push_alarm_pop_up_show_time", 0L)
                val now = Calendar.getInstance()
                val targetDate = Calendar.getInstance().apply {
                    timeInMillis = showTime
                    add(Calendar.DAY_OF_MONTH, 7)  // 최대 지연 기간 설정
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                }
                now.after(targetDate)  // 지연 만료 여부 확인
            } else {
                false
            }

        // Either the repeat flag or an expired wait shows the consent dialog, whose result goes to
        // PushPermissionResultHandler; otherwise login starts directly.
        if (isPopupRepeatEnabled || postponeDateExceeded) {
            val resultHandler = PushPermissionResultHandler(this)
            val requestKey = generateKey()
            val pushAgreeDialog = DialogPushAgreeFragment()
            DialogOptions()
            val arguments = Bundle()
            arguments.putString("requestKey", requestKey)
            arguments.putBoolean("isCancel", false)
            pushAgreeDialog.arguments = arguments
            val fragmentManager = parentFragmentManager
            pushAgreeDialog.show(fragmentManager, requestKey)
            fragmentManager.setDialogResultListener(requestKey, this, resultHandler)
        } else {
            viewModel.reqLogin()
        }
    }

    /**
     * Records a guest's push choice, shows it as a timestamped toast, stamps the show time that
     * restarts the seven-day wait, updates tracker storage (1 agree, 2 refuse) and then continues
     * with reqLogin whatever the answer.
     */
    internal fun handlePushConsent(isAgreed: Boolean) {
        viewModel.dataManager.preferenceStore.setPushMarketingEventForGuest(if (isAgreed) 1 else 2)
        val message = if (isAgreed) "앱PUSH 수신을 동의했어요." else "앱PUSH 수신을 거부했어요."
        val currentTimeMillis = System.currentTimeMillis()
        // The timestamp uses the device's default time zone and locale.
        val toastText = "\"$message (${SimpleDateFormat("yyyy-MM-dd HH:mm").format(currentTimeMillis)})\""
        Toast.makeText(viewModel.context, toastText, Toast.LENGTH_SHORT).show()
        val timeInMillis = Calendar.getInstance().timeInMillis
        viewModel.dataManager.preferenceStore.sharedPreferences.edit {
            putLong("guest_push_alarm_pop_up_show_time", timeInMillis)
        }
        trackerService.storage.setMarketingPushAlarm(if (!isAgreed) 2 else 1)
        // 한국 시간(UTC+9) 기준 초 단위
        trackerService.storage.setMarketingAgreeDate((System.currentTimeMillis() + 32400000) / 1000)
        viewModel.reqLogin()
    }
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1235 is checked against current notification settings, not resultCode: if
        // enabled, guests agree and members call postPush; if disabled, a refusal is recorded
        // through handlePushConsent, members included.
        when (requestCode) {
            1235 -> {
                if (NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
                    if (isGuest()) {
                        handlePushConsent(true)
                    } else {
                        viewModel.postPush(ConfigListViewModel.AlarmType.POST_PUSH_DIALOG, ConfigListViewModel.PushType.APP)
                    }
                } else {
                    handlePushConsent(false)
                }
            }
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }


    companion object
}

/*
 * Hosts the home pager Compose screen and relays fragment events, a notification-permission result
 * and lifecycle callbacks into HomeViewModel. Fragment events of type 2 are repackaged as
 * SwitchTab events. When the notification result shows notifications enabled, guests get a stored
 * popup status, a toast and a saved timestamp, while non-guests trigger a push post through
 * ConfigListViewModel. onResume and onPause bracket a popup timer whose subscription the view
 * model holds.
 */
package com.zenvarel.app.page.main_home_frag

import android.content.Intent
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import app.base.BaseFragment
import com.zenvarel.R
import com.zenvarel.app.page.MainActivity
import com.zenvarel.app.page.config_frag.config.ConfigListViewModel
import com.zenvarel.databinding.FragmentDummyBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Calendar

// HomeFragment는 홈화면 Fragment로 보여지는 BaseFragment이다.
class HomeFragment : BaseFragment<FragmentDummyBinding, HomeViewModel>(R.layout.fragment_dummy) {

  private val viewModelLazy = viewModel<HomeViewModel>()
  override val viewModel: HomeViewModel
    get() = viewModelLazy.value

  override val bind: (View) -> FragmentDummyBinding = FragmentDummyBinding::bind

  override fun composeScreen() = HomePagerScreen(trackerService, viewModel, activityViewModel)

  override fun initStartView() {
  }

  override fun initDataBinding() {
    // Only type 2 is acted on; any other type falls into the empty else branch and is dropped.
    viewModel.fragmentEvents.observe(this) { effect ->
      when (effect.type) {
        // 탭이 변경일 때 (type 2: switch tab)
        2 -> {
          // The effect's pageInfo becomes the event's lastTrackerType; the other three fields pass
          // through unchanged.
          val effectEvent = HomeEvent.SwitchTab(effect.tabPosition, effect.subTabPosition, effect.productFilter, effect.pageInfo)
          viewModel.sendCommonEvent(effectEvent)
        }

        else -> {}
      }
    }
  }

  // alarm permission
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (requestCode == 24338) {
      // activity ?: return exits the whole handler when the fragment has no activity; nothing
      // happens while notifications remain disabled.
      if (NotificationManagerCompat.from(activity ?: return).areNotificationsEnabled()) {
        if (isGuest()) {
          viewModel.dataManager.repository.setGuestPushAlarmPopUpStatus(1)
          val now = System.currentTimeMillis()
          val msg = "앱PUSH 수신을 동의했어요. (${SimpleDateFormat("yyyy-MM-dd HH:mm").format(now)})"
          viewModel.sendEffect(HomeEffect.ShowToast(msg))
          val preferenceStore = viewModel.dataManager.repository
          // This Calendar read is separate from the one used for the toast, so the saved time can
          // differ slightly from the toasted time.
          val timeInMillis = Calendar.getInstance().timeInMillis
          preferenceStore.sharedPreferences.edit {
            putLong("guest_push_alarm_pop_up_show_time", timeInMillis)
          }
        } else {
          // Non-guests skip the local bookkeeping and the toast.
          configViewModelLazy.value.postPushCoroutine(ConfigListViewModel.PushType.APP, ConfigListViewModel.AlarmType.POST_PUSH_DIALOG)
        }
      }
    }
  }

  /**
   * Koin's viewModel delegate is lazy, so this ConfigListViewModel is created only on its first
   * read in the non-guest branch above.
   */
  private val configViewModelLazy = viewModel<ConfigListViewModel>()

  override fun initAfterBinding() {
  }

  override fun onResume() {
    super.onResume()
    // The popup timer starts on every resume, but only when hosted by MainActivity.
    if (activity is MainActivity) {
      viewModel.brazePopupTimerAction()
    }
  }

  override fun onPause() {
    // Cancelling and then nulling the subscription makes a second pause a no-op through the safe
    // call.
    viewModel.subscribeOnBrazePopup?.cancel()
    viewModel.subscribeOnBrazePopup = null
    super.onPause()
  }

  override fun onBackPressed(): Boolean {
    // Returns true when composeScreen is null; otherwise the screen's isTopBarEnabled result
    // decides.
    return composeScreen?.isTopBarEnabled() ?: true
  }
}

/*
 * Bottom sheet asking the user to agree to push notifications, configured by a DataModel read from
 * the arguments under "dataModel". onViewCreated shows the consent-term links that match the push
 * type. Each link opens WebActivity with a URL from the injected AppVersionPreferences and a
 * localized title. The agree button sends a result bundle with isResult true and the push type,
 * then dismisses. Cancel goes through DismissWithFalseResult.
 */
package app.dialog

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.dialog2.BaseBottomSheetFragment
import app.dialog2.BaseViewModel
import app.dialog2.DismissWithFalseResult
import app.extension.collectClicksIn
import app.extension.setDelayedClickListener
import com.zenvarel.R
import com.zenvarel.app.base.database.table.AppVersionPreferences
import com.zenvarel.app.page.config_frag.config.ConfigListViewModel.PushType
import com.zenvarel.app.page.web_act.WebActivity
import com.zenvarel.databinding.BottomDialogFragmentPushAgreeBinding
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent

/**
 * 동의/취소 버튼을 가진 푸시 수신동의 다이얼로그 프래그먼트 입니다.
 */
class PushAgreeFragment : BaseBottomSheetFragment<BottomDialogFragmentPushAgreeBinding, BaseViewModel>(BottomDialogInflater), KoinComponent {

    /**
     * Written to a Parcel as the enum name followed by an int flag. For example,
     * DataModel(PushType.SMS, false) writes "SMS" then 0.
     */
    data class DataModel(
        //푸시 타입
        val pushType: PushType = PushType.ALL,
        //광고성 푸시 온스위치 사용여부
        val isVisibleMarketingOn: Boolean = true
    ) : Parcelable {
        /**
         * Must read in the same order writeToParcel writes. PushType.valueOf throws if the stored
         * name matches no constant, and the !! throws on a null string.
         */
        constructor(parcel: Parcel) : this(
            PushType.valueOf(parcel.readString()!!), parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(pushType.name)
            parcel.writeInt(if (isVisibleMarketingOn) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so the Parcelable framework can rebuild DataModel when getParcelable reads
         * it from a Bundle.
         */
        companion object CREATOR : Parcelable.Creator<DataModel> {
            override fun createFromParcel(parcel: Parcel): DataModel {
                return DataModel(parcel)
            }

            override fun newArray(size: Int): Array<DataModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override val viewModel: BaseViewModel by inject()

    /**
     * Preferences that hold the web page URLs opened by the consent-term links.
     */
    val appVersion: AppVersionPreferences by inject()

    /**
     * 설정값들
     */
    val dataModel: DataModel by lazy {
        // Resolved once, on first access. If there are no arguments or no "dataModel" entry, the
        // defaults apply: ALL with the marketing link enabled.
        arguments?.getParcelable<DataModel>("dataModel")
                ?: DataModel()
    }

    object BottomDialogInflater : (LayoutInflater) -> BottomDialogFragmentPushAgreeBinding {

        override fun invoke(inflater: LayoutInflater): BottomDialogFragmentPushAgreeBinding =
                BottomDialogFragmentPushAgreeBinding.inflate(inflater)
    }

    companion object {

        /**
         * Launches nothing when the fragment's mContext is null.
         */
        private fun openWebPage(
            fragment: PushAgreeFragment,
            url: String,
            title: String
        ) {
            with(fragment) {
                mContext?.let { it.startActivity(WebActivity.WebIntents.createWebIntent(it, url, title)) }
            }
        }

        const val DEFAULT_INDEX = 0

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            with(dataModel) {
                // Only the views named in the matching branch are made visible here; the rest keep
                // their layout visibility. For example, ALL with isVisibleMarketingOn false shows
                // only the night push link.
                when(pushType) {
                    PushType.ALL -> {
                        if(isVisibleMarketingOn) tvAgreeMarketing.isVisible = true
                        tvAgreeNightPush.isVisible = true
                    }
                    PushType.EMAIL -> {
                        tvAgreeMarketingEmail.isVisible = true
                    }
                    PushType.SMS -> {
                        tvAgreeMarketingSms.isVisible = true
                    }
                    PushType.APP -> {
                        tvAgreeMarketingApp.isVisible = true
                    }
                    PushType.NIGHT -> {
                        tvAgreeNightPush.isVisible = true
                    }
                }
                // Clicks are collected in the view lifecycle scope, so collection stops when the
                // view is destroyed. All five links get handlers, whatever their visibility. The
                // four marketing links share "marketing_push_url" and differ only in the title.
                tvAgreeMarketing.collectClicksIn(viewLifecycleOwner.lifecycleScope) {
                    openWebPage(this@PushAgreeFragment, appVersion.prefs.getString("marketing_push_url", "")!!, resources.getString(R.string.setting_dialog_push_agree_all))
                }
                tvAgreeMarketingApp.collectClicksIn(viewLifecycleOwner.lifecycleScope) {
                    openWebPage(this@PushAgreeFragment, appVersion.prefs.getString("marketing_push_url", "")!!, resources.getString(R.string.setting_dialog_push_agree_app))
                }
                tvAgreeMarketingEmail.collectClicksIn(viewLifecycleOwner.lifecycleScope) {
                    openWebPage(this@PushAgreeFragment, appVersion.prefs.getString("marketing_push_url", "")!!, resources.getString(R.string.setting_dialog_push_agree_email))
                }
                tvAgreeMarketingSms.collectClicksIn(viewLifecycleOwner.lifecycleScope) {
                    openWebPage(this@PushAgreeFragment, appVersion.prefs.getString("marketing_push_url", "")!!, resources.getString(R.string.setting_dialog_push_agree_sms))
                }
                // The night push link alone reads its URL from "night_push_url".
                tvAgreeNightPush.collectClicksIn(viewLifecycleOwner.lifecycleScope) {
                    openWebPage(this@PushAgreeFragment, appVersion.prefs.getString("night_push_url", "")!!, resources.getString(R.string.setting_dialog_push_agree_night))
                }
                // The result is sent before dismiss(). It carries the pushType from dataModel, so
                // the receiver learns which consent was accepted.
                btnAgree.collectClicksIn(viewLifecycleOwner.lifecycleScope) {
                    sendResult(bundleOf("isResult" to true
                            , "pushType" to pushType))
                    dismiss()
                }
            }
        }

        // Runs in its own null check on binding, apart from the dataModel-dependent setup above.
        binding?.run {
            btnCancel.setDelayedClickListener(DismissWithFalseResult(this@PushAgreeFragment))
        }

    }

}

/*
 * Shows the user's own recommend code and its image, with a loading state until the view model
 * delivers the code and an advice message if that request fails. The fragment keeps the code it
 * receives in `recommendData`. When the view is built again, it renders the kept code instead of
 * requesting it again. `initAfterBinding` creates `viewHolder`, and the observers registered in
 * `initDataBinding` dereference it with `!!`, so the holder must exist before the first emission.
 * The fragment also builds tracking JSON from the arguments that opened it.
 */
package com.zenvarel.app.page.main_my_page_frag

import app.ui.phonecertify.AdviceViewHolder
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.compose.common.BannerType
import app.base.BaseFragment
import com.zenvarel.R
import com.zenvarel.databinding.ActivityInvitationBinding
import app.image.ImageLoader
import kotlinx.coroutines.launch
import app.model.response.RecommendData
import app.startup.ViewClickListener
import com.facebook.drawee.drawable.ScalingUtils
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.dao.PreferenceStore
import app.tracking.PageInfo

class InvitationFragment : BaseFragment<ActivityInvitationBinding, InvitationViewModel>(R.layout.activity_invitation) {

    /**
     * Koin-injected lazy values kept on the companion are shared by every instance of this
     * fragment.
     */
    companion object {
        val koinHolder = KoinHolder()
        val recommendRepositoryLazy = koinHolder.inject<PreferenceStore>()
    }

    /**
     * An empty `KoinComponent` that gives access to Koin's `inject` outside a Koin-aware class.
     */
    class KoinHolder : KoinComponent

    override val pageTrackerType: PageInfo
        get() = PageInfo.FriendInvite

    override val bind: (View) -> ActivityInvitationBinding = ActivityInvitationBinding::bind
    override val viewModel: InvitationViewModel by viewModel()
    private val recommendRepository: PreferenceStore by koinHolder.inject()

    private var viewHolder: AdviceViewHolder.AdviceViewBinder? = null
    var recommendData : RecommendData? = null

    /**
     * Returns null when there are no arguments. For example, with a non-MyPageMain tracker type, a
     * banner type of ordinal 1 and index "2", the JSON gets three keys: the tracker breadcrumb,
     * "메인배너" and "2".
     */
    override fun amplitudeJson(): JSONObject? {
        arguments ?: return null
        val trackerType = arguments?.getParcelable<PageInfo>(
            "trackerType")
        val mainBannerType = arguments?.getSerializable(
            "bannerType")as? BannerType
        val bannerIndex = arguments?.getString("bannerIndex")
        val trackerJson = JSONObject()
        if (trackerType != null) {
            trackerJson.put(
                "리퍼럴-1D",
                if(trackerType == PageInfo.MyPageMain) "MY" else trackerType.breadcrumb
            )
        }
        // Without a banner type, only the first-level key, if any, is returned.
        if(mainBannerType == null) return trackerJson
            // second breadcrumb depends on the banner type's position
            val breadcrumb2D = when (mainBannerType.ordinal) {
                1 -> "메인배너"
                2, 4 -> "띠배너"
                3 -> "띠배너1"
                else ->return trackerJson
            }

            trackerJson.put(
                "리퍼럴-2D",
                breadcrumb2D
            )
            // The banner index is recorded only for the ordinal-1 label and only when the argument
            // was given.
            if(breadcrumb2D.equals("메인배너") && bannerIndex != null){
                trackerJson.put(
                    "리퍼럴-3D",
                    bannerIndex
                )
            }
        return trackerJson
    }

    override fun initStartView() {}

    /**
     * If a code is already kept, it is drawn straight away. Otherwise the loading layout is shown
     * and the request is started in the view model's scope.
     */
    override fun initAfterBinding() {
        val adviceViewHolder = AdviceViewHolder(requireView())
        viewHolder = AdviceViewHolder.AdviceViewBinder(adviceViewHolder)
        if(recommendData == null){
            // loading state until the recommend code arrives
            adviceViewHolder.adviceLayout.visibility = View.GONE
            adviceViewHolder.loadingLayout.visibility = View.VISIBLE
            adviceViewHolder.rootLayout.visibility = View.VISIBLE
            viewModel.viewModelScope.launch { viewModel.requestSelfRecommendCode() }
        }else{
            recommendData?.run { showRecommend(this) }
        }

        (binding as ActivityInvitationBinding).btnInvitation.setOnClickListener(ViewClickListener(1, this))
        (binding as ActivityInvitationBinding).btnCopy.setOnClickListener(InvitationCodeCopyClickListener(this))
    }

    override fun initDataBinding() {
        // Hides the loading layout and keeps the result for a later view. The `!!` requires that
        // the emitted value is never null.
        viewModel.recommendDataFlag.observe(this, Observer {
            viewHolder!!.view.loadingLayout.visibility = View.GONE
            recommendData = it
            showRecommend(it!!)
        })

        // Each error arrives paired with the name of the request that failed, and only the
        // recommend-code request switches the holder to its advice text.
        viewModel.errorState.observe(this, Observer {
            if (it?.second == "getUserSelfRecommendCode") {
                viewHolder!!.view.adviceText = it.first.message
                viewHolder!!.showAdvice()
            }
        })
    }

    /**
     * Loads the image with center cropping and aspect-ratio scaling, then shows the code text.
     */
    fun showRecommend(recommendData: RecommendData) {

        val data = recommendData.data

        ImageLoader.displayImageWithScale(
            url = data.imageUrl,
            draweeView = (binding as ActivityInvitationBinding).ivImage,
            scaleType = ScalingUtils.ScaleType.CENTER_CROP,
            aspectRatio = true
        )
        (binding as ActivityInvitationBinding).tvCouponCode.text = data.recommendCode
    }
}

/*
 * Runs a background request with no screen of its own. The Intent's "type" extra picks a coupon,
 * store or point request. A helper launched in the view model's scope performs it, and its outcome
 * comes back through the view model's state LiveData. Each final state ends the Activity through
 * finishWithResult with RESULT_OK or RESULT_CANCELED and an optional "message" extra for the
 * caller. The loading state and error code "6005" open a coupon dialog instead. Both observers are
 * attached in onCreate before any request is launched.
 */
package com.zenvarel.app.page

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.base.BaseActivity
import callback.ErrorCallback
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenvarel.databinding.ActivityCouponDownloadRequestBinding
import app.ui.phonecertify.CouponIssuedDialog
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.tracking.PageInfo

class NoScreenRequestActivity : BaseActivity<ActivityCouponDownloadRequestBinding>(ActivityCouponDownloadRequestBinding::inflate) {

    companion object {
        /**
         * Passed as both the enter and the exit animation to overridePendingTransition, so the
         * Activity closes with no transition animation.
         */
        const val DEFAULT_FLAG = 0
    }

    /**
     * Sent as the serializable "type" extra; onCreate routes a missing or unrecognised value to
     * the same branch as POINT.
     */
    enum class RequestType {
        COUPON, STORE, POINT
    }

    object IntentBuilder {
        /**
         * Always builds a STORE request. The id may hold several seller ids separated by commas,
         * and all of them go into one bookmark request.
         */
        fun newIntent(context: MainActivity, id: String?, trackerType: PageInfo? = null, eventId: String? = null): Intent =
            Intent(context, NoScreenRequestActivity::class.java)
                .putExtra("sellerId", id)
                .putExtra("type", RequestType.STORE)
                .putExtra("trackerType", trackerType)
                .putExtra("eventId", eventId)
    }

    val viewModel: NoScreenRequestViewModel by viewModel()

    /**
     * With a null message the result has no data Intent; otherwise the text travels under the
     * "message" extra.
     */
    fun finishWithResult(code: Int, message: String?) {
        message?.let {
            setResult(code, Intent().apply {
                putExtra("message", it)
            })
        } ?: setResult(code)
        finish()
        overridePendingTransition(DEFAULT_FLAG, DEFAULT_FLAG)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The Boolean in the first slot of the pair shows or hides the progress indicator.
        viewModel.dialogLoadingState.observe(this) { state ->
            if (state.first) showProgress() else hideProgress()
        }


        viewModel.state.observe(this) { state ->
            when (state) {
                is NoScreenRequestViewModel.UiState.SuccessState.LoadingState -> {
                    // LoadingState opens the dialog in its not-issued form, with a callback that
                    // holds this Activity.
                    CouponIssuedDialog.CouponIssuedDialogLauncher.show(
                        baseActivity = this,
                        issued = false,
                        listener = NoScreenRequestCallback(this)
                    )
                }
                is NoScreenRequestViewModel.UiState.SuccessState.CouponDoneState -> {
                    finishWithResult(Activity.RESULT_OK, "쿠폰이 발급되었습니다.")
                }
                is NoScreenRequestViewModel.UiState.ErrorState.Coupon -> {
                    // Error code "6005" opens the dialog in its issued form and leaves the
                    // Activity open; any other code finishes cancelled with the server's message.
                    if (state.error.code == "6005") {
                        CouponIssuedDialog.CouponIssuedDialogLauncher.show(
                            baseActivity = this,
                            issued = true,
                            listener = ErrorCallback(this)
                        )
                    } else finishWithResult(Activity.RESULT_CANCELED, state.error.message)
                }

                is NoScreenRequestViewModel.UiState.SuccessState.StoreDoneState -> {
                    finishWithResult(Activity.RESULT_OK, "스토어찜이 완료되었습니다.")
                }
                is NoScreenRequestViewModel.UiState.ErrorState.CouponList -> {
                    if (state.error.code == "6005") {
                        CouponIssuedDialog.CouponIssuedDialogLauncher.show(
                            baseActivity = this,
                            issued = true,
                            listener = ErrorCallback(this)
                        )
                    } else finishWithResult(Activity.RESULT_CANCELED, state.error.message)
                }
                is NoScreenRequestViewModel.UiState.ErrorState.BrandBookMark -> {
                    // Code "1003" replaces the server's message with a fixed one; every other code
                    // passes the server message through.
                    finishWithResult(
                        Activity.RESULT_CANCELED,
                        if (state.error.code == "1003") "이미 찜한 스토어 입니다." else state.error.message
                    )
                }
                NoScreenRequestViewModel.UiState.SuccessState.PointDoneState -> {
                    finishWithResult(Activity.RESULT_OK, "포인트가 정상적으로 적립되었습니다.")
                }
                is NoScreenRequestViewModel.UiState.ErrorState.Point ->
                    finishWithResult(Activity.RESULT_CANCELED, state.error.message)
                else -> {}
            }
        }


        // A missing extra or a value that is not a RequestType casts to null and falls into the
        // else branch, the point request.
        when(intent.getSerializableExtra("type") as? RequestType) {
            RequestType.COUPON -> {
                val couponIdStr = intent.getStringExtra("couponID")
                val referrer = intent.getStringExtra("referrer")

                // For "a,b" the list is [a, b]. A missing extra gives an empty list, so no request
                // starts.
                val couponIDs = couponIdStr?.split(",") ?: emptyList()

                if (couponIDs.size > 1) {
                    // For [a, b] this builds {"type":"event","ids":["a","b"]} and posts all ids at
                    // once together with the referrer.
                    val json = JsonObject().apply {
                        addProperty("type", "event")
                        add("ids", JsonArray().apply {
                            couponIDs.forEach { add(it) }
                        })
                    }
                    viewModel.viewModelScope.launch {
                        PostCouponsMultipleDownload(viewModel, json, referrer)()
                    }
                } else if (couponIDs.isNotEmpty()) {
                    // A single id uses the per-coupon download, which does not receive the
                    // referrer.
                    viewModel.viewModelScope.launch {
                        postCouponDownload(viewModel, couponIDs.first())
                    }
                }
            }
            RequestType.STORE -> {
                val sellerIDsStr = intent.getStringExtra("sellerId")
                val trackType = intent.getParcelableExtra<PageInfo>("trackerType")
                val eventId = intent.getStringExtra("eventId")
                val arr = sellerIDsStr?.split(",")?: emptyList()
                if (arr.isEmpty().not()) {
                    // All seller ids go to one bookmark helper together with the tracking page
                    // info and the event id.
                    viewModel.viewModelScope.launch {
                        PostSellersMultipleBookmarks(arr, viewModel, trackType, eventId)()
                    }
                }
            }
            else -> {
                val pointCode = intent.getStringExtra("pointCode")

                // A null or blank code finishes at once without calling setResult, so the caller
                // gets Activity's default RESULT_CANCELED with no message.
                if (!pointCode.isNullOrBlank()) {
                    viewModel.viewModelScope.launch {
                        RequestPointDownload(viewModel, pointCode)()
                    }
                } else {
                    finish()
                    overridePendingTransition(DEFAULT_FLAG, DEFAULT_FLAG)
                }
            }
        }

    }
}

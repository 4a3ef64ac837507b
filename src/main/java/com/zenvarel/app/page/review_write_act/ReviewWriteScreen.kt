/*
 * Drives a screen for writing or editing a review with Compose, hosted in a fragment.
 * ScaffoldScreen puts the app bar from EmptyContent on top, a submit button at the bottom and the
 * lazy list from Content in between. MviEffect collects ReviewWriteEffect values from the view
 * model and turns them into scrolling, dialogs or a finished activity. The back icon and system
 * back both go through confirmExit, which asks before leaving only in WRITE mode. The photo picker
 * is started from the fragment, and the final review result goes back through setResult on the
 * fragment's activity.
 */
package com.zenvarel.app.page.review_write_act

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.zenvarel.R
import com.zenvarel.app.page.album_act.PhotoPickerComposeActivity
import com.zenvarel.app.page.review_write_act.ReviewWriteActivity.ReviewType
import analytics.AnalyticsSink
import app.compose.common.AppBarIcon
import app.compose.common.AppBarLayout
import app.compose.common.AppBarTitle
import app.base.BaseFragment
import app.photopicker.MediaStoreImage
import app.ratingbar.ReviewSubmitButton
import app.review.write.FinishOnNoResultLambda
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel
import core.base.CoreLazyColumn
import core.base.UiEvent
import app.dialog.twobutton.TwoButtonDialogFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import px.BrandColors
import app.tracking.UserTracker

/**
 * Holds the view model whose state and reviewMode feed every part of the UI, and the fragment used
 * to show dialogs, reach the activity and start the picker.
 */
class ReviewWriteScreen(
    private val tracker: UserTracker,
    val viewModel: ReviewWriteViewModel,
    val fragment: BaseFragment<*, *>
    ) : BaseComposeScreen() {

    override fun getViewModel(): BaseMviViewModel = viewModel

    override fun getTracker(): AnalyticsSink = tracker

    /** The app bar's bottom line; shown while the form is scrolled. */
    private val isDividerHidden = mutableStateOf(false)

    /**
     * In WRITE mode, leaving is put to a two-button dialog. Every other mode, including a null
     * reviewMode, finishes at once without setting a result here, so the caller gets the
     * platform's default cancelled result.
     */
    fun confirmExit(){
        if(viewModel.reviewMode ==  ReviewType.WRITE){
            // "계속 쓰기" reports a result and stays; "나가기" finishes.
            TwoButtonDialogFragment.Launcher.show(
                fragment,
                TwoButtonDialogFragment.DataModel(
                    titleText = "리뷰 작성을 그만할까요?",
                    contentText = "조금만 더 작성하면\n포인트를 받을 수 있어요!",
                    confirmText = "계속 쓰기",
                    cancelText = "나가기",
                ),
                FinishOnNoResultLambda(this)
            )
        } else {
            fragment.requireActivity().finish()
        }
    }

    @Composable
    override fun EmptyContent() {
        // The divider is drawn over the app bar and pinned to the bottom-start corner of this Box.
        // Since isDividerHidden starts false, it is visible from the first frame.
        Box {
            // App Bar
            AppBarLayout(
                leading = {
                    AppBarIcon(
                        iconRes = R.drawable.ic_back_l_black_24,
                        onClick = { confirmExit() }
                    )
                },
                title = {
                    AppBarTitle(
                        titleText = if(viewModel.reviewMode == ReviewType.WRITE) "리뷰 쓰기" else "리뷰 수정"
                    )
                }
            )

            if (!isDividerHidden.value) {
                Divider(
                    modifier = Modifier.align(Alignment.BottomStart),
                    color = BrandColors.divider,
                    thickness = 1.dp
                )
            }
        }
    }

    @Composable
    override fun Content() {
        val state = viewModel.state
        // The list state is created here and shared with MviEffect, which scrolls it when effects
        // arrive.
        val lazyListState = rememberLazyListState()
        MviEffect(lazyListState)
        // System back goes to the same confirmExit as the app bar icon, so both paths show the
        // dialog in WRITE mode.
        BackHandler(enabled = true) { confirmExit() }

        CoreLazyColumn(
            modifier = Modifier.fillMaxSize().background(BrandColors.background),
            isRefreshEnabled = false,
            isLoadMoreEnabled = false,
            state = lazyListState,
        ) {
            // The ordered product, the rating, then the form (photos and text).
            item { ReviewPhotoItemContent(this@ReviewWriteScreen, state) }
            // Unlike the photo row, these two helpers return a function that is then applied to
            // the item scope.
            item { ReviewItemContent(this@ReviewWriteScreen, state)(this) }
            item { ReviewFormItemContent(this@ReviewWriteScreen, state)(this) }
        }
    }

    @Composable
    override fun ScaffoldScreen() {
        val state = viewModel.state
        val focusManager = LocalFocusManager.current
        // The controller may be null, which is why the tap handler below hides the keyboard
        // through a safe call.
        val keyboardController = LocalSoftwareKeyboardController.current
        Box {
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {
                    EmptyContent()
                },
                bottomBar = {
                    Box {
                        // Submitting stays disabled until a star rating above zero is set. The tap
                        // is handled by RegisterReviewFunction bound to this screen.
                        ReviewSubmitButton(
                            enabled = value(state.starRatingScore) > 0,
                            onClickListener = RegisterReviewFunction(this@ReviewWriteScreen),
                            reviewType = viewModel.reviewMode,
                            visible = true
                        )
                    }
                },
                content = { innerPadding ->
                    // Tapping outside the inputs hides the keyboard and clears focus
                    Box(
                        modifier = Modifier
                            .padding(innerPadding)
                            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                                keyboardController?.hide()
                                focusManager.clearFocus()
                            }
                    ) {
                        // The Scaffold's padding keeps the list clear of the app bar and the
                        // submit button. The wrapping click area has a null indication, so it
                        // shows no ripple.
                        Content()
                    }
                }
            )
        }
    }


    @Composable
    private fun MviEffect(state: LazyListState) {
        // This flag is remembered across recompositions, so the Loading scroll runs only once. It
        // is set right after the scroll is launched, not when the scroll ends, and nothing on this
        // screen resets it.
        var isBottomSheetContent by remember { mutableStateOf(false) }
        // Scrolls launched in this scope belong to this composable and are cancelled when it
        // leaves composition.
        val coroutineScope = rememberCoroutineScope()

        val effectHandler: suspend (ReviewWriteEffect) -> Unit = { effect ->
            when (effect) {
                is ReviewWriteEffect.Loading -> {
                    if(!isBottomSheetContent){
                        coroutineScope.launch {
                            // After the 200 ms wait, the visible rows are read from the layout as
                            // it stands at that moment, not as it was when the effect arrived.
                            delay(200)
                            val listInfo =state.layoutInfo.visibleItemsInfo
                            // Clothing reviews skip three rows, others two. The row heights are
                            // summed, e.g. 120 + 80 + 200 px gives a 400 px scroll. If fewer rows
                            // than that are visible, only the visible rows are summed.
                            val itemCount = if(value(viewModel.state.isCloth)) 3 else 2
                            var scrollPixel = 0
                            // The indexes point into the visible rows, not the list. If the list
                            // is already scrolled, entry 0 is the first row on screen rather than
                            // item 0.
                            for(idx in 0..<minOf(itemCount, listInfo.size)){
                                val index = listInfo[idx]
                                scrollPixel += index.size
                            }

                            // animateScrollBy is relative, so the summed height is added to the
                            // current position over 700 ms.
                            state.animateScrollBy(
                                value = scrollPixel.toFloat(),
                                animationSpec = tween(durationMillis = 700)
                            )
                        }
                        isBottomSheetContent = true
                    }
                }
                is ReviewWriteEffect.Error.Minimum -> {
                    // Each Minimum effect shows a new dialog. The lambda handed to it repeats the
                    // Loading scroll without checking isBottomSheetContent, so it can run every
                    // time.
                    TwoButtonDialogFragment.Launcher.show(
                        fragment,
                        TwoButtonDialogFragment.DataModel(
                            contentText = "최소 30자 이상 내용을 입력해 주세요.",
                            confirmText = "입력하기"
                        ),
                        {
                            coroutineScope.launch {
                                delay(200)
                                val listInfo =state.layoutInfo.visibleItemsInfo
                                val itemCount = if(value(viewModel.state.isCloth)) 3 else 2
                                var scrollPixel = 0
                                for(idx in 0..<minOf(itemCount, listInfo.size)){
                                    val index = listInfo[idx]
                                    scrollPixel += index.size
                                }

                                state.animateScrollBy(
                                    value = scrollPixel.toFloat(),
                                    animationSpec = tween(durationMillis = 700)
                                )
                            }
                        }
                    )
                }
                is ReviewWriteEffect.Close -> {
                    // A null reviewMode falls to the else branch and reports no photo.
                    // MODIFY_PHOTO reports a photo without checking the list.
                    val hasPhoto = when (viewModel.reviewMode) {
                        ReviewType.WRITE -> value(viewModel.state.selectedPhotoList).isNotEmpty()
                        ReviewType.MODIFY_PHOTO -> true
                        else -> false
                    }

                    // The reviewType and rating extras are added only when their values are
                    // non-null. isPhoto is always added.
                    val intent = Intent().apply {
                        viewModel.reviewMode?.let { reviewType ->
                            putExtra("reviewType", reviewType)
                        }
                        putExtra("isPhoto", hasPhoto)
                        value(viewModel.state.starRatingScore)?.let { rating -> putExtra("rating", rating) }

                        // Every mode other than WRITE, including null, returns modifyReviewData.
                        // The cast requires that value to be Parcelable or null.
                        if(viewModel.reviewMode != ReviewType.WRITE){
                            putExtra(
                                "modifyReviewData",
                                value(viewModel.state.modifyReviewData) as Parcelable?
                            )
                        }
                    }
                    // The result is set before finish so that it is delivered to the caller.
                    fragment.requireActivity().setResult(Activity.RESULT_OK, intent)
                    fragment.requireActivity().finish()
                }
            }
        }

        // The effect is keyed on viewModel, so collection starts once and restarts only if a
        // different view model is passed in. Each collected effect goes to effectHandler in order.
        LaunchedEffect(viewModel) {
            viewModel.effect<ReviewWriteEffect>().collect(effectHandler)
        }
    }

    fun onClickPhotoSelectListener(selectedPhotoList: List<MediaStoreImage>) {
        // Only a list of exactly three shows the toast. Every other size, including an empty list,
        // opens the picker.
        when (selectedPhotoList.size) {
            3 -> viewModel.sendCommonEvent(UiEvent.ToastEvent.ToastMessage("이미지는 최대 3개까지 등록 가능합니다."))
            else -> {
                val intent = Intent(fragment.activity, PhotoPickerComposeActivity::class.java)
                // The current selection is copied into an ArrayList, which
                // putParcelableArrayListExtra requires, so the picker opens with the current
                // selection.
                intent.putParcelableArrayListExtra("selectPhotoList", ArrayList(selectedPhotoList))
                // Started from the fragment, whose onActivityResult takes request 1310.
                fragment.startActivityForResult(intent, 1310)
            }
        }
    }
}

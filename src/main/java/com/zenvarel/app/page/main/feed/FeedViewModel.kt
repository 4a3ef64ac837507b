package com.zenvarel.app.page.main.feed

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import core.base.ViewState
import app.inquiry.data.ShopApi
import kotlinx.coroutines.launch
import app.mvi.FragmentEventViewModel
import java.text.SimpleDateFormat
import java.util.Locale

class FeedViewModel(val repository: ShopApi) :
    FragmentEventViewModel() {

    private var countDownTimer: CountDownTimer? = null

    private val composeEnabled = true

    /**
     * Always true, because composeEnabled is a constant.
     */
    override fun isComposeViewModel(): Boolean {
        return composeEnabled
    }

    val feedState = state<FeedUiState>()
    val effects = effect<MainFeedEffect>()

    override fun initialState(): ViewState {
        return FeedUiState(
            currentTimeMillis = mutableBrandiStateOf(System.currentTimeMillis()),
            dateString = mutableBrandiStateOf(SimpleDateFormat("yyyy.M.dd", Locale.KOREA).format(System.currentTimeMillis())),
            mainBanners = mutableBrandiStateListOf(),
            editionProducts = mutableBrandiStateListOf(),
            rankingProducts = mutableBrandiStateListOf(),
            brandCurations = mutableBrandiStateListOf(),
            subBanners = mutableBrandiStateListOf(),
            timeSaleProducts = mutableBrandiStateListOf(),
            contentBanners = mutableBrandiStateListOf(),
            styleCurationThemes = mutableBrandiStateListOf(),
            styleCurationStyles = mutableBrandiStateListOf(),
            styleCurationBrandFeeds = mutableBrandiStateListOf()
        )
    }

    /**
     * Resets every field to the same values initialState() builds, so a reload starts from empty
     * lists and the current time.
     */
    override fun initialData() {
        // Cancel and drop any previous countdown before the fields are reset.
        countDownTimer?.cancel()
        countDownTimer = null
        sendState(feedState.currentTimeMillis) { System.currentTimeMillis() }
        sendState(feedState.dateString) {
            // Month is not zero-padded, while the day always has two digits.
            SimpleDateFormat("yyyy.M.dd", Locale.KOREA).format(System.currentTimeMillis())
        }
        sendState(feedState.mainBanners) { emptyList() }
        sendState(feedState.editionProducts) { emptyList() }
        sendState(feedState.rankingProducts) { emptyList() }
        sendState(feedState.brandCurations) { emptyList() }
        sendState(feedState.subBanners) { emptyList() }
        sendState(feedState.timeSaleProducts) { emptyList() }
        sendState(feedState.contentBanners) { emptyList() }
        sendState(feedState.styleCurationThemes) { emptyList() }
        sendState(feedState.styleCurationStyles) { emptyList() }
        sendState(feedState.styleCurationBrandFeeds) { emptyList() }
    }

    override fun loadData() {
        // The job passed here becomes the parent, so loading ends if activeFlowJob or
        // viewModelScope is cancelled.
        viewModelScope.launch(activeFlowJob, block = GetMainFeedSuspend(this))
    }
}

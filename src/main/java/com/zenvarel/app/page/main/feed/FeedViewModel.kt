/*
 * Holds the main feed's screen state, made of a clock, a formatted date and ten section lists, all
 * built in initialState and cleared back to the same shape by initialData. A nullable countdown
 * timer can push fresh times into feedState, and initialData cancels and drops it before the
 * reset. loadData launches getMainFeedSuspend in viewModelScope under activeFlowJob. Effects for
 * the screen go through the separate effects channel.
 */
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

    /**
     * Nullable so initialData can cancel any running countdown and clear the reference before the
     * state is reset.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * Always true, so isComposeViewModel reports this view model as Compose-based.
     */
    private val composeEnabled = true

    override fun isComposeViewModel(): Boolean {
        return composeEnabled
    }

    val feedState = state<FeedUiState>()
    val effects = effect<MainFeedEffect>()

    override fun initialState(): ViewState {
        // The pattern yyyy.M.dd with the Korean locale leaves the month unpadded but pads the day
        // to two digits.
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

    override fun initialData() {
        countDownTimer?.cancel()
        countDownTimer = null
        // Resets every field to the same values initialState builds, so a reload starts from the
        // current time and empty lists.
        feedState.currentTimeMillis sendState { System.currentTimeMillis() }
        feedState.dateString sendState {
            SimpleDateFormat("yyyy.M.dd", Locale.KOREA).format(System.currentTimeMillis())
        }
        feedState.mainBanners sendState { emptyList() }
        feedState.editionProducts sendState { emptyList() }
        feedState.rankingProducts sendState { emptyList() }
        feedState.brandCurations sendState { emptyList() }
        feedState.subBanners sendState { emptyList() }
        feedState.timeSaleProducts sendState { emptyList() }
        feedState.contentBanners sendState { emptyList() }
        feedState.styleCurationThemes sendState { emptyList() }
        feedState.styleCurationStyles sendState { emptyList() }
        feedState.styleCurationBrandFeeds sendState { emptyList() }
    }

    override fun loadData() {
        viewModelScope.launch(activeFlowJob) { getMainFeedSuspend() }
    }
}

/*
 * Loads the home feed from the view model's repository, passing the flow through systemError and
 * loading before collecting it. On success, each section of the response goes to its matching
 * feedState stream, as an empty list when absent, with time fields scaled by 1000. A countdown
 * timer is then started and further loading is switched off. An error result goes to
 * setErrorState.
 */
package com.zenvarel.app.page.main.feed

import app.model.ApiResult
import app.model.response.MainFeedData

internal suspend fun FeedViewModel.getMainFeedSuspend() {
    repository.fetchHomeData()
        .systemError()
        .loading()
        .collect {
            if (it is ApiResult.Success<*>) {
                // The cast is nullable, so a success whose data is null gives a null item and
                // every section is sent as an empty list.
                val item = (it.data as MainFeedData?)?.data

                with(feedState) {
                    mainBanners sendState { item?.mainBanners.orEmpty() }
                    editionProducts sendState { item?.editionProductZoning.orEmpty() }
                    rankingProducts sendState { item?.rankingProductZoning.orEmpty() }
                    brandCurations sendState { item?.brandCurationZoning.orEmpty() }
                    subBanners sendState { item?.subBanners.orEmpty() }
                    timeSaleProducts sendState {
                        // Only endTime is scaled: an endTime of 5 becomes 5000.
                        item?.landingEventZoning?.map { msec -> msec.copy(endTime = msec.endTime * 1000) }
                            .orEmpty()
                    }

                    // Banners are shown in pairs: none for a single one, two for up to three, otherwise four.
                    val contentBannerColumnCount = when (item?.contentBanners?.size ?: 0) {
                        // For example, three banners give a count of 2, so only the first two are
                        // sent; five banners give 4.
                        0, 1 -> 0
                        2, 3 -> 2
                        else -> 4
                    }
                    contentBanners sendState {
                        item?.contentBanners?.take(contentBannerColumnCount).orEmpty()
                    }

                    // Unlike time-sale entries, both startTime and endTime are scaled here.
                    styleCurationThemes sendState {
                        item?.styleCurationThemeZoning?.map { msec ->
                            msec.copy(
                                endTime = msec.endTime * 1000,
                                startTime = msec.startTime * 1000
                            )
                        }
                            .orEmpty()
                    }
                    styleCurationStyles sendState {
                        item?.styleCurationStyleZoning?.map { msec ->
                            msec.copy(
                                endTime = msec.endTime * 1000,
                                startTime = msec.startTime * 1000
                            )
                        }
                            .orEmpty()
                    }
                    styleCurationBrandFeeds sendState {
                        item?.styleCurationBrandFeedZoning?.map { msec ->
                            msec.copy(
                                endTime = msec.endTime * 1000,
                                startTime = msec.startTime * 1000
                            )
                        }
                            .orEmpty()
                    }

                    // The end time is twice the current epoch milliseconds, and the started timer
                    // is kept in countDownTimer.
                    val endTime = System.currentTimeMillis().times(2)
                    countDownTimer = FeedCountDownTimer(this@getMainFeedSuspend, endTime).start()

                    // This runs after all sections are sent, once per successful emission.
                    enableMoreToLoad(false)
                }
            } else if (it is ApiResult.Error) {
                // Results that are neither Success nor Error are ignored.
                setErrorState(it)
            }
        }
}

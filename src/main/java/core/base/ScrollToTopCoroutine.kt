package core.base

suspend fun scrollToTopCoroutine(
    scrollState: NestedScrollViewState
) {
    // 滚动到顶部即偏移量 0，并限制在 [maxOffset, 0] 区间内
    scrollState.animateTo(0f.coerceIn(scrollState.maxOffset.value, 0f))
}

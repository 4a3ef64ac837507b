package app.product.filterui

import core.base.ViewSideEffect

/**
 * [ScrollCommand] 스크롤 이동 커맨드
 */
sealed class ScrollCommand : ViewSideEffect {
    /**
     * With no key given, this scrolls to the edition sticky header key.
     */
    data class ScrollToKey(
        val itemKey: String = "editionStickyHeader"
    ) : ScrollCommand()
}

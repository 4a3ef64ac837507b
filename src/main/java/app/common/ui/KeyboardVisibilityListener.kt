/*
 * Runs on every layout pass and compares the window's visible height with the height stored on the
 * detector from the previous pass. A drop larger than keyboardThreshold counts as the keyboard
 * opening and reports its height, and a rise larger than the threshold counts as it closing.
 * Changes within the threshold only update the stored height.
 */
package app.common.ui

import android.view.ViewTreeObserver

/**
 * 전체 화면 변경사항 리스너 객체
 */
class KeyboardVisibilityListener(
    private val owner: KeyboardVisibilityDetector
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val decorView = owner.window.decorView
        val bottom = owner.visibleFrame.let {
            decorView.getWindowVisibleDisplayFrame(it)
            it.height()
        }

        owner.apply {
            // A stored height of 0 skips the comparison, so that pass only records the height.
            if (keyboardHeight != 0) {
                if (keyboardHeight > bottom + keyboardThreshold) {
                    // 키보드 창 열림
                    val heightDiff = if (initialHeight == 0) {
                        // With no initialHeight the decor view height is the base: a decor height
                        // of 2000 and a visible bottom of 1200 report 800.
                        window.decorView.height - visibleFrame.bottom
                    } else {
                        initialHeight - visibleFrame.bottom
                    }
                    onHeightChanged?.invoke(heightDiff, visibleFrame.height())
                    keyboardOpen = true
                } else if (keyboardHeight + keyboardThreshold < bottom) {
                    // 키보드 창 닫힘
                    onKeyboardHidden?.invoke()
                    keyboardOpen = false
                }
            }
            keyboardHeight = bottom
            // lastVisibleBottom only ever grows, keeping the tallest visible height seen.
            if (lastVisibleBottom < bottom) lastVisibleBottom = bottom
        }
    }
}

package app.holder

// 보고된 높이 중 가장 큰 값만 유지함
class HeightUpdater(private val heightState: androidx.compose.runtime.MutableState<Float>) : (Float) -> Unit {
    override fun invoke(height: Float) {
        // Strict comparison, so an equal height causes no state write.
        if (heightState.value < height) {
            heightState.value = height
        }
    }
}

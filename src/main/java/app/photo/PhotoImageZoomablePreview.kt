/*
 * Shows an image that can be pinch-zoomed, rotated and dragged, keeping scale, rotation and offset
 * in remembered state that the gesture handler writes and the modifiers read on each frame. Drags
 * only move the image while it is zoomed in, and they are turned by the current rotation before
 * being added to the offset.
 */
package app.photo

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.IntOffset
import coil.compose.AsyncImage
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

@Composable
fun PhotoImageZoomablePreview(model: Any, contentDescription: String? = null, modifier: Modifier) {
    val configuration = LocalConfiguration.current

    // Screen size in dp, used only to bound how far the zoomed image may be dragged.
    val screenWidth = configuration.screenWidthDp.toFloat()
    val screenHeight = configuration.screenHeightDp.toFloat()

    // Remembered so the transform survives recomposition; it resets only when this composable
    // leaves the composition.
    var rotation by remember { mutableStateOf(0F) }
    var scale by remember { mutableStateOf(1F) }
    var offsetX by remember { mutableStateOf(0f) }
    var offsetY by remember { mutableStateOf(0f) }

    Box (modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The offset is applied before the graphicsLayer scale and rotation in the modifier chain.
        AsyncImage(
            contentDescription = contentDescription,
            model = model,
            modifier = Modifier
                .fillMaxSize()
                .offset { IntOffset(offsetX.roundToInt(), offsetY.roundToInt()) }
                .graphicsLayer(
                    scaleX = scale,
                    scaleY = scale,
                    rotationZ = rotation,
                )
                // add pointerInput
                .pointerInput(Unit) {
                    // detect the transform gestures to calculate zoom(Scale), pan(move), and rotation of image
                    detectTransformGestures(panZoomLock = false) { centroid, pan, zoom, rotationChange ->
                        scale = (scale * zoom).coerceIn(1f, 4f)
                        // Rotation accumulates in degrees without limit, while scale just above is
                        // multiplied by the zoom and clamped to 1–4, so 3.5 × 1.5 = 5.25 becomes
                        // 4.
                        rotation += rotationChange
                        if (scale > 1) {
                            // The pan is enlarged by scale, so at scale 2 a 10-unit drag becomes
                            // 20.
                            val xValue = pan.x * scale
                            val yValue = pan.y * scale
                            val angle = rotation * Math.PI / 180.0
                            // The pan vector is rotated by the current angle: at 90°, pan (10, 0)
                            // at scale 2 gives xValue 20, leaving offsetX unchanged and adding 20
                            // to offsetY.
                            offsetX = (offsetX + (cos(angle) * xValue - sin(angle) * yValue).toFloat())
                                .coerceIn(-1f * scale * screenWidth, 1f * scale * screenWidth)
                            offsetY = (offsetY + (sin(angle) * xValue + cos(angle) * yValue).toFloat())
                                .coerceIn(-1f * scale * screenHeight, 1f * scale * screenHeight)
                        } else {
                            // At scale 1 the offsets snap back to zero, so zooming fully out
                            // recenters the image.
                            offsetX = 0f
                            offsetY = 0f
                        }
                    }
                },
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
        )
    }
}

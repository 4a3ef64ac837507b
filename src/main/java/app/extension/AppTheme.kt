/*
 * Wraps Compose content in a MaterialTheme whose primary, background and surface colours are white
 * while the secondary colours, error and the listed on-colours are black.
 */
package app.extension

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The app's Compose theme: white surfaces with black content.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Colours not named here, such as onError, keep the defaults of lightColors.
    MaterialTheme(
        colors = lightColors(
            primary = Color.White,
            primaryVariant = Color.Black,
            secondary = Color.Black,
            secondaryVariant = Color.Black,
            background = Color.White,
            surface = Color.White,
            error = Color.Black,
            onPrimary = Color.Black,
            onSecondary = Color.Black,
            onBackground = Color.Black,
            onSurface = Color.Black,
        ),
        content = content,
    )
}

package app.ui.theme

import androidx.compose.ui.graphics.Color

// Colours of an option header in the option sheet: its background and text before and after a
// value is chosen.
val OptionDefaultBackground = Color(0xFFFFFFFF)
val OptionSelectedBackground = Color(0xFFF2F3F5)
val OptionPlaceholderText = Color(0xFF8E9299)
val OptionSelectedText = Color(0xFF121212)

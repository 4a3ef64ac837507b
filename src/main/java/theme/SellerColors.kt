package theme

import androidx.compose.ui.graphics.Color
import px.BrandColors

/** The tint laid over store event images so their titles stay readable. */
val DimColor = Color(0x33000000)

/** The store name colour of the store home's profile row. */
val TitleColor = BrandColors.Title

package app.sponsored

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun sponsoredLabel() {
    Box(
        Modifier.fillMaxWidth().wrapContentHeight().defaultMinSize(minHeight = 12.dp).padding(top = 16.dp, end = 16.dp, bottom = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The Box aligns to TopStart, but this Text overrides it with BottomEnd, so the label sits
        // bottom-right inside the padding.
        Text(
            text = "Sponsored", fontSize = 11.sp,
            color = Color(0xFFD9DDE4), modifier = Modifier.align(Alignment.BottomEnd)
        )
    }
}

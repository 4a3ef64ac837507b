/*
 * Keeps two fixed composable blocks for the inquiry-writing list, each run with a lazy list item
 * as its receiver: a section header above the inquiry type choices and a short info note. Each
 * public property returns a lambda created once in a private field, so every caller gets the same
 * instance.
 */
package app.qa.ui

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenvarel.R
import px.BrandColors
import androidx.compose.material.Text
import ui.typography.TypographyHelper

internal object QnaDialogComposables {
    val QnaTypeHeaderComposable: @Composable LazyItemScope.() -> Unit
        get() = QnaTypeHeaderContent
    val QnaWriteInfoComposable: @Composable LazyItemScope.() -> Unit
        get() = QnaWriteInfoContent

    /**
     * Draws an 8dp gray band with 20dp above and below to split the sections, then the bold
     * heading text indented 18dp.
     */
    private val QnaTypeHeaderContent: @Composable LazyItemScope.() -> Unit = {
        Divider(
            modifier = Modifier
                .padding(vertical = 20.dp)
                .fillMaxWidth(),
            color = BrandColors.gray10,
            thickness = 8.dp
        )
        Text(
            stringResource(id = R.string.qna_type),
            modifier = Modifier.padding(start = 18.dp),
            style = TypographyHelper.defaultTypography.heading3.copy(
                color = BrandColors.black,
                fontWeight = FontWeight.Bold
            )
        )
    }

    /**
     * The three positional values fill start, top and end, giving padding of 20dp, 12dp, 20dp and
     * 0dp at the bottom.
     */
    private val QnaWriteInfoContent: @Composable LazyItemScope.() -> Unit = {
        val infoText = stringResource(id = R.string.qna_write_info)
        Text(
            infoText,
            modifier = Modifier.padding(20.dp, 12.dp, 20.dp),
            style = TypographyHelper.defaultTypography.body3.copy(
                color = BrandColors.gray60
            ),
            lineHeight = 18.sp
        )
    }
}

/*
 * Three Compose input bars built on the app's own TextField, plus one helper that validates and
 * submits text. sendMessageField and productsSearchTextField hold no text of their own: they show
 * the caller's textFieldValue and forward each edit through onValueChangeListener.
 * searchKeywordTextField instead keeps a saveable local copy and tells the caller only on search
 * or cancel. sendMessageField sends through submitSearchKeyword from both its IME action and its
 * send icon, so both paths trim the text, skip blank input and hide the keyboard before the
 * callback runs.
 */
package app.compose.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenvarel.R
import app.ui.compose.StyledText
import app.ui.compose.TextField
import logging.Logger
import androidx.compose.foundation.clickable
import search.InputMethod as SearchSource
import search.SearchType
import px.BrandColors
import ui.typography.TypographyHelper

/**
 * A single-line message bar capped at 500 characters, with a send icon at the end. Pressing Done
 * or tapping the icon submits the trimmed text to onSendMessageListener. Because the displayed
 * text always comes from textFieldValue, the caller must pass each value from
 * onValueChangeListener back in.
 */
@ExperimentalComposeUiApi
@ExperimentalFoundationApi
@Composable
fun sendMessageField(
    textFieldValue: TextFieldValue,
    onSendMessageListener: (String) -> Unit,
    onValueChangeListener: (TextFieldValue) -> Unit,
) {
    // Remembered so the same requester instance stays attached to the TextField's modifier across
    // recompositions.
    val focusRequester = remember { FocusRequester() }
    // Keyboard controller; it may be null, and submitSearchKeyword hides it only when there is
    // something to send.
    val focusManager = LocalSoftwareKeyboardController.current
    // Records focus through onFocusEvent below; nothing else in this function reads it.
    val focused = remember { mutableStateOf(false) }
    val localFocusManager = LocalFocusManager.current
    Row(
        modifier = Modifier
            .padding(16.dp)
            .wrapContentHeight()
            .border(1.dp, BrandColors.borderColor, RoundedCornerShape(8.dp))
            .background(color = BrandColors.containerColor, RoundedCornerShape(8.dp)),
    ) {
        TextField(
            value = textFieldValue,
            onValueChange = {
                onValueChangeListener(it)
            },
            textColor = BrandColors.textColor,
            fontSize = 14.sp,
            placeholder = "댓글을 입력해 주세요.",
            placeholderColor = BrandColors.placeholderColor,
            modifier = Modifier
                .focusRequester(focusRequester)
                .height(40.dp)
                .weight(1f, true)
                .align(Alignment.CenterVertically)
                .onFocusEvent {
                    focused.value = it.isFocused
                },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(
                onDone = {
                    submitSearchKeyword(
                        textFieldValue,
                        focusController = focusManager,
                        onSendMessageListener
                    )
                }
            ),
            singleLine = true,
            maxLength = 500,
            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
            unfocusedBackgroundColor = BrandColors.containerColor,
            focusedBackgroundColor = BrandColors.containerColor,
        )
        // The drawable is picked by raw emptiness, not by trimmed text. For example, "  " shows
        // ic_send_line, yet tapping it sends nothing, because submitSearchKeyword trims it to "".
        Image(
            painter = painterResource(
                id = when (textFieldValue.text.isEmpty()) {
                    true -> R.drawable.ic_send_line_r
                    false -> R.drawable.ic_send_line
                }
            ),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 8.dp)
                .align(Alignment.CenterVertically)
                .clickable {
                    // Uses the same helper as onDone, so tapping the icon and pressing Done behave
                    // identically, including doing nothing for blank text.
                    submitSearchKeyword(
                        textFieldValue,
                        focusController = focusManager,
                        onSendMessageListener
                    )
                },
        )
    }
}

/**
 * A search bar with a leading icon, a clear button and a cancel label. It is controlled by the
 * caller through textFieldValue. A search sends the trimmed text tagged SearchSource.DIRECT_INPUT.
 * Clearing and cancelling are left to the caller's listeners; this function never resets the text
 * itself.
 */
@ExperimentalComposeUiApi
@ExperimentalFoundationApi
@Composable
fun productsSearchTextField(
    textFieldValue: TextFieldValue,
    searchType: SearchType,
    onSearchListener: ((String, SearchSource) -> Unit)? = null,
    onValueChangeListener: (TextFieldValue) -> Unit,
    onCancelListener: () -> Unit,
    onClearListener: (() -> Unit)? = null,
    onFocusChangedListener: (() -> Unit)? = null,
) {
    val focusManager = LocalSoftwareKeyboardController.current
    val focused = remember { mutableStateOf(false) }
    // Wrapped in state but never reassigned here, so the LaunchedEffect and the modifier always
    // share one requester.
    val focusRequester = remember { mutableStateOf(FocusRequester()) }

    // Focus the search field whenever the screen is not showing results
    LaunchedEffect(searchType) {
        // The effect is keyed on searchType, so it runs on first composition and again only when
        // searchType changes. Moving into RESULT does not remove focus; it only skips the request.
        if(searchType != SearchType.RESULT) {
            focusRequester.value.requestFocus()
        }
    }

    // The end padding is 0 because the cancel label supplies its own 16dp on each side.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .padding(start = 16.dp, top = 4.dp, end = 0.dp, bottom = 4.dp)
            .background(Color.White),
    ) {
        //검색 필드 Row
        Row(
            modifier = Modifier
                .weight(1f, true)
                .fillMaxHeight()
                .background(BrandColors.searchBarColor, CircleShape)
                .clip(RoundedCornerShape(999.dp))
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_search_l_black_20),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 10.dp)
                    .align(Alignment.CenterVertically)
            )

            // Edits go straight to onValueChangeListener; the field shows whatever value the
            // caller passes back.
            TextField(
                value = textFieldValue,
                onValueChange = { newText ->
                    onValueChangeListener(newText)
                },
                delayMillis = 100L,
                textColor = BrandColors.textColor,
                fontSize = 14.sp,
                placeholder = "상품이나 브랜드명을 입력하세요",
                placeholderColor = BrandColors.searchPlaceholderColor,
                modifier = Modifier
                    .focusRequester(focusRequester.value)
                    .fillMaxHeight()
                    .weight(1f, true)
                    .align(Alignment.CenterVertically)
                    .onFocusChanged {
                        focused.value = it.isFocused
                        // The listener fires only when focus is gained, not when it is lost, and
                        // it receives no focus state.
                        if (it.isFocused) {
                            onFocusChangedListener?.invoke()
                        }
                    },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(
                    onSearch = {
                        val finalSearch = textFieldValue.text.trim()
                        if(finalSearch.isNotEmpty()) {
                            // This follows the same rule as submitSearchKeyword but is written
                            // inline because this callback is optional and also takes a
                            // SearchSource. Input such as "   " leaves the keyboard up and invokes
                            // nothing.
                            focusManager?.hide()
                            onSearchListener?.invoke(finalSearch, SearchSource.DIRECT_INPUT)
                        }
                    }
                ),
                singleLine = true,
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
                unfocusedBackgroundColor = BrandColors.searchBarColor,
                focusedBackgroundColor = BrandColors.searchBarColor,
            )

            // The clear icon appears whenever there is any text, focused or not. Whitespace alone
            // counts as text here.
            AnimatedVisibility(
                visible = textFieldValue.text.isNotEmpty(),
                modifier = Modifier.align(Alignment.CenterVertically),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_close_fill),
                    contentDescription = "searchLineIcon",
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .align(Alignment.CenterVertically)
                        .clickable {
                            // The clear action is only reported. If onClearListener is null the
                            // icon does nothing, and the text changes only when the caller
                            // supplies a new value.
                            onClearListener?.invoke()
                        }
                )
            }

        }

        //취소 버튼
        StyledText(
            text = "취소",
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .align(Alignment.CenterVertically)
                .clickable {
                    // The keyboard is hidden first, then the caller is notified. The text is left
                    // as it is.
                    focusManager?.hide()
                    onCancelListener()
                },
            style = TextStyle(
                color = Color(android.graphics.Color.parseColor("#121212")),
                fontSize = 14.sp
            )
        )
    }
}

/**
 * Unlike the other bars, this one owns its text. textFieldValue only seeds the local state, and
 * later changes to that parameter are ignored because rememberSaveable has no keys. Edits stay
 * local until a search, which passes the raw text, or a cancel.
 */
@ExperimentalComposeUiApi
@ExperimentalFoundationApi
@Composable
fun searchKeywordTextField(
    textFieldValue: TextFieldValue = TextFieldValue(),
    onSearchKeywordListener: (String) -> Unit,
    onCancelListener: () -> Unit,
) {
    val focusController = LocalSoftwareKeyboardController.current
    val focused = remember { mutableStateOf(false) }
    // TextFieldValue.Saver keeps the text and selection through saved-instance restoration.
    var localTextFieldValue by rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(textFieldValue)
    }
    // Read on each recomposition; it drives both the clear icon and the cancel label.
    val currentText = localTextFieldValue.text

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(Color.White)
    ) {
        //검색 필드 Row
        Row(
            modifier = Modifier
                .weight(1f, true)
                .fillMaxHeight()
                .background(BrandColors.searchBarColor, CircleShape)
                .clip(RoundedCornerShape(999.dp))
        ) {

            Image(
                painter = painterResource(id = R.drawable.ic_search_l_black_20),
                contentDescription = "searchLineIcon",
                modifier = Modifier
                    .padding(start = 10.dp)
                    .align(Alignment.CenterVertically)
            )

            // onSearch passes localTextFieldValue.text untrimmed and without an emptiness check,
            // so an empty string can reach onSearchKeywordListener.
            TextField(
                value = localTextFieldValue,
                onValueChange = {
                    localTextFieldValue = it
                },
                textColor = BrandColors.textColor,
                fontSize = 14.sp,
                placeholder = "찾으시는 상품을 검색해보세요.",
                placeholderColor = BrandColors.searchPlaceholderColor,
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f, true)
                    .align(Alignment.CenterVertically)
                    .onFocusChanged {
                        Logger.d("dev 3 onFocusChanged $it")
                        it.isFocused
                        // This focus flag gates both the clear icon and the cancel label below.
                        focused.value = it.isFocused
                    },
                autoFocus = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(
                    onSearch = {
                        focusController?.hide()
                        onSearchKeywordListener(localTextFieldValue.text)
                    }
                ),
                singleLine = true,
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
                unfocusedBackgroundColor = BrandColors.searchBarColor,
                focusedBackgroundColor = BrandColors.searchBarColor,
            )

            // Unlike productsSearchTextField, the icon needs focus as well as non-empty text.
            AnimatedVisibility(
                visible = focused.value && currentText.isNotEmpty(),
                modifier = Modifier.align(Alignment.CenterVertically),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_close_fill),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .align(Alignment.CenterVertically)
                        .clickable {
                            // The local text is reset to empty, and the caller is not notified.
                            localTextFieldValue = TextFieldValue("")
                        }
                )
            }

        }

        //취소 버튼
        if (focused.value || currentText.isNotEmpty()) {
            // The label shows while the field is focused or holds text, and it is removed only
            // when both are false.
            StyledText(
                text = "취소",
                modifier = Modifier
                    .padding(start = 16.dp, end = 10.dp)
                    .align(Alignment.CenterVertically)
                    .clickable {
                        // The order is: hide the keyboard, empty the local text, then call
                        // onCancelListener.
                        focusController?.hide()
                        localTextFieldValue = TextFieldValue("")
                        if (onCancelListener != null) {
                            onCancelListener()
                        }
                    },
                style = TypographyHelper.buttonTextStyle.copy(
                    color = Color(android.graphics.Color.parseColor("#121212")),
                    fontSize = 14.sp
                )
            )
        }
    }
}

/**
 * Trims the text and submits it only when something is left. For example, "  hi " becomes "hi",
 * the keyboard is hidden and then onSearch("hi") runs. Input of "   " trims to "", so neither the
 * keyboard nor the callback is touched. A null controller skips the hide but still submits.
 */
fun submitSearchKeyword(
    textFieldValue: TextFieldValue,
    focusController: SoftwareKeyboardController?,
    onSearch: (String) -> Unit,
) {
    val finalSearchKeyword = textFieldValue.text.trim()
    if (finalSearchKeyword.isNotEmpty()) {
        focusController?.hide()
        onSearch(finalSearchKeyword)
    }
}

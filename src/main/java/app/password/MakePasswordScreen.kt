/*
 * Shows a form for choosing a password: the user types it twice, sees live checks for each rule,
 * and taps a confirm button. Each edit is filtered in the screen and sent to PasswordViewModel as
 * an event; the screen reads the texts back from viewModel.currentState, so the view model is the
 * only source of the field values. A confirm tap sends a global refresh event and then a submit
 * event. The view model's effects flow returns the outcome, which Effect turns into a toast or an
 * activity reset plus a review list refresh.
 */
package app.password

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import analytics.AnalyticsSink
import app.ui.CheckedTitle
import app.compose.common.AppBarLayout
import app.event.AppEvent
import app.navigation.ActivityEventHandler
import app.page.MainEvent2
import app.page.MainViewModel
import px.BrandColors
import app.tracking.UserTracker
import app.ui.compose.StyledText
import app.ui.compose.TextField
import app.extension.onClick as appClickable
import com.zenvarel.R
import core.base.BaseComposeScreen
import androidx.compose.ui.text.font.FontWeight
import ui.typography.TypographyHelper
import org.koin.core.component.get

/**
 * Holds the injected tracker, the screen's own view model and the activity-wide MainViewModel, and
 * hands the first two to BaseComposeScreen through the getters at the end.
 */
public class MakePasswordScreen(private val tracker: UserTracker, private val viewModel: PasswordViewModel, private val activityViewModel: MainViewModel) : BaseComposeScreen() {

    @Composable
    public fun Effect(activityEventHandler: ActivityEventHandler = get()) {
        // Keyed on the effects flow instance, so collection starts once and restarts only if a
        // different flow object is exposed; it is cancelled when Content leaves the composition.
        LaunchedEffect(viewModel.effects) {
            viewModel.effects.collect {
                when (it) {
                    is PasswordEffect.ShowToast -> activityEventHandler.sendGlobalEvent(AppEvent.ShowToastEvent(it.message))
                    // On PasswordNoEffect the activity is reset through the global handler and the
                    // main view model is told to reload the review list; every other effect type
                    // falls into the empty else branch and is ignored.
                    PasswordEffect.PasswordNoEffect -> {
                        activityEventHandler.sendGlobalEvent(AppEvent.ActivityResetEvent)
                        activityViewModel.sendMainActivityEvent(MainEvent2.ReviewEvent.ReviewListRefresh)
                    }
                    else -> {}
                }
            }
        }
    }

    @Composable
    public override fun TopBar() {
        // The app bar body comes from PasswordComposableSingletons.appBarContent rather than being
        // built here.
        AppBarLayout({ PasswordComposableSingletons.appBarContent() })
    }

    @Composable
    public override fun Content() {
        // Calling Effect first ties the effect collector to the lifetime of the content
        // composition.
        Effect()
        val state = viewModel.currentState
        val activityEventHandler: ActivityEventHandler = get()
        val fontWeight = FontWeight.Bold
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(BrandColors.White)
                .padding(horizontal = 16.dp)
        ) {
            StyledText(
                text = "해당 계정을 이메일 계정으로 전환을 원하시면\n비밀번호 입력 후 확인 버튼을 눌러주세요.",
                modifier = Modifier.padding(top = 24.dp),
                lineHeight = 24.sp,
                style = TypographyHelper.defaultTypography.body1
            )
            // Each field gets its own interaction source so that focus, and therefore the focused
            // border colour, is tracked per field.
            val interactionState = remember { MutableInteractionSource() }
            val applyState = interactionState.collectIsFocusedAsState()
            // true while the password is masked
            val isShow = rememberSaveable { mutableStateOf(true) }
            // The password text is read from view model state on every recomposition; the field
            // never keeps a local copy, so a rejected edit leaves the shown text unchanged.
            val passwordValue = value(state.passwordInputText)
            TextField(
                value = passwordValue,
                valueChangeListener = {
                    // Accept the input only when every character is an allowed password character
                    if (it.text.all { c -> "<![CDATA[\"\u20a9~!@#\$%^&*()_+`{}|<>?;:\\'\"./,[]-=abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_0123456789\"]]>".contains(c) }) viewModel.sendEvent(PasswordEvent.UpdatePassword(it))
                },
                fontSize = 14.sp,
                fontWeight = fontWeight,
                placeholder = "영문, 숫자, 특수문자 포함 8~20자",
                placeholderColor = BrandColors.TextHint,
                modifier = Modifier.padding(top = 32.dp).fillMaxWidth().height(40.dp),
                maxLength = 20,
                visualTransformation = if (isShow.value) PasswordVisualTransformation() else VisualTransformation.None,
                interactionSource = interactionState,
                contentPadding = PaddingValues(start = 16.dp, end = 41.dp),
                border = if (applyState.value) BorderStroke(1.5.dp, SolidColor(BrandColors.LineFocused)) else BorderStroke(1.5.dp, SolidColor(BrandColors.LineDefault)),
                shape = RoundedCornerShape(8.dp),
                trailingIcon = {
                    Image(
                        painter = painterResource(if (isShow.value) R.drawable.ic_view_line_r else R.drawable.ic_viewoff_line),
                        contentDescription = "mask",
                        modifier = Modifier.padding(end = 9.dp).appClickable(onClick = {
                            isShow.value = !isShow.value
                        })
                    )
                }
            )
            // The rule checks below run on the raw text each recomposition, so the indicators
            // update as the user types.
            val passwordStr = passwordValue.text
            // Each pattern is wrapped in .* and used with matches, so it tests whether at least
            // one such character appears anywhere, not whether the whole text is made of them.
            val eighter = Regex(".*[A-Za-z]+.*").matches(passwordStr)
            val number = Regex(".*[0-9]+.*").matches(passwordStr)
            val symbol = Regex(".*[₩~\\[\\]!@#\$%^&*()_+`{}|<>?;:\\\\'\"./,=-]+.*").matches(passwordStr)
            // Length counts chars; for example "Abcd123!" has 8 and passes, "Abc12!" has 6 and
            // fails.
            val length = passwordStr.length in 8..20
            Row(modifier = Modifier.padding(top = 8.dp)) {
                CheckedTitle(title = "영문", checked = eighter)
                CheckedTitle(modifier = Modifier.padding(start = 8.dp), title = "숫자", checked = number)
                CheckedTitle(modifier = Modifier.padding(start = 8.dp), title = "특수문자", checked = symbol)
                CheckedTitle(modifier = Modifier.padding(start = 8.dp), title = "8~20자", checked = length)
            }
            val interactionState2 = remember { MutableInteractionSource() }
            val applyState2 = interactionState2.collectIsFocusedAsState()
            // true while the re-entered password is masked
            val isRePasswordShow = rememberSaveable { mutableStateOf(true) }
            val rePasswordStr = value(state.rePasswordInputText).text
            // A mismatch is reported only once the re-entry has text; with an empty re-entry no
            // error shows, but the button still stays disabled because enabled also requires a
            // non-empty re-entry. Example: password "Abcd123!" and re-entry "Abc" gives true,
            // which turns the border red and shows the message.
            val cPasswordsNotEqual = rePasswordStr.isNotEmpty() && passwordStr != rePasswordStr
            TextField(
                value = value(state.rePasswordInputText),
                valueChangeListener = {
                    // Accept the input only when every character is an allowed password character
                    if (it.text.all { c -> "<![CDATA[\"\u20a9~!@#\$%^&*()_+`{}|<>?;:\\'\"./,[]-=abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_0123456789\"]]>".contains(c) }) viewModel.sendEvent(PasswordEvent.UpdateRePassword(it))
                },
                fontSize = 14.sp,
                fontWeight = fontWeight,
                placeholder = "비밀번호 재입력",
                placeholderColor = BrandColors.TextHint,
                modifier = Modifier.padding(top = 15.dp).fillMaxWidth().height(40.dp),
                maxLength = 20,
                visualTransformation = if (isRePasswordShow.value) PasswordVisualTransformation() else VisualTransformation.None,
                interactionSource = interactionState2,
                contentPadding = PaddingValues(start = 16.dp, end = 41.dp),
                border = if (cPasswordsNotEqual) {
                    // The error border takes precedence over the focus colour, so a mismatched
                    // field stays red even while focused.
                    BorderStroke(1.5.dp, SolidColor(BrandColors.LineError))
                } else {
                    if (applyState2.value) BorderStroke(1.5.dp, SolidColor(BrandColors.LineFocused)) else BorderStroke(1.5.dp, SolidColor(BrandColors.LineDefault))
                },
                shape = RoundedCornerShape(8.dp),
                trailingIcon = {
                    Image(
                        painter = painterResource(if (isRePasswordShow.value) R.drawable.ic_view_line_r else R.drawable.ic_viewoff_line),
                        contentDescription = "mask",
                        modifier = Modifier.padding(end = 9.dp).appClickable(onClick = {
                            isRePasswordShow.value = !isRePasswordShow.value
                        })
                    )
                }
            )
            // The message slot is always composed and holds an empty string when the texts match.
            StyledText(
                text = if (cPasswordsNotEqual) "비밀번호가 일치하지 않습니다." else "",
                modifier = Modifier.padding(top = 6.dp),
                style = TypographyHelper.defaultTypography.caption1.copy(color = BrandColors.TextError)
            )
            // Every rule must hold and the two texts must be equal. Example: "Abcd123!" typed
            // twice has a letter, a digit, '!' and 8 chars, so the button is enabled; "abcdefgh"
            // fails the digit and symbol checks and the button stays grey.
            val enabled = eighter && number && symbol && length && rePasswordStr.isNotEmpty() && cPasswordsNotEqual.not()
            StyledText(
                text = "확인",
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .heightIn(min = 40.dp)
                    .background(if (enabled) BrandColors.ButtonActive else BrandColors.LineDefault, RoundedCornerShape(6.dp))
                    .padding(vertical = 13.dp)
                    .appClickable(onClick = {
                        if (enabled) {
                            // The global refresh event is sent before the submit event, and both
                            // are sent only when the rules pass; a tap on the disabled button does
                            // nothing.
                            activityEventHandler.sendGlobalEvent(AppEvent.RefreshEvent)
                            viewModel.sendEvent(PasswordEvent.PasswordSubmit)
                        }
                    }),
                textAlign = TextAlign.Center,
                style = TypographyHelper.defaultTypography.button2.copy(color = if (enabled) BrandColors.White else BrandColors.TextDisabled, fontWeight = fontWeight)
            )
        }
    }

    /**
     * Supplies the constructor-injected view model to BaseComposeScreen.
     */
    public override fun getViewModel(): PasswordViewModel {
        return viewModel
    }

    /**
     * Supplies the injected UserTracker to the base class as its AnalyticsSink.
     */
    public override fun getTracker(): AnalyticsSink {
        return tracker
    }
}

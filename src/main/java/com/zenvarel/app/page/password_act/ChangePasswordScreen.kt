/*
 * Renders a three-field password change form and checks the input as it is typed. Each edit goes
 * through PasswordTextChangeHandler and a TextRef into updatePasswordText. That method sends
 * events to the view model, then reads the field states back to set or clear a warning text on
 * each field. changePassword depends on those warnings: it blocks while any field has a warning or
 * is empty, and otherwise shows loading and sends the change request. The result arrives as an
 * effect collected in Effect(), which closes the screen with an isResult flag; isAlternateFlow
 * switches to a scrollable notice layout with a two-button bottom bar.
 */
package com.zenvarel.app.page.password_act

import android.os.Bundle
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import core.base.BaseComposeScreen
import core.base.UiEvent
import px.BrandColors as AppColors
import com.zenvarel.R
import java.nio.CharBuffer
import java.util.regex.Pattern
import logging.Logger
import app.extension.onClick as appClickable
import account.password.PasswordChangeComposables
import account.password.PasswordFieldState
import app.compose.common.AppTopBar
import app.compose.common.AppBarIcon as ToolbarIconButton
import app.tracking.UserTracker
import ui.typography.TypographyHelper
import app.ui.compose.StyledText as AppText
import app.ui.compose.TextField as AppTextField

/**
 * The navigator receives the result bundle and the loading calls; isAlternateFlow chooses between
 * the plain form with its own button and the notice layout whose buttons sit in the scaffold's
 * bottom bar.
 */
class ChangePasswordScreen(
    private val tracker: UserTracker,
    internal val viewModel: PasswordViewModel,
    val navigator: ChangePasswordNavigator,
    val isAlternateFlow: Boolean
) : BaseComposeScreen() {

    override fun getTracker() = tracker
    override fun getViewModel() = viewModel

    /**
     * One typography instance serves every text on the screen; each use copies a style with a
     * colour, size or weight override instead of changing it.
     */
    private val appTypography = TypographyHelper.defaultTypography

    @Composable
    override fun Content() {
        // Effect() is composed in both layouts, so the change result is handled whichever layout
        // is shown.
        Effect()
        // Field states are read on each composition and passed down, so the fields and the submit
        // action work from the same snapshot.
        val currentPasswordField = value(viewModel.getFieldState(PasswordFieldPosition.CURRENT_PASSWORD))
        val newPasswordField = value(viewModel.getFieldState(PasswordFieldPosition.NEW_PASSWORD))
        val confirmPasswordField = value(viewModel.getFieldState(PasswordFieldPosition.CONFIRM_PASSWORD))
        if (isAlternateFlow) {
            PasswordFieldsWithNotice(
                currentPasswordField = currentPasswordField,
                newPasswordField = newPasswordField,
                confirmPasswordField = confirmPasswordField
            )
        } else {
            PasswordFieldsContent(
                currentPasswordField = currentPasswordField,
                newPasswordField = newPasswordField,
                confirmPasswordField = confirmPasswordField
            )
        }
    }

    @Composable
    override fun TopBar() {
        Column {
            // The back icon leaves without changing anything, which reports isResult false through
            // closeScreen.
            AppTopBar(
                navigationIcon = {
                    ToolbarIconButton(R.drawable.ic_back_l_black_24, onClick = { closeScreen() })
                },
                title = PasswordChangeComposables.snackbarContent
            )
            // A surface with 1dp elevation draws the divider content under the top bar.
            Surface(elevation = 1.dp, content = PasswordChangeComposables.dividerContent)
        }
    }

    @Composable
    override fun ScaffoldScreen() {
        // ScaffoldScreen reads the field states itself because the bottom bar's change button
        // passes them to changePassword; Content() reads them again for the form.
        val currentPasswordField = value(viewModel.getFieldState(PasswordFieldPosition.CURRENT_PASSWORD))
        val newPasswordField = value(viewModel.getFieldState(PasswordFieldPosition.NEW_PASSWORD))
        val confirmPasswordField = value(viewModel.getFieldState(PasswordFieldPosition.CONFIRM_PASSWORD))
        Box {
            Scaffold(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppColors.White),
                topBar = { TopBar() },
                bottomBar = {
                    if (isAlternateFlow) {
                        // Only the alternate flow has a bottom bar; the plain flow places its
                        // change button inside the form instead.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .align(Alignment.BottomCenter)
                        ) {
                            Row(
                                modifier = Modifier
                                    .background(AppColors.White, RectangleShape)
                                    .padding(top = 16.dp)
                            ) {
                                // Both boxes below take weight 1f, so the bar splits into equal
                                // halves: the left half closes the screen and the right half
                                // submits.
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(52.dp)
                                        .weight(1f)
                                        .background(Color(0xFF9E9E9E))
                                ) {
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .fillMaxHeight()
                                            .weight(1f)
                                            .background(Color(0xFF9E9E9E))
                                            .appClickable(onClick = { closeScreen() }),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        AppText(
                                            text = "다음에 변경하기",
                                            style = appTypography.button2.copy(color = Color.White)
                                        )
                                    }
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .fillMaxHeight()
                                            .weight(1f)
                                            .background(Color(0xFF202020))
                                            .appClickable(onClick = {
                                                changePassword(
                                                    currentPasswordField,
                                                    newPasswordField,
                                                    confirmPasswordField
                                                )
                                            }),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        AppText(
                                            text = "변경하기",
                                            style = appTypography.button2.copy(color = AppColors.White)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            ) { innerPadding ->
                Box(modifier = Modifier.padding(innerPadding)) {
                    // Content sits inside the scaffold padding, so the top bar and the bottom bar
                    // do not cover the form.
                    Content()
                }
            }
        }
    }

    @Composable
    fun PasswordFieldsContent(
        currentPasswordField: PasswordFieldState,
        newPasswordField: PasswordFieldState,
        confirmPasswordField: PasswordFieldState
    ) {
        // The same interaction source goes to clickable below, so its pressed state can choose
        // buttonColor.
        val interactionSource = remember { MutableInteractionSource() }
        // The change button darkens while it is pressed.
        val buttonColor = if (interactionSource.collectIsPressedAsState().value) {
            Color(0xFF16191D)
        } else {
            AppColors.ButtonBackground
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.White)
                .padding(top = 16.dp)
        ) {
            // Fields are drawn in the fixed order current, new, confirm. Each one gets a listener
            // that sends its edits, tagged with the field position, to updatePasswordText.
            for (passwordField in listOf(currentPasswordField, newPasswordField, confirmPasswordField)) {
                PasswordFieldItem(
                    Modifier.padding(horizontal = 16.dp),
                    passwordField,
                    ContentUpdatePasswordTextRef(this@ChangePasswordScreen)
                )
            }
            // Submits with the field states captured in this composition.
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 22.dp, end = 16.dp)
                    .fillMaxWidth()
                    .height(44.dp)
                    .background(buttonColor, RoundedCornerShape(8.dp))
                    .clickable(
                        interactionSource = interactionSource,
                        indication = LocalIndication.current,
                        onClick = { changePassword(currentPasswordField, newPasswordField, confirmPasswordField) }
                    ),
                contentAlignment = Alignment.Center
            ) {
                AppText(
                    text = "변경하기",
                    style = appTypography.body2.copy(color = AppColors.White)
                )
            }
        }
    }

    @Composable
    fun PasswordFieldsWithNotice(
        currentPasswordField: PasswordFieldState,
        newPasswordField: PasswordFieldState,
        confirmPasswordField: PasswordFieldState
    ) {
        // The notice layout scrolls and applies imePadding, so the fields can move above the
        // keyboard; the bring-into-view request in PasswordFieldItem scrolls this column.
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.White)
                .verticalScroll(scrollState)
                .imePadding()
        ) {
            // The notice sits above the fields and scrolls together with them.
            PasswordNoticeSection()
            for (passwordField in listOf(currentPasswordField, newPasswordField, confirmPasswordField)) {
                PasswordFieldItem(
                    Modifier
                        .padding(horizontal = 12.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    passwordField,
                    NoticeUpdatePasswordTextRef(this@ChangePasswordScreen)
                )
            }
            // A blank 64dp tail leaves room below the last field when the column is scrolled to
            // its end.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp)
            )
        }
    }

    /**
     * Shows a static notice with a lock icon, a heading, and two titled paragraphs between thin
     * dividers; it reads no state.
     */
    @Composable
    private fun PasswordNoticeSection() {
        Column {
            Image(
                painter = painterResource(R.drawable.ic_lock),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 40.dp)
                    .align(Alignment.CenterHorizontally)
            )
            AppText(
                text = "비밀번호를 변경해 주세요 !",
                modifier = Modifier
                    .padding(top = 14.dp, bottom = 30.dp)
                    .align(Alignment.CenterHorizontally),
                style = appTypography.heading1.copy(color = AppColors.Black, fontWeight = FontWeight.Bold)
            )
            Divider(
                modifier = Modifier
                    .height(0.5.dp)
                    .fillMaxWidth()
                    .background(Color(0xFFE1E1E1))
            )
            AppText(
                text = "비밀번호 변경 캠페인",
                modifier = Modifier.padding(start = 12.dp, top = 20.dp),
                style = appTypography.subtitle1.copy(
                    color = AppColors.Black,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            AppText(
                text = "예시몰은 회원님의 개인 정보를 안전하게 관리하여 개인정보 도용으로 인한 피해를 방지하고자 비밀번호 변경 캠페인을 시행하고 있습니다",
                modifier = Modifier.padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 20.dp),
                color = Color(0xFF9E9E9E),
                fontSize = 12.sp,
                lineHeight = 16.sp
            )
            Divider(
                modifier = Modifier
                    .height(0.5.dp)
                    .fillMaxWidth()
                    .background(Color(0xFFE1E1E1))
            )
            AppText(
                text = "악의적인 사용자에 의한 도용",
                modifier = Modifier.padding(start = 12.dp, top = 20.dp),
                style = appTypography.subtitle1.copy(
                    color = AppColors.Black,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            AppText(
                text = "악의적인 사용자에 의한 도용 피해를 최대한 방지하기 위해 조금 불편하시더라도 아래의 비밀번호 변경 절차를 거친 후 이용해주세요",
                modifier = Modifier.padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 20.dp),
                style = appTypography.body2.copy(color = Color(0xFF9E9E9E), lineHeight = 16.sp)
            )
            Divider(
                modifier = Modifier
                    .height(0.5.dp)
                    .fillMaxWidth()
                    .background(Color(0xFFE1E1E1))
            )
        }
    }

    /**
     * Draws one outlined password input with its warning line under it. Each new value goes to the
     * caller's listener together with this field's position. Focusing the field scrolls the whole
     * item into view.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun PasswordFieldItem(
        modifier: Modifier = Modifier,
        passwordField: PasswordFieldState,
        textChangeListener: (PasswordFieldPosition, TextFieldValue) -> Unit
    ) {
        // The requester is attached to the Column rather than to the text field, so bringIntoView
        // also brings the warning caption under the field into view.
        val bringIntoViewRequester = remember { BringIntoViewRequester() }
        // A scope is needed because bringIntoView is a suspend call, and the focus callback must
        // launch it.
        val coroutineScope = rememberCoroutineScope()
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .bringIntoViewRequester(bringIntoViewRequester)
        ) {
            // The when covers every position, and the label it picks is shown only as the
            // placeholder.
            val label = when (passwordField.field) {
                PasswordFieldPosition.CURRENT_PASSWORD -> "기존 비밀번호"
                PasswordFieldPosition.NEW_PASSWORD -> "신규 비밀번호"
                PasswordFieldPosition.CONFIRM_PASSWORD -> "신규 비밀번호 재확인"
            }
            // A field with a warning gets a thicker red border.
            val border = if (passwordField.warningText.isNotEmpty()) {
                BorderStroke(1.5.dp, SolidColor(Color(0xFFFF204B)))
            } else {
                BorderStroke(0.5.dp, SolidColor(Color(0xFF9E9E9E)))
            }
            // The handler binds this field's position, so the shared listener knows which field
            // changed.
            AppTextField(
                value = passwordField.passwordText,
                valueChangeListener = PasswordTextChangeHandler(textChangeListener, passwordField),
                fontSize = 11.sp,
                placeholder = label,
                placeholderColor = Color(0xFFBDBDBD),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .onFocusChanged(FocusRequestHandler(coroutineScope, bringIntoViewRequester)),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = if (passwordField.field == PasswordFieldPosition.CONFIRM_PASSWORD) {
                        // The confirm field is last and gets Done; the other two get Next.
                        ImeAction.Done
                    } else {
                        ImeAction.Next
                    }
                ),
                visualTransformation = PasswordVisualTransformation(),
                contentPadding = PaddingValues(start = 16.dp),
                border = border,
                shape = RoundedCornerShape(8.dp)
            )
            // The warning text also serves as the error flag: the same non-empty test drives the
            // red border, this caption and the blocking checks in changePassword.
            if (passwordField.warningText.isNotEmpty()) {
                AppText(
                    text = passwordField.warningText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 4.dp, top = 6.dp),
                    style = appTypography.caption1.copy(color = Color(0xFFFF204B))
                )
            }
        }
    }

    /**
     * Collects view-model effects for as long as this composable stays in composition. Because it
     * is keyed on viewModel, a new view model instance restarts the collection. The keyboard
     * controller may be null and is passed on unchanged.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun Effect() {
        val keyboardController = LocalSoftwareKeyboardController.current
        LaunchedEffect(viewModel) {
            EffectCollector(keyboardController, this@ChangePasswordScreen).collect()
        }
    }

    /**
     * The result is set before finish, so the caller sees isResult false when the screen closes
     * without a change.
     */
    internal fun closeScreen() {
        navigator.setResult(bundleOf("isResult" to false))
        navigator.finish()
    }

    /**
     * Checks the fields in the order current, new, confirm and stops at the first problem. An
     * existing warning gives only a toast; an empty field gives a toast plus a warning on that
     * field. New and confirm are not compared here: a mismatch blocks only through the confirm
     * warning set by updatePasswordText. Example: current filled and new blank gives a toast and
     * the new-password warning, and no request is sent.
     */
    internal fun changePassword(
        currentPasswordField: PasswordFieldState,
        newPasswordField: PasswordFieldState,
        confirmPasswordField: PasswordFieldState
    ) {
        if (currentPasswordField.warningText.isNotEmpty()) {
            viewModel.sendCommonEvent(UiEvent.ToastEvent.ToastMessage("비밀번호를 확인해주세요"))
            return
        }
        val currentPassword = currentPasswordField.passwordText
        if (currentPassword.text.isEmpty()) {
            viewModel.sendCommonEvent(UiEvent.ToastEvent.ToastMessage("비밀번호를 확인해주세요"))
            viewModel.sendEvent(
                PasswordEvent.UpdateWarningText(PasswordFieldPosition.CURRENT_PASSWORD, "기존 비밀번호를 입력하세요")
            )
            return
        }
        if (newPasswordField.warningText.isNotEmpty()) {
            viewModel.sendCommonEvent(UiEvent.ToastEvent.ToastMessage("비밀번호를 확인해주세요"))
            return
        }
        val newPassword = newPasswordField.passwordText
        if (newPassword.text.isEmpty()) {
            viewModel.sendCommonEvent(UiEvent.ToastEvent.ToastMessage("비밀번호를 확인해주세요"))
            viewModel.sendEvent(
                PasswordEvent.UpdateWarningText(PasswordFieldPosition.NEW_PASSWORD, "신규 비밀번호를 입력하세요")
            )
            return
        }
        if (confirmPasswordField.warningText.isNotEmpty()) {
            viewModel.sendCommonEvent(UiEvent.ToastEvent.ToastMessage("비밀번호를 확인해주세요"))
            return
        }
        // An empty confirm field is flagged with the mismatch message, not with an empty-field
        // message.
        if (confirmPasswordField.passwordText.text.isEmpty()) {
            viewModel.sendCommonEvent(UiEvent.ToastEvent.ToastMessage("비밀번호를 확인해주세요"))
            viewModel.sendEvent(
                PasswordEvent.UpdateWarningText(PasswordFieldPosition.CONFIRM_PASSWORD, "비밀번호가 일치하지 않습니다")
            )
        } else {
            // Loading is shown before the request; EffectResultHandler hides it when a
            // ChangeResult arrives, whether it succeeded or not. Only the current and new texts
            // are sent.
            navigator.showLoading()
            viewModel.sendEvent(PasswordEvent.RequestChangePassword(currentPassword.text, newPassword.text))
        }
    }

    /**
     * Stores the edited text and clears that field's warning, so each edit starts clean. It then
     * rebuilds the warnings for the edited field and the fields that depend on it. It reads every
     * text back through getFieldState instead of using the value argument.
     */
    internal fun updatePasswordText(position: PasswordFieldPosition, value: TextFieldValue) {
        viewModel.sendEvent(PasswordEvent.UpdatePasswordText(position, value))
        viewModel.sendEvent(PasswordEvent.ClearWaningText(position))
        val passwordField = value(viewModel.getFieldState(position))
        when (position) {
            PasswordFieldPosition.CURRENT_PASSWORD -> {
                // An emptied current password gets its own warning. Otherwise, if a new password
                // exists, it is checked again to make sure it still differs from the current one.
                if (passwordField.passwordText.text.isEmpty()) {
                    viewModel.sendEvent(
                        PasswordEvent.UpdateWarningText(PasswordFieldPosition.CURRENT_PASSWORD, "기존 비밀번호를 입력하세요")
                    )
                } else if (value(viewModel.getFieldState(PasswordFieldPosition.NEW_PASSWORD)).passwordText.text.isNotEmpty()) {
                    checkNewPasswordDiffersFromCurrent()
                }
            }
            PasswordFieldPosition.NEW_PASSWORD -> {
                // The texts become char arrays; CharBuffer.wrap turns the new password into the
                // CharSequence that Pattern.matches takes.
                val newPassword = value(viewModel.getFieldState(PasswordFieldPosition.NEW_PASSWORD)).passwordText.text.toCharArray()
                val confirmPassword =
                    value(viewModel.getFieldState(PasswordFieldPosition.CONFIRM_PASSWORD)).passwordText.text.toCharArray()
                // 8 to 20 characters using three of: lower case, upper case, digits, special characters.
                val check = if (newPassword.isEmpty()) {
                    PasswordCheck.EMPTY
                } else if (newPassword.size in 8..20) {
                    // Counts the character classes present, each at most once: lower case, upper
                    // case, digit, special. Lower case is tested first, starting from 0, so
                    // setting 1 is the same as adding one.
                    var strength = 0
                    if (Pattern.matches(".*[a-z]+.*", CharBuffer.wrap(newPassword))) {
                        Logger.debug("소문자 포함.")
                        strength = 1
                    }
                    if (Pattern.matches(".*[A-Z]+.*", CharBuffer.wrap(newPassword))) {
                        Logger.debug("대문자 포함.")
                        strength++
                    }
                    if (Pattern.matches(".*[0-9]+.*", CharBuffer.wrap(newPassword))) {
                        Logger.debug("숫자 포함.")
                        strength++
                    }
                    // Every entry is a single character. The loop tests special[0] against the
                    // password and breaks at the first hit, so special characters add at most 1.
                    val specialCharacters = arrayListOf(
                        "₩", "~", "!", "@", "#", "\$", "%", "^", "&", "*", "(", ")", "_", "+", "`", "{", "}",
                        "|", "<", ">", "?", ";", ":", "\\", "'", "\"", ".", "/", ",", "[", "]", "-", "="
                    )
                    for (special in specialCharacters) {
                        if (newPassword.indexOf(special[0]) >= 0) {
                            Logger.debug("특수 포함.")
                            strength++
                            break
                        }
                    }
                    // Example: "abcDEF12" has lower case, upper case and a digit, giving strength
                    // 3, so it is not WEAK. With confirm still empty the arrays differ, so the
                    // result is MISMATCH. "abcdefgh" scores 1 and is WEAK.
                    if (strength < 3) {
                        Logger.error("영문 대소문자, 숫자, 특수문자 중 3가지 이상을 사용해 주세요.")
                        PasswordCheck.WEAK
                    } else if (!newPassword.contentEquals(confirmPassword)) {
                        Logger.error("비밀번호가 일치하지 않습니다.")
                        PasswordCheck.MISMATCH
                    } else {
                        Logger.info("성공.")
                        PasswordCheck.SUCCESS
                    }
                } else {
                    PasswordCheck.TOO_SHORT
                }
                // EMPTY, TOO_SHORT and WEAK put a warning on the new field. MISMATCH and SUCCESS
                // both pass the format rules and go on to the check against the current password.
                when (check) {
                    PasswordCheck.EMPTY -> viewModel.sendEvent(
                        PasswordEvent.UpdateWarningText(PasswordFieldPosition.NEW_PASSWORD, "신규 비밀번호를 입력하세요")
                    )
                    PasswordCheck.TOO_SHORT, PasswordCheck.WEAK -> viewModel.sendEvent(
                        PasswordEvent.UpdateWarningText(
                            PasswordFieldPosition.NEW_PASSWORD,
                            "8~20자의 영문 대소문자, 숫자, 특수문자 조합으로 설정해주세요"
                        )
                    )
                    else -> checkNewPasswordDiffersFromCurrent()
                }
                // The confirm field is checked again as well. If it is empty, its warning is
                // cleared. Any result other than SUCCESS marks it as not matching, and SUCCESS
                // clears it. So a weak new password also flags a confirm field that has text.
                viewModel.sendEvent(
                    if (value(viewModel.getFieldState(PasswordFieldPosition.CONFIRM_PASSWORD)).passwordText.text.isEmpty()) {
                        PasswordEvent.ClearWaningText(PasswordFieldPosition.CONFIRM_PASSWORD)
                    } else if (check != PasswordCheck.SUCCESS) {
                        PasswordEvent.UpdateWarningText(PasswordFieldPosition.CONFIRM_PASSWORD, "비밀번호가 일치하지 않습니다")
                    } else {
                        PasswordEvent.ClearWaningText(PasswordFieldPosition.CONFIRM_PASSWORD)
                    }
                )
            }
            // Editing the confirm field compares the two texts directly, without the strength
            // rules. An empty confirm field carries no warning while the user types;
            // changePassword flags it at submit.
            PasswordFieldPosition.CONFIRM_PASSWORD -> {
                val newPasswordField = value(viewModel.getFieldState(PasswordFieldPosition.NEW_PASSWORD))
                val confirmPasswordField = value(viewModel.getFieldState(PasswordFieldPosition.CONFIRM_PASSWORD))
                viewModel.sendEvent(
                    if (confirmPasswordField.passwordText.text.isEmpty()) {
                        PasswordEvent.ClearWaningText(PasswordFieldPosition.CONFIRM_PASSWORD)
                    } else if (newPasswordField.passwordText.text != confirmPasswordField.passwordText.text) {
                        PasswordEvent.UpdateWarningText(PasswordFieldPosition.CONFIRM_PASSWORD, "비밀번호가 일치하지 않습니다")
                    } else {
                        PasswordEvent.ClearWaningText(PasswordFieldPosition.CONFIRM_PASSWORD)
                    }
                )
            }
        }
    }

    /**
     * Sets or clears the same-as-current warning on the new field by comparing the two stored
     * texts. The current-password branch calls it only when a new password exists, and the
     * new-password branch only after the length check passes. So the new text is never empty when
     * it runs here.
     */
    fun checkNewPasswordDiffersFromCurrent() {
        val newPasswordField = value(viewModel.getFieldState(PasswordFieldPosition.NEW_PASSWORD))
        val currentPasswordField = value(viewModel.getFieldState(PasswordFieldPosition.CURRENT_PASSWORD))
        // Only touch the warning if it is empty or this same warning, so other warnings stay.
        if (newPasswordField.warningText.isEmpty() ||
            newPasswordField.warningText == "기존 비밀번호와 다른 비밀번호로 설정해주세요"
        ) {
            // Example: current "Abc12345!" and new "Abc12345!" are equal, so the new field gets
            // the same-as-current warning; changing one character in either field clears it.
            val contentEquals = newPasswordField.passwordText.text.contentEquals(currentPasswordField.passwordText.text)
            viewModel.sendEvent(
                if (contentEquals) {
                    PasswordEvent.UpdateWarningText(
                        PasswordFieldPosition.NEW_PASSWORD,
                        "기존 비밀번호와 다른 비밀번호로 설정해주세요"
                    )
                } else {
                    PasswordEvent.ClearWaningText(PasswordFieldPosition.NEW_PASSWORD)
                }
            )
        }
    }

    /**
     * The host implements this. setResult receives a bundle with the boolean key isResult before
     * finish, and showLoading and hideLoading surround the change request.
     */
    interface ChangePasswordNavigator {
        fun finish()

        fun setResult(result: Bundle)

        fun showLoading()

        fun hideLoading()
    }
}

/**
 * Outcome of the new-password check in updatePasswordText. TOO_SHORT covers any length outside
 * 8..20. MISMATCH means the format passes but the confirm text differs, and SUCCESS means it
 * passes and matches.
 */
private enum class PasswordCheck {
    SUCCESS,
    EMPTY,
    WEAK,
    MISMATCH,
    TOO_SHORT
}

/*
 * Builds a Compose screen for writing a product Q&A entry by connecting a view model's state and
 * effect stream to the UI and to a host Listener. ScaffoldScreen places a top bar, a register
 * button and a body that calls Content. Content starts effect collection and lays out the form.
 * The form sends checkbox and text changes to the view model as actions and hands inquiry-type
 * selection to the listener. Effects either open a dialog through the navigation handler or, on
 * EmptyEffect, show a toast, return a result and close the screen.
 */
package com.zenvarel.app.page.product_frag.qa_write

import analytics.AnalyticsSink
import core.base.BaseMviViewModel
import app.model.response.QnAListDataWithTotalCount
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.clickable
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import app.compose.common.AppBarIcon
import app.compose.common.AppBarLayout
import app.compose.common.AppBarTitle
import app.dialog.twobutton.TwoButtonDialogFragment
import app.event.NavigationEvent
import app.navigation.NavigationEventHandler
import app.qa.ui.ActionButton
import app.qa.ui.QnaDialogComposables
import px.BrandColors
import app.tracking.UserTracker
import com.zenvarel.R
import core.base.BaseComposeScreen
import core.base.CoreLazyColumn
import core.base.UiEvent
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.get

/**
 * The base screen reads the tracker and view model through getTracker and getViewModel; the
 * listener is the only route back to the host.
 */
class QaWriteScreen(
    val tracker: UserTracker,
    val viewModel: QAWriteViewModel,
    val listener: Listener
) : BaseComposeScreen() {

    @Composable
    fun observeEffects() {
        val context = LocalContext.current

        // Keyed on the flow instance, so collection restarts only if viewModel.uiEffect is
        // replaced; collect() suspends for as long as this composition stays active.
        LaunchedEffect(viewModel.uiEffect) {
            viewModel.uiEffect.onEach {
                when (it) {
                    is QAWriteEffect.ShowButtonDialog -> {
                        // The confirm label is always set, but the cancel label is passed only
                        // when isTwoButton is true, so one-button dialogs get null there;
                        // ResultBundleHandler gets the same flag to handle the dialog result.
                        get<NavigationEventHandler>().sendGlobalEvent(
                            NavigationEvent.GoToTwoButtonDialogEvent(
                                TwoButtonDialogFragment.DataModel(
                                    null,
                                    it.title,
                                    it.subText,
                                    "확인",
                                    if (it.isTwoButton) "취소" else null
                                ),
                                ResultBundleHandler(this@QaWriteScreen, it.isTwoButton)
                            )
                        )
                    }

                    is QAWriteEffect.EmptyEffect -> {
                        // EmptyEffect is handled as a successful registration.
                        val text = context.getString(R.string.success_register_qna)
                        viewModel.sendCommonEvent(UiEvent.ToastEvent.ToastMessage(text))

                        // The result bundle with "isResult" set to true is delivered before
                        // onClose, so the host has the result before the screen is dismissed.
                        listener.onResult(Bundle().apply { putBoolean("isResult", true) })
                        listener.onClose()
                    }
                }
            }.collect()
        }

    }


    @Composable
    fun formContent(
        checkBoxClickListener: (Boolean) -> Unit,
        textChangeListener: (TextFieldValue) -> Unit,
        selectorClickListener: () -> Unit
    ) {
        // These state values are read during composition, so a change to any of them recomposes
        // the form.
        val selectedType: String? = viewModel.state.qnaTypeId.value
        val inputValue: TextFieldValue = viewModel.state.inputText.value
        val isSecret: Boolean = viewModel.state.isSecret.value
        val qnaSummary = viewModel.productInfo
        val inquiryTypes = viewModel.state.qnaTypeList.value

        CoreLazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
        ) {
            // While the inquiry-type list is empty, nothing is rendered and only a blank white
            // column shows; the register button uses the same check.
            if (inquiryTypes.isNotEmpty()) {
                item {
                    with(ProductLabelItem(qnaSummary)) { Content() }
                }

                // Static header composable with no key and no content type; the same pattern is
                // used for the info footer below.
                item(null, null, QnaDialogComposables.QnaTypeHeaderComposable)

                item {
                    with(QnaTypeItem(inquiryTypes, selectedType, selectorClickListener)) { Content() }
                }

                item {
                    with(SecretToggleRow(checkBoxClickListener, isSecret)) { Content() }
                }

                item {
                    with(QAWriteTextFieldItem(inputValue, textChangeListener)) { Content() }
                }

                item(null, null, QnaDialogComposables.QnaWriteInfoComposable)
            }
        }
    }


    @Composable
    override fun Content() {
        observeEffects()
        formContent(
            { isChecked -> viewModel.sendEvent(QAWriteAction.FieldAction.SecretCheckBox(isChecked)) },
            { inputValue -> viewModel.sendEvent(QAWriteAction.FieldAction.InputText(inputValue)) },
            {
                // Reads state when the selector is clicked rather than using values captured at
                // composition. The list may be null-typed in the listener signature but is passed
                // as held in state.
                val list = viewModel.state.qnaTypeList.value
                val selectedType = viewModel.state.qnaTypeId.value
                listener.showQaTypes(list, selectedType)
            }
        )
    }

    @Composable
    override fun EmptyContent() {
        val context = LocalContext.current
        // Resolves the handler from Koin inside composition so the back icon's click provider can
        // use it.
        val navigationHandler: NavigationEventHandler = org.koin.androidx.compose.get()

        AppBarLayout(
            leading = {
                AppBarIcon(
                    iconRes = R.drawable.ic_back_l_black_24,
                    onClick = BackDialogProvider(navigationHandler, context, this)
                )
            },
            title = {
                AppBarTitle(titleText = context.getString(R.string.qna_write))
            },
        )
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    override fun ScaffoldScreen() {
        // Focus manager and keyboard controller are captured here and given to OpenDialogAction,
        // which runs on a tap anywhere in the body.
        val focusManager = LocalFocusManager.current
        val keyboardController = LocalSoftwareKeyboardController.current
        val types = viewModel.state.qnaTypeList.value

        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .background(BrandColors.background),
            topBar = { EmptyContent() },
            bottomBar = {
                if (types.isNotEmpty()) {
                    // Shown under the same non-empty inquiry-type condition as the form, so
                    // registration can't be started before types load.
                    ActionButton(
                        buttonText = stringResource(R.string.register),
                        onClickListener = BackActionHandler(this)
                    )
                }
            }
        ) { innerPadding ->

            Box(
                modifier = Modifier
                    .padding(innerPadding)
                    .clickable(
                        onClick = OpenDialogAction(keyboardController, focusManager)
                    )
            ) {
                // Calling Content here also starts observeEffects, so effects are handled only
                // while the scaffold is composed.
                Content()
            }
        }
    }

    override fun getTracker(): AnalyticsSink {
        return tracker
    }

    override fun getViewModel(): BaseMviViewModel {
        return viewModel
    }

    interface Listener {
        fun onResult(bundle: Bundle)

        fun onClose()

        /**
         * selectedType is null when no type has been chosen yet.
         */
        fun showQaTypes(list: ArrayList<QnAListDataWithTotalCount.DataBean.InquiryTypesData>?, selectedType: String?)
    }

}

/*
 * Bottom sheet offering three fixed question types that sends the chosen one either to a web page
 * in a new activity or to an inquiry email. onCreateDialog attaches a listener that opens the
 * sheet expanded. onViewCreated attaches the list to the adapter, submits the items and makes the
 * arrow close the sheet. The click routing is fixed when the adapter is built, before any view
 * exists.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvarel.app.page.web_act.WebActivity
import com.zenvarel.databinding.BottomDialogFragmentQuestionBinding
import app.dialog2.BaseBottomSheetFragment
import app.dialog2.BaseViewModel
import app.extension.setDelayedClickListener
import app.common.ui.FeedbackMailer
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable

class QuestionDialogFragment : BaseBottomSheetFragment<BottomDialogFragmentQuestionBinding, BaseViewModel>(
    BottomDialogFragmentQuestionBinding::inflate
) {
    override val viewModel: BaseViewModel by viewModel()

    override fun provideViewModel(): BaseViewModel = viewModel

    /**
     * 질문 항목 목록
     */
    val questionItems = listOf(
        QuestionType.LOGIN,
        QuestionType.USAGE,
        QuestionType.ERROR,
    )

    /**
     * 로그인/사용 문의는 웹 화면으로, 오류 신고는 메일로 연결
     */
    private val questionAdapter: QuestionAdapter = QuestionAdapter { questionItem ->
        when (questionItem) {
            QuestionType.LOGIN, QuestionType.USAGE -> {
                // context is null once the fragment is detached, and the tap is then ignored, as
                // it is for the email case below.
                context?.let { ctx -> startActivity(WebActivity.getKakaoPlusIntent(ctx)) }
            }

            QuestionType.ERROR -> {
                context?.let { ctx -> FeedbackMailer.sendInquiryEmail(ctx, "support@help.example") }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Set before returning so the listener is in place before the dialog is first shown.
        dialog.setOnShowListener(BottomSheetExpandListener())
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.also { b ->
            b.rvReport.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = questionAdapter
                // Runs on every view creation, so a recreated view gets the same three items
                // again.
                questionAdapter.submitList(questionItems)
            }

            b.ivArrow.setDelayedClickListener {
                dismiss()
            }
        }
    }


    /** 질문 항목 열거체 */
    enum class QuestionType(val label: String) : Serializable {
        LOGIN("로그인/회원가입 문의"),
        USAGE("사용 문의"),
        ERROR("오류 신고"),
        ;
    }
}

/*
 * Bottom sheet offering modify or delete for a review. The companion's show stores a request key
 * in the arguments, shows the sheet with that key as its tag and passes m0_2.W a block that casts
 * the returned modifyData to ModifyAction and calls the caller's action. onCreate builds the
 * adapter, whose click puts the chosen action in a bundle, sends it and dismisses. onViewCreated
 * then attaches that adapter to the list.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import com.airbnb.epoxy.m0_2
import com.zenvarel.databinding.BottomDialogFragmentReviewModifyBinding
import app.converter.DataModelConverter
import app.dialog2.BaseBottomSheetFragment
import app.dialog2.BaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable

class ReviewModifyDialogFragment : BaseBottomSheetFragment<BottomDialogFragmentReviewModifyBinding, BaseViewModel>(
    BottomDialogFragmentReviewModifyBinding::inflate,
) {
    enum class ModifyAction(val label: String) : Serializable {
        MODIFY("수정하기"),
        DELETE("삭제하기"),
        ;
    }

    companion object ReviewModifyLauncher {
        fun show(fragment: BaseFragment<*, *>, action: (ModifyAction) -> Unit) {
            // 1. 다이얼로그 생성
            val requestKey = m0_2.V(fragment)
            val modifySheet = ReviewModifyDialogFragment().apply {
                DataModelConverter()
                arguments = Bundle().apply {
                    putString("requestKey", requestKey)
                }
            }

            // 2. dialog 표시
            val fragmentManager = fragment.parentFragmentManager
            modifySheet.show(fragmentManager, requestKey)

            // 3. 결과 수신 등록
            m0_2.W(fragmentManager, requestKey, fragment) { action(it.getSerializable("modifyData") as ModifyAction) }
        }
    }

    override val viewModel: BaseViewModel by viewModel()

    override fun provideViewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // list is declared below, but property initializers run at construction, so it is filled
        // before onCreate.
        list.let {
            adapter = ModifyOptionAdapter(it, action = { modifyData ->
                // 1. 선택한 항목을 전달할 bundle 객체 생성
                val bundle = Bundle().apply {
                    // This key must match the one read back in show, or the cast there receives no
                    // value.
                    putSerializable("modifyData", modifyData)
                }

                // 2. 결과 전달 후 닫기
                sendResult(bundle)
                dismiss()
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.also { b ->
            b.rvReport.apply {
                layoutManager = LinearLayoutManager(context)
                // The qualified name picks the fragment's adapter field, created in onCreate, over
                // the RecyclerView's own adapter property.
                adapter = this@ReviewModifyDialogFragment.adapter
            }
        }
    }

    private var adapter: ModifyOptionAdapter? = null

    private val list = listOf<ModifyAction>(ModifyAction.MODIFY, ModifyAction.DELETE)
}

/*
 * Shows a bottom sheet with a message and two buttons, using text taken from a DataModel passed in
 * the arguments under "dataModel". Confirm sends a result bundle with isResult=true and cancel
 * sends one with isResult=false, and each then dismisses the sheet. If either the binding or the
 * DataModel is missing, no text is set and no click listeners are attached. DataModel is parcelled
 * by hand, so writeToParcel and createFromParcel must handle the same fields in the same order.
 */
package app.dialog

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import app.dialog2.BaseBottomSheetFragment
import app.dialog2.BaseViewModel
import app.extension.setDelayedClickListener
import com.zenvarel.databinding.BottomDialogFragmentTwoButtonBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConfirmDialogFragment : BaseBottomSheetFragment<BottomDialogFragmentTwoButtonBinding, BaseViewModel>(BottomDialogFragmentTwoButtonBinding::inflate) {
    /**
     * View 모델.
     */
    override val viewModel: BaseViewModel by viewModel()
    /**
     * 전달 받은 데이터.
     */
    private val dataModel by lazy { arguments?.getParcelable<DataModel>("dataModel") }

    /**
     * View 가 생성 되었을 때.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val currentBinding = binding
        val model = dataModel
        // binding 과 데이터가 모두 있을 때만 화면 구성.
        if (null !in arrayOf<Any?>(currentBinding, model)) {
            // The null check above guarantees that both values are present, so neither !! here can
            // throw.
            currentBinding!!.apply {
                val data = model!!

                // 타이틀.
                tvContents.text = data.contentsText

                // "확인" 버튼.
                btnConfirm.text = data.confirmText
                // "취소" 버튼.
                btnCancel.text = data.cancelText

                // "확인" 버튼 클릭시.
                btnConfirm.setDelayedClickListener {
                    // The result is sent before dismiss, so it goes out while the fragment is
                    // still attached.
                    sendResult(bundleOf("isResult" to true))
                    dismiss()
                }

                // "취소" 버튼 클릭시.
                btnCancel.setDelayedClickListener {
                    sendResult(bundleOf("isResult" to false))
                    dismiss()
                }
            }
        }
    }


    /**
     * <br>
     * 전달 데이터 모델.
     * <br>
     */
    data class DataModel(
        /** 보여줄 Text */
        val contentsText: String,
        /** "확인" 버튼 Text */
        val confirmText: String,
        /** "취소" 버튼 Text */
        val cancelText: String,
        /** 취소 할지 여부 */
        val isCancel: Boolean,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DataModel> = object : Parcelable.Creator<DataModel> {
                override fun createFromParcel(parcel: Parcel): DataModel {
                    // Reads the fields in the order writeToParcel writes them: three strings, then
                    // an int that becomes true for any non-zero value.
                    return DataModel(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0
                    )
                }

                // Used by the framework to size arrays when it unparcels lists of DataModel.
                override fun newArray(size: Int): Array<DataModel?>? {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returns 0 because the parcel holds only strings and an int, with no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(this.contentsText)
            parcel.writeString(this.confirmText)
            parcel.writeString(this.cancelText)
            // The Boolean is stored as 1 or 0, and createFromParcel reads it back with != 0.
            parcel.writeInt(if (this.isCancel) 1 else 0)
        }
    }


    companion object {
        /** 0 */
        const val ZERO = 0
    }
}

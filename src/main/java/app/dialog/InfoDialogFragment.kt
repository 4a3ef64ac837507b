/*
 * Shows a bottom sheet with a title, body text and an optional close button, filled from a
 * DataModel read from the fragment arguments under "dataModel". InfoBindingInflater builds the
 * binding by hand for the base class. DataModel is parceled into and out of the arguments, and
 * onViewCreated copies its fields into the views once both the binding and the model exist.
 */
package app.dialog

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.zenvarel.R
import com.zenvarel.app.view.round.RoundLayout
import com.zenvarel.databinding.BottomDialogFragmentInfoBinding
import app.dialog2.BaseBottomSheetFragment
import app.dialog2.BaseViewModel
import app.extension.setDelayedClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class InfoDialogFragment : BaseBottomSheetFragment<BottomDialogFragmentInfoBinding, BaseViewModel>(InfoBindingInflater) {
    data class DataModel(val textTitle : String?, val textContents : String?, val isVisibleClose : Boolean) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }
        /**
         * Write order (title, contents, then the flag as 1 or 0) must match the read order in
         * createFromParcel, because a Parcel has no field names and a mismatch would shift every
         * field.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(textTitle)
            dest.writeString(textContents)
            dest.writeInt(if (isVisibleClose) 1 else 0)
        }
        companion object CREATOR : Parcelable.Creator<DataModel> {
            /**
             * Any nonzero int reads back as true, so a written 1 restores isVisibleClose.
             */
            override fun createFromParcel(parcel: Parcel) = DataModel(
                parcel.readString(), parcel.readString(), parcel.readInt() != 0
            )
            override fun newArray(size: Int): Array<DataModel?> = arrayOfNulls(size)
        }
    }

    override val viewModel: BaseViewModel by viewModel()
    /**
     * Read lazily on first use in onViewCreated, and null when there are no arguments or no
     * "dataModel" entry.
     */
    private val dataModel: DataModel? by lazy {
        arguments?.getParcelable("dataModel")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If either the binding or the model is null, the views keep their layout defaults and the
        // close button gets no listener.
        if(!arrayOf(binding, dataModel).contains(null)) {
            binding!!.apply {
                val model = dataModel!!
                tvTitle.text = model.textTitle
                tvContents.text = model.textContents
                ibtnClose.run {
                    visibility = if(model.isVisibleClose) View.VISIBLE else View.GONE
                    setDelayedClickListener {
                        dismiss()
                    }
                }
            }
        }
    }

    object InfoBindingInflater : (LayoutInflater) -> BottomDialogFragmentInfoBinding {

        override fun invoke(inflater: LayoutInflater): BottomDialogFragmentInfoBinding {
            // Inflated with no parent, so the root gets no parent layout params. The root must be
            // a RoundLayout or the cast below throws.
            val view = inflater.inflate(R.layout.bottom_dialog_fragment_info, null, false)
            var missingId: Int

            // Views are looked up in the order close button, contents, title. The first missing
            // one sets missingId and stops the chain, so the exception names only that view.
            val ibtnClose = view.findViewById<ImageButton>(R.id.ibtn_close)
            if (ibtnClose == null) {
                missingId = R.id.ibtn_close
            } else {
                val tvContent = view.findViewById<TextView>(R.id.tv_contents)
                if (tvContent == null) {
                    missingId = R.id.tv_contents
                } else {
                    val tvTitle = view.findViewById<TextView>(R.id.tv_title)
                    if (tvTitle == null) {
                        missingId = R.id.tv_title
                    } else {
                        return BottomDialogFragmentInfoBinding(
                            view as RoundLayout,
                            ibtnClose,
                            tvContent,
                            tvTitle
                        )
                    }
                }
            }

            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
        }
    }
}

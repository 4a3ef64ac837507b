/*
 * Shows a bottom sheet that lists the banks passed in the fragment arguments and reports the one
 * the user taps. onCreate builds a BankAdapter from the "banks" list and the optional
 * "selectedBankId". The adapter's callback packs the tapped bank into a result bundle, passes it
 * to sendResult and dismisses the sheet. onViewCreated keeps the sheet expanded and attaches the
 * adapter to the list view, and onDestroyView detaches it again. BankBindingInflater builds the
 * view binding, and the adapter's ViewHolder routes row clicks back to the callback.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.zenvarel.R
import app.databinding.BottomDialogFragmentBankBinding
import app.dialog2.BaseBottomSheetFragment
import app.dialog2.BaseViewModel
import app.extension.setDelayedClickListener
import app.model.response.OrderRequestCancelData.DataBean
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.koin.androidx.viewmodel.ext.android.viewModel

class BankDialogFragment : BaseBottomSheetFragment<BottomDialogFragmentBankBinding, BaseViewModel>(BankBindingInflater) {
  companion object {
    const val DEFAULT_INDEX = 0
  }

  private lateinit var adapter: BankAdapter

  override val viewModel: BaseViewModel by viewModel()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // requireArguments throws if the fragment has no arguments, and the !! throws if "banks" is
    // absent; the selected id is optional.
    val banks = requireArguments().getParcelableArrayList<DataBean.BanksBean>("banks")!!
    val selectedBankId = requireArguments().getString("selectedBankId")

    // The adapter is created once per fragment instance, so it outlives each view and is
    // reattached in every onViewCreated.
    adapter = BankAdapter(requireContext(), banks, selectedBankId) { bank->

      val bundle = Bundle().apply {
        // The result payload is "isResult" set to true plus the tapped bank under "selectedBank".
        putBoolean("isResult", true)
        putParcelable("selectedBank", bank)
      }
      sendResult(bundle)
      dismiss()
    }
  }

  override fun onDestroyView() {
    // Clears the list's reference to the fragment-scoped adapter before the view is torn down.
    binding?.listView?.adapter = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
    // The !! throws if the dialog is null or has no design_bottom_sheet view.
    val behavior = BottomSheetBehavior.from<View>(bottomSheet!!)
    // Opens the sheet fully expanded instead of at its peek height.
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
    behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
      override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Keep the sheet fully expanded whenever the user starts dragging it
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
          behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
      }

      override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    })

    binding?.listView?.adapter = adapter
  }

  class BankAdapter(
    private val context: Context,
    private val banks: ArrayList<DataBean.BanksBean>,
    private val selectedBankId: String?,
    private val onSelect: (DataBean.BanksBean) -> Unit // 클릭 콜백
  ) : BaseAdapter() {

    override fun getCount(): Int = banks.size
    override fun getItem(position: Int): Any = banks[position]
    override fun getItemId(position: Int): Long = 0L

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
      val holder: ViewHolder
      val view: View

      // A new row is inflated and its ViewHolder is stored in the view tag; a recycled row takes
      // its holder back from that tag.
      if (convertView == null) {
        view = LayoutInflater.from(context).inflate(R.layout.lv_item_bank, null)
        holder = ViewHolder(view)
        view.tag = holder
      } else {
        view = convertView
        holder = convertView.tag as ViewHolder
      }

      val bank = banks[position]
      // Updating these fields lets the click listener, installed once per holder, report the bank
      // that this row currently shows.
      holder.bank = bank
      holder.onClick = onSelect
      holder.titleView.text = bank.name

      // Rows are recycled, so the icon, colour, typeface and divider are set in both cases;
      // skipping one would carry over the look of the previous row.
      val isSelected = bank.id == selectedBankId
      holder.iconView.visibility = if (isSelected) View.VISIBLE else View.GONE
      holder.titleView.setTextColor(Color.parseColor(if (isSelected) "#202429" else "#989CA1"))
      if (isSelected) {
        // BOLD is applied on top of the current typeface, and the else branch builds a NORMAL one,
        // so a row recycled from the selected bank loses its bold.
        holder.titleView.setTypeface(holder.titleView.typeface, Typeface.BOLD)
      } else {
        holder.titleView.typeface = Typeface.create(holder.titleView.typeface, Typeface.NORMAL)
      }
      // Only the last row hides its divider; with 3 banks, position 2 has none and positions 0 and
      // 1 show one.
      holder.dividerView.visibility = if (banks.size - 1 == position) View.GONE else View.VISIBLE

      return view
    }

    class ViewHolder(convertView: View) {
      var bank: DataBean.BanksBean? = null
      var onClick: ((DataBean.BanksBean) -> Unit)? = null

      val titleView: TextView = convertView.findViewById(R.id.tvTitle)
      val iconView: ImageView = convertView.findViewById(R.id.ivSelectFilter)
      val dividerView: View = convertView.findViewById(R.id.viewLine)

      init {
        // bank and onClick are read at click time; until getView fills them, bank is null and a
        // click does nothing.
        convertView.setDelayedClickListener {
          bank?.let { onClick?.invoke(it) }
        }
      }
    }
  }

  object BankBindingInflater : (LayoutInflater)->BottomDialogFragmentBankBinding {
    override fun invoke(inflater: LayoutInflater): BottomDialogFragmentBankBinding {
      // Each required child is looked up, and a missing one throws NullPointerException naming its
      // resource id. Only the list view is kept, and the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return inflater.inflate(R.layout.bottom_dialog_fragment_bank, null, false).run {
        ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.cl_bank)
          ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.cl_bank)}")
        val listView = ViewBindings.findChildViewById<ListView>(this, R.id.lv_bank)
          ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.lv_bank)}")
        ViewBindings.findChildViewById<TextView>(this, R.id.tv_title)
          ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.tv_title)}")
        BottomDialogFragmentBankBinding(
          this as RelativeLayout,
          listView
        )
      }
    }
  }
}

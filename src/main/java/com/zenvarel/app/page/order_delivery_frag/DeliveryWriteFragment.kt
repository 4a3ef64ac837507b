/*
 * Shows a form for adding or editing a delivery address, fills it from fragment arguments, checks
 * it when the complete button is tapped, and saves it through a confirm dialog. initStartView
 * reads the write type and the address record from the arguments. initAfterBinding wires the
 * clicks and fills the fields from that record, and the complete handler copies the fields back
 * into the same record before opening a two-button dialog whose callback receives this fragment.
 * initDataBinding watches the view model's save results; a successful add or update calls
 * sendResultAndExit, which posts an activity event chosen by the write type and leaves the screen.
 */
package com.zenvarel.app.page.order_delivery_frag

import app.dialog.AddressDialogFragment
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.base.PopupTransitionConfig
import com.airbnb.epoxy.m0_2
import com.zenvarel.R
import com.zenvarel.databinding.ActivityDeliveryModifyBinding
import app.converter.DataModelConverter
import app.delivery.write.ConfirmDeliveryCallback
import app.delivery.write.DeliveryWriteViewModel
import app.delivery.write.ModifyDeliveryCallback
import app.dialog.twobutton.TwoButtonDialogFragment
import app.event.ActivityEvent
import app.extension.collectClicksIn
import app.common.ui.AlphanumericInputFilter
import app.common.ui.ControlCharFilter
import app.common.ui.NumericInputBinder
import app.common.ui.NumberFormatUtils.formatPhoneNumber
import kr.co.quavorix.design_system.domain.seoul.model.database.table.DeliveryAddressesDataTable
import app.bundle.BundleBuilder
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.snackbar.showFragmentMessage
import app.tracking.PageInfo

// 배송지 등록 / 수정 Fragment
class DeliveryWriteFragment : BaseFragment<ActivityDeliveryModifyBinding, DeliveryWriteViewModel>(R.layout.activity_delivery_modify) {
    /**
     * Read from the "type" argument in initStartView; it chooses the dialog text, which fields are
     * pre-filled, the event sent on exit and the tracked page.
     */
    lateinit var writeType: WriteType // 수정 또는 신규 진입 타입
    /**
     * Either the record passed in or a blank one. The complete button writes the form into it, and
     * a successful add replaces it with the first item the server returns.
     */
    lateinit var deliveryAddressesData: DeliveryAddressesDataTable // 배송지 정보
    /**
     * Built over the single phone field etPhone00 in initAfterBinding, so inputs[0] is that field.
     */
    var phoneInputs: NumericInputBinder? = null
    /**
     * Starts from the passed record's legalcode and is written back to legalcode on complete.
     */
    var addressKey: String? = null

    override val bind = ActivityDeliveryModifyBinding::bind

    override val viewModel: DeliveryWriteViewModel by viewModel()

    /**
     * Reads writeType and deliveryAddressesData, so initStartView must have set both before this
     * runs, or the lateinit access throws.
     */
    override fun initAfterBinding() {
        val binding = this.binding
        phoneInputs = NumericInputBinder(binding.etPhone00)

        // The checkbox and its surrounding row toggle the same selected state and swap between the
        // checked and unchecked drawables, so tapping either one has the same effect.
        binding.btnDefaultDelivery.collectClicksIn(viewLifecycleOwner.lifecycleScope) {
            binding.btnDefaultDelivery.isSelected = !binding.btnDefaultDelivery.isSelected
            val resId = if (binding.btnDefaultDelivery.isSelected) {
                R.drawable.f_market_icon_checkbox_m_s
            } else {
                R.drawable.f_market_icon_checkbox_m_n
            }
            binding.btnDefaultDelivery.setBackgroundResource(resId)
        }
        binding.llDefaultDelivery.collectClicksIn(viewLifecycleOwner.lifecycleScope) {
            binding.btnDefaultDelivery.isSelected = !binding.btnDefaultDelivery.isSelected
            val resId = if (binding.btnDefaultDelivery.isSelected) {
                R.drawable.f_market_icon_checkbox_m_s
            } else {
                R.drawable.f_market_icon_checkbox_m_n
            }
            binding.btnDefaultDelivery.setBackgroundResource(resId)
        }
        binding.btnComplete.collectClicksIn(viewLifecycleOwner.lifecycleScope) {
            // The checks run in this order: name, phone, base address, detail address. The first
            // failure shows a message and stops the rest. A name made only of spaces counts as
            // empty.
            if (binding.etRecipientName.text.toString().trim().isNotEmpty()) {
                // 첫 번째 휴대폰 번호 입력칸은 0 으로 시작해야 함
                val isPhoneInvalid = phoneInputs?.let { binder ->
                    val firstText = binder.inputs[0].text.toString()
                    // The field is treated as invalid whenever its text does not start with 0. For
                    // example, "1012345678" is rejected while "01012345678" passes.
                    val isValid = firstText.startsWith("0") &&
                        binder.inputs[0].text.toString().length in 0..firstText.length
                    !isValid
                } ?: false

                // Tests the raw field text, so an empty phone gets this message before the
                // leading-zero result is looked at.
                if (binding.etPhone00.text.trim().isEmpty()) {
                    showFragmentMessage("휴대폰 번호를 입력해주세요")
                    binding.etPhone00.requestFocus()
                } else if (isPhoneInvalid) {
                    showFragmentMessage("휴대폰 번호를 확인해주세요")
                } else if (binding.etRecipientAddress1.text.toString().trim().isNotEmpty() &&
                    binding.etRecipientAddress2.text.toString().trim().isNotEmpty()
                ) {
                    // The detail address must hold more than whitespace. Spaces between words
                    // are allowed.
                    if (binding.etRecipientAddress3.text.toString().isNotEmpty() &&
                        binding.etRecipientAddress3.text.isNotBlank()
                    ) {
                        // The form fields are shifted by one when stored: the first address field
                        // goes to zipcode, the second to address1 and the third to address2. This
                        // matches how the fields are filled further down.
                        val name = binding.etRecipientName.text.toString().trim()
                        // Joins the trimmed text of every binder input; with no binder the phone
                        // becomes an empty string.
                        val phoneNumber = phoneInputs?.inputs
                            ?.joinToString("") { it.text.toString().trim() }
                            .orEmpty()
                        val address1 = binding.etRecipientAddress1.text.toString().trim()
                        val address2 = binding.etRecipientAddress2.text.toString().trim()
                        val address3 = binding.etRecipientAddress3.text.toString().trim()
                        val isDefault = binding.btnDefaultDelivery.isSelected

                        deliveryAddressesData.name = name
                        deliveryAddressesData.telephone = phoneNumber
                        deliveryAddressesData.zipcode = address1
                        deliveryAddressesData.address1 = address2
                        deliveryAddressesData.address2 = address3
                        // Whatever key is held at this point is stored, so an address that was not
                        // searched again keeps the legalcode it arrived with.
                        deliveryAddressesData.legalcode = addressKey
                        deliveryAddressesData.is_default = isDefault

                        // Both branches only open a confirmation dialog; saving is left to the
                        // callback, which gets this fragment and so sees the record already
                        // updated above.
                        when (writeType) {
                            WriteType.ADD_DEFAULT, WriteType.ADD_NORMAL -> {
                                TwoButtonDialogFragment.Launcher.show(
                                    this@DeliveryWriteFragment,
                                    TwoButtonDialogFragment.DataModel(
                                        contentText = "배송지를 추가 하시겠어요?\n최대 5개까지 저장돼요.",
                                        confirmText = "추가",
                                        cancelText = "취소",
                                        isCancel = true
                                    ),
                                    ConfirmDeliveryCallback(
                                        this@DeliveryWriteFragment
                                    )
                                )
                            }
                            // Every non-add type shares the edit wording and the modify callback.
                            WriteType.MODIFY, WriteType.VALID_ORDER, WriteType.VALID_DELIVERY -> {
                                TwoButtonDialogFragment.Launcher.show(
                                    this@DeliveryWriteFragment,
                                    TwoButtonDialogFragment.DataModel(
                                        contentText = "배송지를 수정 하시겠습니까?\n수정된 주소는 복구되지 않습니다.",
                                        confirmText = "수정",
                                        cancelText = "취소",
                                        isCancel = true
                                    ),
                                    ModifyDeliveryCallback(
                                        this@DeliveryWriteFragment
                                    )
                                )
                            }
                        }
                    } else {
                        showFragmentMessage("상세주소를 입력해주세요.")
                        binding.etRecipientAddress3.requestFocus()
                    }
                } else {
                    showFragmentMessage("배송지를 입력해주세요")
                }
            } else {
                showFragmentMessage("수령인을 입력해주세요")
                binding.etRecipientName.requestFocus()
            }
        }
        binding.btnSearchAddress.collectClicksIn(viewLifecycleOwner.lifecycleScope) {
            activity?.closeKeyboard()
            // The address picker is shown on the parent fragment manager under a request key, and
            // its result goes to AddressSearchResultHandler, which gets this fragment and the
            // binding.
            val resultListener = AddressSearchResultHandler(this, binding)
            val requestKey = m0_2.V(this)
            val dialog = AddressDialogFragment()
            DataModelConverter()
            val bundle = Bundle()
            bundle.putString("requestKey", requestKey)
            dialog.arguments = bundle
            val fragmentManager = parentFragmentManager
            dialog.show(fragmentManager, requestKey)
            m0_2.W(fragmentManager, requestKey, this, resultListener)
        }

        // 기본 배송지인 경우 기본 배송지 선택을 해제할 수 없음
        if (deliveryAddressesData.is_default) {
            binding.btnDefaultDelivery.isSelected = true
            binding.btnDefaultDelivery.isEnabled = false
            binding.btnDefaultDelivery.setBackgroundResource(R.drawable.f_market_icon_checkbox_m_s)
            // Greys the label to match the locked checkbox; the else branch restores black text
            // and re-enables both views.
            binding.tvDefaultDelivery.setTextColor(Color.parseColor("#9e9e9e"))
            binding.llDefaultDelivery.isEnabled = false
        } else {
            binding.btnDefaultDelivery.isSelected = false
            binding.btnDefaultDelivery.isEnabled = true
            binding.btnDefaultDelivery.setBackgroundResource(R.drawable.f_market_icon_checkbox_m_n)
            binding.tvDefaultDelivery.setTextColor(Color.parseColor("#000000"))
            binding.llDefaultDelivery.isEnabled = true
        }

        binding.etRecipientName.setText(deliveryAddressesData.name)

        phoneInputs?.let { inputs ->
            val phone = deliveryAddressesData.telephone
            // A lone "-" is kept as it is instead of being formatted. Otherwise the dashes of the
            // formatted number are removed, so a result such as "010-1234-5678" shows as
            // "01012345678".
            val formattedPhone = if (!phone.contentEquals("-")) formatPhoneNumber(phone) else phone
            inputs.inputs[0].setText(formattedPhone.split("-").joinToString(""))
        }

        binding.apply {
            // Repeats the selection set above from the same flag, so the two stay consistent.
            btnDefaultDelivery.isSelected = deliveryAddressesData.is_default
            when (writeType) {
                // VALID_DELIVERY is left out, so in that mode the three address fields start empty
                // and must be entered again before complete succeeds.
                WriteType.ADD_DEFAULT, WriteType.ADD_NORMAL, WriteType.MODIFY, WriteType.VALID_ORDER -> {
                    etRecipientAddress1.setText(deliveryAddressesData.zipcode)
                    etRecipientAddress2.setText(deliveryAddressesData.address1)
                    etRecipientAddress3.setText(deliveryAddressesData.address2)
                }
                else -> Unit
            }
            // Assigning filters replaces any set on the view, so these are the only filters on the
            // name and detail address fields.
            etRecipientName.filters = arrayOf<InputFilter>(ControlCharFilter(), AlphanumericInputFilter())
            etRecipientAddress3.filters = arrayOf<InputFilter>(ControlCharFilter())
        }
    }

    override fun initDataBinding() {
        // An add result with a null or empty list does nothing, so the screen stays open.
        // Otherwise the first record replaces the local one, so the exit event carries the
        // server's copy.
        viewModel.postDeliveryResult.observe(this) { resultState ->
            val response = resultState?.data
            if (response != null && response.isNotEmpty()) {
                deliveryAddressesData = response[0]
                sendResultAndExit()
            }
        }
        // An update only needs non-null data; the locally edited record is kept unchanged.
        viewModel.putDeliveryResult.observe(this) { resultState ->
            if (resultState?.data != null) {
                sendResultAndExit()
            }
        }
        // The pair holds an error with a message and the name of the failed call. Errors from
        // calls other than the two address saves are ignored by this observer.
        viewModel.errorState.observe(this) {
            it?.run {
                val isPostDeliveryAddressesError = second == "postDeliveryAddresses"
                val isPutDeliveryAddressesError = second == "putDeliveryAddresses"
                val isDeliveryAddressError = isPostDeliveryAddressesError ||
                        isPutDeliveryAddressesError
                if (isDeliveryAddressError) {
                    activity?.hideProgress()
                    showFragmentMessage(first.message.orEmpty())
                }
            }
        }
    }

    /**
     * Called only after a successful add or update. ADD_DEFAULT and VALID_ORDER attach the current
     * record to the event, and the other types send the bare event code. The activity's back
     * handling then closes this screen.
     */
    fun sendResultAndExit() {
        activity?.hideProgress()
        with(activityViewModel) {
            when (writeType) {
                WriteType.ADD_DEFAULT -> {
                    sendActivityEvent(ActivityEvent(1).apply {
                        data = deliveryAddressesData
                    })
                }
                WriteType.ADD_NORMAL, WriteType.MODIFY -> {
                    sendActivityEvent(ActivityEvent(2))
                }
                WriteType.VALID_ORDER -> {
                    sendActivityEvent(ActivityEvent(4).apply {
                        data = deliveryAddressesData
                    })
                }
                WriteType.VALID_DELIVERY -> {
                    sendActivityEvent(ActivityEvent(5))
                }
            }
        }
        activity?.onBackPressed()
    }

    /**
     * Add types report the add page; every other type reports the edit page.
     */
    override val pageTrackerType: PageInfo get() {
        return when (writeType) {
            WriteType.ADD_DEFAULT, WriteType.ADD_NORMAL -> {
                PageInfo.AddressAdd
            }
            else -> {
                PageInfo.AddressEdit
            }
        }
    }

    override fun printTracker() {
        val pageTracker = trackerService.firebaseTracker()
        // 페이지 타입과 Amplitude 데이터를 조회만 함
        pageTrackerType
        amplitudeJson()
        pageTracker.javaClass
    }

    /**
     * Returns the entry path only for the add types, which are the ones toAddAction builds with
     * that argument. If the path is null, JSONObject.put removes the key and an empty object is
     * returned. Other types return null.
     */
    override fun amplitudeJson(): JSONObject? {
        when (writeType) {
            // 신규 등록일 때만 진입 지점을 전송
            WriteType.ADD_DEFAULT, WriteType.ADD_NORMAL -> {
                return JSONObject().apply {
                    put("진입지점", requireArguments().getString("entryPath"))
                }
            }
            else -> Unit
        }
        return null
    }

    override fun initStartView() {
        // A missing "type" argument makes the cast fail, and the fragment crashes on start.
        writeType = with(requireArguments()) {
            getSerializable("type") as WriteType
        }
        deliveryAddressesData = with(requireArguments()) {
            when (containsKey("deliveryAddressesData")) {
                true -> {
                    (getParcelable<Parcelable>("deliveryAddressesData")!! as DeliveryAddressesDataTable).also {
                        addressKey = it.legalcode
                    }
                }
                false -> {
                    // A new record starts with empty strings, so the form fields and checks see
                    // text rather than null. Only ADD_DEFAULT starts as default, which also locks
                    // the default checkbox.
                    DeliveryAddressesDataTable().apply {
                        name = ""
                        telephone = ""
                        zipcode = ""
                        address1 = ""
                        address2 = ""
                        if (writeType == WriteType.ADD_DEFAULT) {
                            is_default = true
                        }
                    }
                }
            }
        }
    }

    override fun onBackArrow(): Boolean {
        return false
    }

    override fun onBackPressed(): Boolean {
        // Closes the keyboard before the base class handles back.
        activity?.closeKeyboard()
        return super.onBackPressed()
    }

    override fun visibilityGNB(): Boolean {
        return false
    }

    companion object NavigationActions {
        /**
         * Only the add action carries entryPath, which amplitudeJson reads.
         */
        fun toAddAction(
            type: WriteType,
            entryPoint: String?
        ) = PopupTransitionConfig(
            R.id.action_global_deliveryWriteFragment,
            BundleBuilder().apply {
                putSerializable("type", type)
                bundle.putString("entryPath", entryPoint)
            }
        )

        fun toModifyAction(
            deliveryAddressesData: DeliveryAddressesDataTable
        ) = PopupTransitionConfig(
            R.id.action_global_deliveryWriteFragment,
            BundleBuilder().apply {
                // The record goes in under the key initStartView checks for, which also keeps its
                // legalcode as addressKey.
                putSerializable("type", WriteType.MODIFY)
                putParcelable("deliveryAddressesData", deliveryAddressesData, true)
            }
        )

        /** @param isOrder : TRUE - VALID_ORDER, FALSE - VALID_DELIVERY */
        fun toValidateAction(
            deliveryAddressesData: DeliveryAddressesDataTable,
            isOrder: Boolean
        ) = PopupTransitionConfig(
            R.id.action_global_deliveryWriteFragment,
            BundleBuilder().apply {
                putSerializable(
                    "type",
                    when (isOrder) {
                        true -> WriteType.VALID_ORDER
                        false -> WriteType.VALID_DELIVERY
                    }
                )
                putParcelable("deliveryAddressesData", deliveryAddressesData, true)
            }
        )
    }

    /**
     * ADD_DEFAULT and ADD_NORMAL start blank. MODIFY and the two VALID types rely on a record in
     * the arguments, because the record is only read when that key exists.
     */
    enum class WriteType {
        ADD_DEFAULT, ADD_NORMAL, MODIFY, VALID_ORDER, VALID_DELIVERY
    }
}

/*
 * Builds and shows a centred two-button popup about a coupon, whose title and coupon image depend
 * on whether it was already issued. The launcher inflates the layout and builds the holder, which
 * fills the texts and wires both buttons. It then wraps the holder in a DialogPlus, stores that in
 * the holder's i and shows it. Each button calls its TwoButtonListener method and then dismisses
 * through i, so i must be set before any click.
 */
package app.ui.phonecertify

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenvarel.R
import com.orhanobut.dialogplus.DialogPlus

class CouponIssuedDialog(
    activity: AppCompatActivity,
    view: View,
    issued : Boolean,
    listener : TwoButtonListener,
) : DialogContentHolder(view) {

    /** The shown dialog; the buttons dismiss it. */
    lateinit var i: DialogPlus

    init {
        with(view) {
            val tvTitle : TextView = findViewById(R.id.tvTitle)
            val tvContent : TextView = findViewById(R.id.tvContent)
            val ivCoupon : ImageView = findViewById(R.id.iv_coupon)
            val tvCancel : TextView = findViewById(R.id.tv_cancel)
            val tvConfirm : TextView = findViewById(R.id.tv_confirm)

            // A true issued selects the already-received title; false selects the just-received
            // one.
            tvTitle.text = if (issued) {
                "쿠폰을 이미 받았어요!"
            } else {
                "쿠폰을 받았어요!"
            }
            tvContent.text = "마이페이지 > 쿠폰함에서\n" +
                    "받은 쿠폰을 확인 할 수 있어요."
            tvCancel.text = "닫기"
            tvConfirm.text = "쿠폰함 가기"
            // The coupon image is shown only for a new issue and hidden when issued is true.
            ivCoupon.visibility = if (issued) View.GONE else View.VISIBLE

            tvCancel.setOnClickListener(
                TwoButtonCloseClickListener(
                    closeListener = listener,
                    dialog = this@CouponIssuedDialog,
                )
            )

            tvConfirm.setOnClickListener(
                TwoButtonConfirmClickListener(
                    confirmListener = listener,
                    dialog = this@CouponIssuedDialog,
                )
            )
        }
    }

    object CouponIssuedDialogLauncher {
        fun show(
            baseActivity: AppCompatActivity,
            issued : Boolean,
            listener : TwoButtonListener,
        ) : DialogPlus {
            val couponIssuedView = LayoutInflater.from(baseActivity)
                .inflate(
                    R.layout.dialog_event_coupon_two_button,
                    null,
                )

            val dialogHolder = CouponIssuedDialog(
                activity = baseActivity,
                view = couponIssuedView,
                issued = issued,
                listener = listener
            )

            // Because setCancelable is false, back press and outside touches do not close the
            // popup, so only the two buttons dismiss it.
            val dialogPlus = DialogPlus.newDialog(baseActivity)
                .setContentHolder(dialogHolder)
                .setGravity(Gravity.CENTER)
                .setMargin(80, 100, 80, 100)
                // transparent, so only the popup's own layout shows
                .setContentBackgroundResource(android.R.color.transparent)
                .setCancelable(false)
                .setExpanded(false)
                .setInAnimation(R.anim.popup_dialog_present)
                .setOutAnimation(R.anim.popup_dialog_dismiss)
                .create()

            // i can only be set here, because the holder had to exist before setContentHolder. It
            // is set before show() so that clicks never read an uninitialised i.
            dialogHolder.i = dialogPlus
            dialogPlus.show()

            return dialogPlus
        }
    }

    /**
     * The confirm button calls onConfirm and the cancel button calls close, each before the dialog
     * is dismissed.
     */
    interface TwoButtonListener {
        fun onConfirm()
        fun close()
    }
}

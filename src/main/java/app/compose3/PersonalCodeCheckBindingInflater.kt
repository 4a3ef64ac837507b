/*
 * Inflates the bottom_dialog_personalcode_check layout and builds its binding only after
 * confirming that every required child id is present. The lookups run in a fixed order, and each
 * success moves i on to the next id. The first failed lookup ends the chain, and the resource name
 * of the id i still holds goes into a NullPointerException. Only the confirm button, the close
 * icon, the line view and the root are handed to the binding. The other views are checked for
 * presence only.
 */
package app.compose3

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.BottomDialogPersonalcodeCheckBinding
import com.zenvarel.R
import kr.co.fenlerex.core.widget.button.BdsButton

/**
 * As a plain function from LayoutInflater to binding, this object can be passed to the
 * bottom-sheet base class as its inflater.
 */
object PersonalCodeCheckBindingInflater :
    (LayoutInflater) -> BottomDialogPersonalcodeCheckBinding {

    override fun invoke(inflater: LayoutInflater): BottomDialogPersonalcodeCheckBinding {

        // With a null root and attachToRoot false, the layout's own root view is returned and is
        // not attached to any parent.
        val view = inflater.inflate(R.layout.bottom_dialog_personalcode_check, null, false)

        // Holds the id of the first required child that is missing
        var i = R.id.btn_confirm
        // The order of these checks decides which id is reported when several views are missing.
        val button = ViewBindings.findChildViewById<BdsButton>(view, i)
        if (button != null) {
            i = R.id.cl_root
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, i) != null) {
                i = R.id.cl_title_container
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, i) != null) {
                    i = R.id.iv_close
                    val icon = ViewBindings.findChildViewById<ImageView>(view, i)
                    if (icon != null) {
                        i = R.id.tv_content1
                        if (ViewBindings.findChildViewById<TextView>(view, i) != null) {
                            i = R.id.tv_content2
                            if (ViewBindings.findChildViewById<TextView>(view, i) != null) {
                                i = R.id.tv_line
                                val line = ViewBindings.findChildViewById<View>(view, i)
                                if (line != null) {
                                    i = R.id.tv_title
                                    if (ViewBindings.findChildViewById<TextView>(view, i) != null) {
                                        i = R.id.tv_title1
                                        if (ViewBindings.findChildViewById<TextView>(view, i) != null) {
                                            i = R.id.tv_title2
                                            if (ViewBindings.findChildViewById<TextView>(view, i) != null) {
                                                // If the inflated root is not a ConstraintLayout,
                                                // this cast throws a ClassCastException rather than
                                                // the missing-view error.
                                                return BottomDialogPersonalcodeCheckBinding(
                                                    view as ConstraintLayout, button, icon, line
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Here i holds the id whose lookup failed. For example, if tv_content1 is absent, the
        // message names tv_content1.
        val resourceName = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

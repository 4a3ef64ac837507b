package app.ui.phonecertify

import android.view.View
import com.orhanobut.dialogplus.Holder
import com.orhanobut.dialogplus.ViewHolder

/**
 * A content holder over a ViewHolder that is not a ViewHolder itself: DialogPlus puts its own click
 * listener over every button of a ViewHolder's view, so the holder's own listeners would never run.
 */
open class DialogContentHolder(view: View) : Holder by ViewHolder(view)

/*
 * Binds a privacy-agreement row. Tapping the text toggles its selected state and reports the new
 * value, while tapping the icon asks the navigator to show the collection-agreement page. onBind
 * only writes the callbacks and the selected flag; the click listeners are set once in onViewBound
 * and read the holder's fields when clicked, so a rebind changes their behavior without
 * registering new listeners.
 */
package app.epoxy.item

import android.view.ViewParent
import app.bridge2.LoginCallback
import app.extension.setDelayedClickListener
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.zenvarel.R
import com.zenvarel.app.base.database.table.AppVersionPreferences
import com.zenvarel.databinding.EpoxyItemPrivacyAgreeBinding
import core.base.BindingEpoxyModel
import core.base.ViewBindingHolder
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.epoxy.item.PrivacyAgreeModel.PrivacyAgreeHolder

@EpoxyModelClass(layout = R.layout.epoxy_item_privacy_agree)
abstract class PrivacyAgreeModel : BindingEpoxyModel<PrivacyAgreeHolder>() {

    @EpoxyAttribute
    var navigator: LoginCallback? = null

    @EpoxyAttribute
    @JvmField
    var onAgreeChanged: ((Boolean) -> Unit)? = null

    /** The agreement the row shows when bound, e.g. into a view made after the user agreed. */
    @EpoxyAttribute
    @JvmField
    var isAgreed: Boolean = false

    override fun inflateHolder(parent: ViewParent?): PrivacyAgreeHolder {
        return PrivacyAgreeHolder()
    }

    /**
     * Copying into the holder lets the listeners attached once in onViewBound use this model's
     * callbacks.
     */
    override fun onBind(holder: PrivacyAgreeHolder) {
        holder.onAgreeChanged = onAgreeChanged
        holder.navigator = navigator
        holder.viewBinding.tvPrivacyAgree.isSelected = isAgreed
    }

    override fun onUnbind(holder: PrivacyAgreeHolder) {
    }

    class PrivacyAgreeHolder : ViewBindingHolder<EpoxyItemPrivacyAgreeBinding>(EpoxyItemPrivacyAgreeBinding::bind), KoinComponent {
        var onAgreeChanged: ((Boolean) -> Unit)? = null
        var navigator: LoginCallback? = null
        /**
         * The preferences are resolved lazily, on the first icon click.
         */
        val koinLazy = inject<AppVersionPreferences>()

        override fun onViewBound() {
            // The view's selected flag shows the agreement; each bind sets it from isAgreed.
            viewBinding.tvPrivacyAgree.setDelayedClickListener {
                viewBinding.tvPrivacyAgree.run{
                    // The flip happens before the callback, so a row that was not selected reports
                    // true.
                    isSelected = !isSelected
                }
                onAgreeChanged?.invoke(viewBinding.tvPrivacyAgree.isSelected)
            }
            viewBinding.ivPrivacyAgree.setDelayedClickListener {
                // Passes the URL stored under "payment_cancel_personal_info_url", or the given
                // default when the key is absent, together with the localized agreement title.
                navigator?.onLoginFailed(
                    koinLazy.value.prefs.getString("payment_cancel_personal_info_url",""),
                    viewBinding.root.context.getString(R.string.order_privacy_collect_agree_title)
                )
            }
        }
    }
}

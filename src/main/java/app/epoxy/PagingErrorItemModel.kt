/*
 * Epoxy model for the retry row shown when loading another page fails. onBind passes the retry
 * callback to the holder and writes the error message, adding the code in brackets when there is
 * one.
 */
package app.epoxy

import android.view.ViewParent
import app.model.ApiResult
import com.zenvarel.R
import core.base.BindingEpoxyModel

public abstract class PagingErrorItemModel internal constructor() : BindingEpoxyModel<PagingErrorItemHolder>() {
    /**
     * Must be assigned before the first bind, otherwise reading it in onBind throws.
     */
    public lateinit var errorData: ApiResult.Error
    
    @JvmField
    public var onRetryClick: (() -> Unit)? = null
    
    override fun getDefaultLayout(): Int = R.layout.item_paging_error_retry
    
    public override fun inflateHolder(parent: ViewParent?): PagingErrorItemHolder = PagingErrorItemHolder()
    
    public override fun onBind(holder: PagingErrorItemHolder) {
        // Reassigned on every bind so a recycled holder retries with the current model's callback.
        holder.onRetryClick = this@PagingErrorItemModel.onRetryClick
        with(holder.viewBinding) {
            errorData.code.let { code ->
                tvErrorMessage.apply {
                    // With a message of Timeout and a code of 504 the text becomes Timeout [504].
                    // Without a code only the message is shown.
                    if (code != null) {
                        text = "${errorData.message} [${errorData.code}]"
                    } else {
                        text = errorData.message.toString()
                    }
                }
            }
        }
    }
    
    public override fun onUnbind(holder: PagingErrorItemHolder) {
    }
}

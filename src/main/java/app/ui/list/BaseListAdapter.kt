/*
 * A RecyclerView adapter base for lists with one row layout. Subclasses supply view holder
 * creation, binding, and identity and content comparisons. The comparisons reach an
 * AsyncListDiffer through an internal ItemCallback, and the diff results come back to this adapter
 * as change notifications. Item count and binding read the items field, which submitList replaces
 * at once, while the differ works out the changes separately.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<T : Any, VH : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<VH>() {

    /**
     * Forwards both DiffUtil checks to the abstract methods, so subclasses define equality without
     * writing their own ItemCallback.
     */
    private val callback = object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) =
            this@BaseListAdapter.areItemsTheSame(oldItem, newItem)

        override fun areContentsTheSame(oldItem: T, newItem: T) =
            this@BaseListAdapter.areContentsTheSame(oldItem, newItem)
    }

    /**
     * AdapterListUpdateCallback(this) turns each computed diff into notifyItem calls on this
     * adapter.
     */
    val differ: AsyncListDiffer<T> =
        AsyncListDiffer<T>(AdapterListUpdateCallback(this), AsyncDifferConfig.Builder(callback).build())

    /**
     * Null until the first submitList, and getItemCount reports 0 while it is null.
     */
    var items: List<T>? = null

    init {
        setHasStableIds(false)
    }

    /**
     * Marks the RecyclerView as fixed-size, so item changes do not make it re-measure its own
     * bounds.
     */
    final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.setHasFixedSize(true)
    }

    final override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
    }

    final override fun onBindViewHolder(holder: VH, position: Int) {
        items?.get(position)?.let { bindItem(holder, it, position) }
    }

    final override fun getItemCount(): Int = items?.size ?: 0

    /**
     * Returns the layout id as the view type. getLayoutId takes no position, so every row shares
     * one type.
     */
    final override fun getItemViewType(position: Int): Int {
        return getLayoutId()
    }

    /**
     * For example, going from 3 to 5 items clears the differ and then applies all 5. Going from 3
     * to 3 different items is diffed item by item through the callbacks.
     */
    fun submitList(list: List<T>) {
        items = list
        // A change in size clears the differ first so the new list is applied in full
        if (list.size != differ.currentList.size) differ.submitList(null)
        differ.submitList(items)
    }

    /**
     * Inflates getLayoutId() without looking at viewType, which only ever carries that same id.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context)
            .inflate(getLayoutId(), parent, false)
        return createViewHolder(view)
    }

    abstract fun createViewHolder(view: View): VH

    abstract fun bindItem(holder: VH, item: T, position: Int)

    abstract fun areItemsTheSame(oldItem: T, newItem: T): Boolean
    abstract fun areContentsTheSame(oldItem: T, newItem: T): Boolean

    /** The one row layout. */
    abstract val itemLayoutId: Int

    open fun getLayoutId(): Int = itemLayoutId
}

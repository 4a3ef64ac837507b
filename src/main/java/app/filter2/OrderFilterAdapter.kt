/*
 * Backs a list of sort options for a product filter. The option rows are chosen once, at
 * construction, from the filter's type, and each row shows a radio mark and a styled title that
 * reflect the matching flag in the shared ProductFilter. Tapping a row mutates that same
 * ProductFilter in place, clearing the previous order and setting the tapped option, then hands it
 * to onStateChanged. Each ViewHolder attaches its click listener once and reads the row's option
 * at click time, so bind must run before a click has any effect.
 */
package app.filter2

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.extension.setDelayedClickListener
import app.filter.FilterType
import app.filter.ProductFilter
import com.zenvarel.R

class OrderFilterAdapter(
    private val context: Context,
    private val state: ProductFilter,
    private val onFilterSelected: (String) -> Unit,
    private val onStateChanged: (ProductFilter) -> Unit,
    private val onReset: () -> Unit
) : BaseAdapter() {


    /**
     * Built once from typeFilter; later changes to typeFilter do not rebuild the rows.
     */
    private val filterArrayList: ArrayList<FilterType> = run {
        val list = ArrayList<FilterType>()

        val hotDealType = state.orderFilter.typeFilter
        when (hotDealType) {
            // Type 4 is caught here before the inner when, so it yields an empty list and getCount
            // returns 0.
            4 -> {
                // No sort options for this type
            }
            else -> {
                // Add order is display order; the page type's ordinal (type - 1) picks the rows: kinds 1
                // and 2 put POP_2 first, kind 6 puts REG first.
                when (hotDealType - 1) {
                    // Types 2 and 3 give 1 and 2 here.
                    1, 2 -> {
                        list.add(FilterType.POP_2)
                        list.add(FilterType.REG)
                        list.add(FilterType.LOW_1)
                        list.add(FilterType.REVIEW)
                    }
                    6 -> {
                        list.add(FilterType.REG)
                        list.add(FilterType.POP_2)
                        list.add(FilterType.LOW_1)
                        list.add(FilterType.REVIEW)
                    }
                    // Type 6 gives 5, the only case with no POP, REG or LOW rows.
                    5 -> {
                        list.add(FilterType.RECENT)
                        list.add(FilterType.OLD)
                        list.add(FilterType.HIGH_SCORE)
                        list.add(FilterType.LOW_SCORE)
                    }
                    // Type 5 gives 4: three rows, RECENT_BOOKMARK, POP_2, LOW_1.
                    4 ->{
                        list.add(FilterType.RECENT_BOOKMARK)
                        list.add(FilterType.POP_2)
                        list.add(FilterType.LOW_1)
                    }
                    else -> {
                        // Any other type, e.g. 1 (giving 0) or 9 (giving 8), gets POP_1 rather
                        // than POP_2, with REVIEW before LOW_1.
                        list.add(FilterType.POP_1)
                        list.add(FilterType.REG)
                        list.add(FilterType.REVIEW)
                        list.add(FilterType.LOW_1)
                    }
                }
            }
        }
        list
    }

    override fun getItem(position: Int): FilterType {
        return filterArrayList[position]
    }

    override fun getItemId(p0: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        return filterArrayList.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Recycled rows keep the ViewHolder stored in their tag; new rows get one created and
        // stored there. The bind call below then rewrites it for this position.
        val convertView = convertView ?: run {
            val view = LayoutInflater.from(context).inflate(R.layout.lv_item_filter, null)
            val holder = ViewHolder(view)
            view.tag = holder
            view
        }

        (convertView.tag as ViewHolder).bind(getItem(position))
        return convertView
    }

    /**
     * Sets the radio's selected state and the title's colour and weight: the first colour and bold
     * when bind is true, the second colour and normal weight otherwise.
     */
    private fun bindCheckState(viewHolder: ViewHolder, bind: Boolean) {
        viewHolder.radioView.isSelected = bind

        val intColor = Color.parseColor(if (bind) "#121212" else "#5B6166")
        viewHolder.titleView.apply {
            setTextColor(intColor)
            if (bind) {
                setTypeface(viewHolder.titleView.typeface, Typeface.BOLD)
            } else {
                // setTypeface with NORMAL would keep a bold face left by an earlier selected
                // binding of this recycled row, so a non-bold face is derived with
                // Typeface.create.
                setTypeface(Typeface.create(viewHolder.titleView.typeface, Typeface.NORMAL))
            }
        }
    }

    /**
     * Holds a row's views and the option currently bound to it; the click listener is installed
     * once per inflated view.
     */
    private inner class ViewHolder(convertView: View) {
        val titleView: TextView
        val radioView: ImageView

        init {
            titleView = convertView.findViewById(R.id.tv_title)
            radioView = convertView.findViewById(R.id.iv_radio)

            // Runs for whichever option is bound at click time. It clears the order with reset()
            // and sets one flag, except for popular rows, which use resetToPopular. The mutated
            // object is the same one the adapter holds, so bind reads the new flags when rows are
            // next drawn.
            convertView.setDelayedClickListener {
                when (filter) {
                    FilterType.POP_2,  FilterType.POP_1 -> {
                        state.orderFilter.resetToPopular()
                    }
                    FilterType.REG -> {
                        state.orderFilter.reset()
                        state.orderFilter.isReg = true
                    }
                    FilterType.REVIEW -> {
                        state.orderFilter.reset()
                        state.orderFilter.isReview = true
                    }
                    FilterType.RECOMMEND -> {
                        state.orderFilter.reset()
                        state.orderFilter.isRecommend = true
                    }
                    FilterType.LOW_1, FilterType.LOW_2 -> {
                        state.orderFilter.reset()
                        state.orderFilter.isLow = true
                    }
                    FilterType.DAILY -> {
                        state.orderFilter.reset()
                        state.orderFilter.isDaily = true
                    }
                    FilterType.WEEKLY -> {
                        state.orderFilter.reset()
                        state.orderFilter.isWeekly = true
                    }
                    FilterType.RELEVANCE -> {
                        state.orderFilter.reset()
                        state.orderFilter.isRelevance = true
                    }
                    FilterType.RECENT_BOOKMARK -> {
                        state.orderFilter.reset()
                        state.orderFilter.isRecentBookmark = true
                    }
                    FilterType.HIGH -> {
                        state.orderFilter.reset()
                        state.orderFilter.isHigh = true
                    }
                    FilterType.RECENT -> {
                        state.orderFilter.reset()
                        state.orderFilter.isRecent = true
                    }
                    FilterType.OLD -> {
                        state.orderFilter.reset()
                        state.orderFilter.isOld = true
                    }
                    FilterType.HIGH_SCORE -> {
                        state.orderFilter.reset()
                        state.orderFilter.highScore = true
                    }
                    FilterType.LOW_SCORE -> {
                        state.orderFilter.reset()
                        state.orderFilter.lowScore = true
                    }
                    else -> {

                    }
                }
                // onFilterClick is onStateChanged once bind has run; before any bind, filter and
                // onFilterClick are both null, so a click falls through the when and calls
                // nothing.
                onFilterClick?.invoke(state)
            }
        }

        /**
         * These start as null after init runs; the click lambda reads them only when clicked, by
         * which time getView has called bind.
         */
        private var filter: FilterType? = null
        private var onDismiss: (() -> Unit)? = null
        private var onFilterClick: ((ProductFilter) -> Unit)? = null
        private var onTextChanged: ((String) -> Unit)? = null


        /**
         * Called from getView for every display, so a recycled row switches to the new option and
         * callbacks before it is shown.
         */
        fun bind(filterType: FilterType) {
            this.onTextChanged = onFilterSelected
            this.onFilterClick = onStateChanged
            this.filter = filterType
            this.titleView.text = filterType.label
            this.onDismiss = onReset

            // POP_1 and POP_2 share isPop, and LOW_1 and LOW_2 share isLow, so both rows of a pair
            // show the same mark.
            when (filterType) {
                FilterType.POP_2,  FilterType.POP_1 -> {
                    bindCheckState(this, state.orderFilter.isPop)
                }
                FilterType.REG -> {
                    bindCheckState(this, state.orderFilter.isReg)
                }
                FilterType.REVIEW -> {
                    bindCheckState(this, state.orderFilter.isReview)
                }
                FilterType.RECOMMEND -> {
                    bindCheckState(this, state.orderFilter.isRecommend)
                }
                FilterType.LOW_1, FilterType.LOW_2 -> {
                    bindCheckState(this, state.orderFilter.isLow)
                }
                FilterType.DAILY -> {
                    bindCheckState(this, state.orderFilter.isDaily)
                }
                FilterType.WEEKLY -> {
                    bindCheckState(this, state.orderFilter.isWeekly)
                }
                FilterType.RELEVANCE -> {
                    bindCheckState(this, state.orderFilter.isRelevance)
                }
                FilterType.RECENT_BOOKMARK -> {
                    bindCheckState(this, state.orderFilter.isRecentBookmark)
                }
                FilterType.HIGH -> {
                    bindCheckState(this, state.orderFilter.isHigh)
                }
                FilterType.RECENT -> {
                    bindCheckState(this, state.orderFilter.isRecent)
                }
                FilterType.OLD -> {
                    bindCheckState(this, state.orderFilter.isOld)
                }
                FilterType.HIGH_SCORE -> {
                    bindCheckState(this, state.orderFilter.highScore)
                }
                FilterType.LOW_SCORE -> {
                    bindCheckState(this, state.orderFilter.lowScore)
                }
                else -> {

                }
            }
        }
    }
}

/*
 * Builds a Material TabLayout whose tabs each carry an inflated item_tabs_main title view,
 * coloured by brand and restyled on selection. The init block reads brand, spacing type and text
 * size from attributes, sets the indicator and text colours, pads the tab strip and registers a
 * selection listener. addTab attaches the title view, shrinks titles that wrap, and for spacing
 * type ordinals 1 and 3 sizes every tab to its title through applyTabParams. The plain setters
 * only change fields read by later addTab, applyTabParams or selection calls, so they take effect
 * only for work done after them.
 */
package kr.co.fenlerex.core.widget.tabs

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.zenvarel.R
import design.BrandType
import design.TabsSpacing
import res.StyleableAttrs
import app.extension.DimenUtils

class BdsTabsMain(context: Context, attrs: AttributeSet?) :
    TabLayout(context, attrs, 0) {
    /**
     * Pixel margin applyTabParams puts on the inner sides of each tab; addTab recomputes it for
     * spacing ordinal 1, otherwise it stays 0 or the value from setTabSideMargin.
     */
    private var tabSideMargin = 0
    private var brand: BrandType = BrandType.BRANDI_LOGO
    private var primaryColor: Int = ContextCompat.getColor(context, R.color.brandi_primary100)
    private var tabsMainType: TabsSpacing = TabsSpacing.EVENLY
    /**
     * Title size in dp, as later passed with COMPLEX_UNIT_DIP; 0 means not given and is replaced
     * by a default in init.
     */
    private var tabTextSize: Float = 0f

    init {
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.BdsTabsMain)
        try {
            // Codes not matching any BrandType fall back to BRANDI_LOGO, just as unknown spacing
            // codes fall back to EVENLY.
            brand = typedArray.getInt(1, 0).let { code -> BrandType.values().firstOrNull { it.code == code } ?: BrandType.BRANDI_LOGO }
            tabsMainType = typedArray.getInt(2, 0).let { code -> TabsSpacing.values().firstOrNull { it.code == code } ?: TabsSpacing.EVENLY }
            // getDimension returns pixels, so dividing by density gives dp: 42px at density 3
            // becomes 14. If a read above throws, the size stays 0 and the default below applies.
            tabTextSize = typedArray.getDimension(0, 0f) / context.resources.displayMetrics.density
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            typedArray.recycle()
        }
        // brand types are matched by ordinal
        primaryColor = when (brand.ordinal) {
            0 -> ContextCompat.getColor(context, R.color.brandi_primary100)
            1 -> ContextCompat.getColor(context, R.color.hiver_primary100)
            2 -> ContextCompat.getColor(context, R.color.selpi_primary100)
            else -> throw NoWhenBranchMatchedException()
        }
        setSelectedTabIndicatorColor(primaryColor)
        tabRippleColor = null
        setSelectedTabIndicatorHeight(DimenUtils.dpToPx(context, 2f))
        setTabTextColors(ContextCompat.getColor(context, R.color.gray100), primaryColor)
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        if (tabTextSize == 0f) {
            // spacing types with ordinals 0 and 2 default to the smaller text size
            tabTextSize = when (tabsMainType.ordinal) {
                0, 2 -> 14f
                else -> 16f
            }
        }
        val padding = DimenUtils.dpToPx(context, 16f)
        // The first child is the strip holding the tab views; this 16dp side padding is the 16dp
        // counted twice when addTab works out the free width.
        val layout: View? = getChildAt(0)
        layout?.setPadding(padding, 0, padding, 0)
        // Only selection matters, because setTabTextStyle restyles every tab in one pass and so
        // also resets the previously selected title.
        val tabSelectionListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) setTabTextStyle(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        }
        addOnTabSelectedListener(tabSelectionListener)
    }

    /**
     * Styles each tab's tv_title by position: the one at selectedPosition turns bold in
     * primaryColor, all others get the default typeface and gray100. Tabs with no custom view or
     * no tv_title are skipped by the null-safe calls.
     */
    private fun setTabTextStyle(selectedPosition: Int) {
        val tabContainer = getChildAt(0) as ViewGroup
        val tabCount = tabContainer.childCount
        for (i in 0 until tabCount) {
            val tab = getTabAt(i)
            val tabView: View? = tab?.customView
            val textView = tabView?.findViewById<TextView>(R.id.tv_title)
            if (i == selectedPosition) {
                textView?.setTypeface(textView.getTypeface(), Typeface.BOLD)
                textView?.setTextColor(primaryColor)
            } else {
                textView?.setTypeface(Typeface.DEFAULT)
                textView?.setTextColor(ContextCompat.getColor(textView.context, R.color.gray100))
            }
        }
    }

    /**
     * The tab is added first so tabCount and the strip already include it when its title is built
     * and measured.
     */
    override fun addTab(tabMain: TabLayout.Tab) {
        super.addTab(tabMain)
        val tabView = LayoutInflater.from(context).inflate(R.layout.item_tabs_main, null)
        val labelText: TextView = tabView.findViewById(R.id.tv_title)
        labelText.text = tabMain.text
        labelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tabTextSize)
        // The first tab added is the one TabLayout selects, but any selection callback from
        // super.addTab runs before customView is attached below, so the selected look is set here.
        if (tabCount == 1) {
            labelText.setTextColor(primaryColor)
            labelText.setTypeface(Typeface.DEFAULT_BOLD)
        }
        // Runs once, on the first draw, when lineCount is known: a 16dp title that wraps is
        // redrawn at 14dp.
        labelText.viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    labelText.viewTreeObserver.removeOnPreDrawListener(this)
                    if (labelText.lineCount > 1) {
                        labelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tabTextSize - 2f)
                    }
                    return true
                }
            })
        tabMain.customView = tabView
        // spacing types are matched by ordinal: 1 spreads the tabs over the screen width, 3 only fits them to their titles
        when (tabsMainType.ordinal) {
            1 -> {
                // Sums the natural title widths (measure(0, 0) leaves both sizes unspecified),
                // plus 3dp for the first and last tab and 6dp for each inner one.
                var totalTabWidth = 0
                for (j in 0 until tabCount) {
                    val tab = getTabAt(j)
                    val tabStrip = getChildAt(0) as ViewGroup
                    val tabView = tabStrip.getChildAt(j)
                    if (tab != null) {
                        val textView = ArrayList<View>()
                        tabView.findViewsWithText(
                            textView,
                            tab.text,
                            View.FIND_VIEWS_WITH_TEXT
                        )
                        for (view in textView) {
                            if (view is TextView) {
                                view.measure(0, 0)
                                totalTabWidth += view.measuredWidth
                                if (j == 0 || j == tabCount - 1) totalTabWidth += DimenUtils.dpToPx(context, 3f)
                                else totalTabWidth += DimenUtils.dpToPx(context, 6f)
                                view.gravity = Gravity.CENTER_VERTICAL
                            }
                        }
                    }
                }
                // Splits the width left after titles and 32dp of padding over both sides of every
                // tab, in integer pixels: at 1080px, density 3 and three 200px titles the total is
                // 636, so (1080 - 636 - 96) / 3 / 2 = 58. Each addTab redoes this, so the last tab
                // added sets the final value.
                tabSideMargin =
                    ((DimenUtils.screenWidth(context) - totalTabWidth) - DimenUtils.dpToPx(context, 16f) * 2) / tabCount / 2
                if (tabSideMargin < 0) tabSideMargin = 0
                applyTabParams()
            }
            3 -> applyTabParams()
        }
    }

    /**
     * Sets each tab view to its title's measured width plus 6dp, with tabSideMargin on both sides
     * except the outer edges of the first and last tab, so neighbours sit 2 × tabSideMargin apart.
     * A tab that getTabAt returns null for gets width 0.
     */
    fun applyTabParams() {
        for (counter in 0 until tabCount) {
            val tabMain = getTabAt(counter)
            val tabBar = getChildAt(0) as ViewGroup
            val tabItem = tabBar.getChildAt(counter)
            var titleWidth = 0;
            if (tabMain != null) {
                val labelViews = ArrayList<View>()
                tabItem.findViewsWithText(
                    labelViews,
                    tabMain.text,
                    View.FIND_VIEWS_WITH_TEXT
                )
                for (labelView in labelViews) {
                    if (labelView is TextView) {
                        labelView.measure(0, 0)
                        titleWidth = labelView.measuredWidth
                        labelView.gravity = Gravity.CENTER_VERTICAL
                    }
                }
                titleWidth += DimenUtils.dpToPx(context, 6f)
            }
            val itemLayout = LinearLayout.LayoutParams(titleWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            itemLayout.marginEnd = if (counter == tabCount - 1) 0 else tabSideMargin
            itemLayout.marginStart = if (counter == 0) 0 else tabSideMargin
            itemLayout.gravity = Gravity.CENTER_VERTICAL
            tabItem.layoutParams = itemLayout
            tabItem.setPadding(0, tabItem.paddingTop, 0, tabItem.paddingBottom)
            requestLayout()
        }
    }

    /**
     * Colours the backgrounds of the title TextViews found by their text, not of the tab views
     * holding them; tabs added later are left as they are.
     */
    fun setBdsItemBackgroundColor(color: Int) {
        for (counter in 0 until tabCount) {
            val tabMain = getTabAt(counter)
            val tabBar = getChildAt(0) as ViewGroup
            val tabItem = tabBar.getChildAt(counter)
            if (tabMain != null) {
                val labelViews = ArrayList<View>()
                tabItem.findViewsWithText(
                    labelViews,
                    tabMain.text,
                    View.FIND_VIEWS_WITH_TEXT
                )
                for (labelView in labelViews) {
                    if (labelView is TextView) {
                        labelView.setBackgroundColor(color)
                    }
                }
            }
        }
    }

    /**
     * Read by the next addTab; the default text size chosen in init still follows the old type.
     */
    fun setTabsMainType(type: TabsSpacing) {
        tabsMainType = type
    }

    /**
     * Used by later addTab and selection styling; the indicator and tab text colours set in init
     * keep the old colour.
     */
    fun setPrimaryColor(color: Int) {
        primaryColor = color
    }

    fun setTabSideMargin(sideMargin: Int) {
        tabSideMargin = sideMargin
    }

    /**
     * Applies only to tabs added afterwards, including their 2dp shrink when a title wraps.
     */
    fun setTabTextSize(textSize: Float) {
        tabTextSize = textSize
    }

    // the listener is not kept
    var listener: Listener?
        get() = null
        set(value) {}

    interface Listener {}
}

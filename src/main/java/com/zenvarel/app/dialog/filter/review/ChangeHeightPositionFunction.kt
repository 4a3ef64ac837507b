package com.zenvarel.app.dialog.filter.review

import app.epoxy.item.RangeBarEpoxyItem

/** The height range bar's listener: hands the chosen (min, max) positions on to [onChange]. */
class ChangeHeightPositionFunction(private val onChange: (Int, Int) -> Unit) : (Int, Int) -> Unit {
    override fun invoke(minPosition: Int, maxPosition: Int) = onChange(minPosition, maxPosition)
}

/** `onRangeChanged(viewModel::changeHeightPosition)`: the range bar's listener as a plain function. */
fun RangeBarEpoxyItem.onRangeChanged(onChange: (Int, Int) -> Unit): RangeBarEpoxyItem =
    onRangeChanged(ChangeHeightPositionFunction(onChange))

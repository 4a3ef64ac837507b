package app.epoxy.item

import com.jaygoo.widget.RangeSeekBar

/** Sets the thumbs to whole steps (the height range bar counts in steps 0..16). */
fun RangeSeekBar.g(left: Int, right: Int) = g(left.toFloat(), right.toFloat())

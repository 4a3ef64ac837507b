// Stand-in for RangeSeekBar's range listener (com.jaygoo.widget.OnRangeChangedListener, shrunk to
// vk.a_2 in the app; the library is served by no Maven registry here). Called by the RangeSeekBar
// stand-in: c on every change of the thumbs, b when a drag starts, a when it ends.
package vk

interface a_2 {
    fun c(min: Float, max: Float, isFromUser: Boolean)

    fun a()

    fun b()
}

/*
 * Supplies Int.MAX_VALUE as TimeSaleItemsSection's pager page count.
 */
package app.history.ui

object MaxIntProvider : () -> Int {
    override fun invoke(): Int = Int.MAX_VALUE
}

/*
 * Returns Int.MAX_VALUE, which TimeSaleListSection passes as its pager page count.
 */
package app.history.ui

object MaxIntValueProvider : () -> Int {
    override fun invoke(): Int = Int.MAX_VALUE
}

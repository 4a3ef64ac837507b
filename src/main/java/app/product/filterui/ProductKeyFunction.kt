/*
 * Builds a row key from the index alone and ignores the list.
 */
package app.product.filterui

import kotlin.jvm.functions.Function2

object ProductKeyFunction : Function2<Int, List<Any?>, String> {
    override fun invoke(intValue: Int, list: List<Any?>): String = "Product$intValue"
}

/*
 * Ignores the incoming map and returns the map captured at construction, the same instance.
 */
package app.order.payment

internal class FixedAmountMapMapper(private val discountAmounts: HashMap<String, Double>) : Function1<HashMap<String, Double>, HashMap<String, Double>> {
    override fun invoke(p1: HashMap<String, Double>): HashMap<String, Double> {
        return discountAmounts
    }
}

/*
 * Wraps a function as an RxJava consumer, and every kind value forwards the value to action
 * unchanged.
 */
package app.cart

import io.reactivex.rxjava3.functions.Consumer as ResultConsumer

public class ConsumerAdapter(public val kind: Int, public val action: (Any) -> Unit) : ResultConsumer<Any> {
    public override fun accept(value: Any) {
        when(kind) {
        0 -> action(value)
        else -> action(value)
        }
    }
}

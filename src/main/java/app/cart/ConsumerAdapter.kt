package app.cart

import app.rx.ResultConsumer

public class ConsumerAdapter(public val kind: Int, public val action: (Any) -> Unit) : ResultConsumer {
    public override fun accept(value: Any) {
        // Both branches call action the same way, so kind does not change the result.
        when(kind) {
        0 -> action(value)
        else -> action(value)
        }
    }
}

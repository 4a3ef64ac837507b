package app.orderer

import g2.f0_2

/**
 * Passes every value to callback unchanged, with no filtering.
 */
class ValueForwarder(
    val callback: (f0_2) -> Unit,
) : (f0_2) -> Unit {

    override fun invoke(value: f0_2) {
        callback(value)
    }
}

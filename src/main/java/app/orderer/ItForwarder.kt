package app.orderer

import g2.f0_2

/**
 * Passes every value to callback unchanged, with no filtering.
 */
class ItForwarder(
    val callback: (f0_2) -> Unit,
) : (f0_2) -> Unit {

    override fun invoke(it: f0_2) {
        callback(it)
    }
}

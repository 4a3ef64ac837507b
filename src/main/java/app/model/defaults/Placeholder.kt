package app.model.defaults

import app.customtabs.CouponFromProductViewModel

class Placeholder : Comparable<Placeholder> {

    companion object {
        init {
            // Reading the field makes sure its class is initialized first.
            CouponFromProductViewModel.state
        }
    }

    /**
     * Every instance compares equal, so a sorted set keeps only one.
     */
    override fun compareTo(other: Placeholder): Int {
        return 0
    }
}

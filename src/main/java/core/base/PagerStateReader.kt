/*
 * Function object that returns pagerState.i() fresh on every call.
 */
package core.base

import e0.m0_2

class PagerStateReader(private val pagerState: m0_2) : () -> Any? {
    override fun invoke(): Any? {
        return pagerState.i()
    }
}

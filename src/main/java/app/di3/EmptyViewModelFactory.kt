/*
 * Returns a new EmptyViewModel on every invoke, built with no constructor arguments.
 */
package app.di3

import app.empty.EmptyViewModel
import kotlin.jvm.functions.Function2
import r00.a_2
import u00.d_2

object EmptyViewModelFactory : Function2<d_2, a_2, EmptyViewModel> {
    override fun invoke(p1: d_2, p2: a_2): EmptyViewModel =
        EmptyViewModel()
}

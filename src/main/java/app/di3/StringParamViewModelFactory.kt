/*
 * Builds a PasswordViewModel from a String taken from p2.b and a ReviewApi returned by p1.a. The
 * String is evaluated first, so when it is absent b_2 is thrown and p1.a is never called.
 */
package app.di3

import app.inquiry.data.ReviewApi
import app.model.response.DensityUtils
import app.password.PasswordViewModel
import kotlin.jvm.functions.Function2
import n00.b_2
import r00.a_2
import u00.d_2

object StringParamViewModelFactory : Function2<d_2, a_2, PasswordViewModel> {
    override fun invoke(p1: d_2, p2: a_2): PasswordViewModel =
        PasswordViewModel(
            p2.b<String>(String::class)
                ?: throw b_2(DensityUtils.appendClassName(String::class.java, StringBuilder("No value found for type '"), '\'')),
            p1.a<ReviewApi>(null, ReviewApi::class, null)
        )
}

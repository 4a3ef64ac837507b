package app.di3

import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.inquiry.data.ReviewApi
import app.model.response.DensityUtils
import app.password.PasswordViewModel
import kotlin.jvm.functions.Function2

object StringParamViewModelFactory : Function2<Scope, ParametersHolder, PasswordViewModel> {
    /**
     * The String must come through p2, and if p2.b yields null, b_2 is thrown with a "No value
     * found for type" message.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): PasswordViewModel =
        PasswordViewModel(
            p2.getOrNull<String>(String::class)
                ?: throw DefinitionParameterException(DensityUtils.appendClassName(String::class.java, StringBuilder("No value found for type '"), '\'')),
            p1.get<ReviewApi>(ReviewApi::class, null, null)
        )
}

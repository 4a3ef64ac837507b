/*
 * Collects introFlow to its end, ignoring each value it emits.
 */
package app.intro

import kotlinx.coroutines.flow.collect

internal class CreateMetaTaskCoroutine(private val viewModel: IntroViewModel) {
    suspend operator fun invoke() {
        viewModel.introFlow.collect()
    }
}

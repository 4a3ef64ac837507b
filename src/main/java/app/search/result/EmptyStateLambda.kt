/*
 * Returns SearchEffect.Idle on every call, with no input or state.
 */
package app.search.result

object EmptyStateLambda : Function0<SearchEffect> {
    override fun invoke(): SearchEffect = SearchEffect.Idle
}

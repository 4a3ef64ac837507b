/*
 * Does nothing when invoked; the empty-state item uses it as its click callback.
 */
package app.home.ranking

internal object NoOpCallback: () -> Unit {
    override fun invoke() { }
}

package app.compose

/**
 * What a filter bar's header reports: how many filters are set. [prepare] brings the count up to
 * date before [count] is read.
 */
interface ItemState {
    fun prepare()

    fun count(): Int
}

package app.relocation

import e1.d_2

/**
 * This is evaluated only when invoked, so the bounds come from the coordinates at that moment, not
 * at construction.
 */
internal class RequesterLookup(

    private val rect: d_2?,
    private val requester: RelocationRequesterNode

) : () -> d_2? {

    // Falls back to the node's full bounds when no rectangle was given.
    override fun invoke(): d_2? {
        return rect ?: requester.getAttachedCoordinates()?.let { coords ->
            bk.i_2.f(e1.c_2.b, o2.k_2.b(coords.a()))
        }
    }
}

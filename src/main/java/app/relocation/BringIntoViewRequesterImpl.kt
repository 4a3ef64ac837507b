/*
 * Holds the RelocationRequesterNode objects handed to it by those nodes on attach, and on
 * bringIntoView passes each node with attached coordinates to a relocation handler along with the
 * requested rectangle.
 */
package app.relocation

import app.compose2.p1_2
import e1.d_2
import p0.f_2

internal class BringIntoViewRequesterImpl : BringIntoViewRequester {

    /**
     * Starts from a 16-slot array of nulls; RelocationRequesterNode calls o and b on it from
     * onAttach and onDetach.
     */
    val requesters = f_2(arrayOfNulls<RelocationRequesterNode>(16))

    override suspend fun bringIntoView(rect: d_2?) {

        val vector = requesters
        val size = vector.c
        if (size <= 0) {
            return
        }
        val content = vector.a
        var index = 0

        // Ask the parent of every attached requester node to bring it into view, one after another.
        do {
            val node = content[index] as RelocationRequesterNode

            // Falls back to the node's own DefaultRelocationHandler when the requester local
            // yields null for this node.
            val handler = p1_2.a(node, RelocationLocals.relocationRequesterLocal) ?: node.relocationHandler

            node.getAttachedCoordinates()?.let {
                handler.bringChildIntoView(it, RequesterLookup(rect, node))
            }

            index++
        } while (index < size)
    }
}

/*
 * Base Modifier.Node for the relocation code: it stores whatever coordinates w receives, hands
 * them out only while r() on them returns true, and gives every node a DefaultRelocationHandler
 * built on itself.
 */
package app.relocation

import androidx.compose.ui.Modifier
import app.compose2.p1_2
import s1.o_2
import t1.f_2
import t1.i_2
import u1.h_2
import u1.x0_2
import u1.z_2

internal abstract class RelocationNode : Modifier.Node(), f_2, z_2, h_2 {

    var layoutCoordinates: o_2? = null
    /**
     * Built once per node at construction; BringIntoViewRequesterImpl uses it when no handler
     * comes from the requester local.
     */
    val relocationHandler = DefaultRelocationHandler(this)

    override fun j0(): b4.c_2 {
        return t1.b_2.b
    }

    final override fun w(coordinates: x0_2) {
        layoutCoordinates = coordinates
    }

    final override fun g(size: Long) {

    }

    // Only hands out the coordinates while they are still attached.
    fun getAttachedCoordinates(): o_2? {
        return layoutCoordinates?.let {
            if (it.r()) it else null
        }
    }

    /**
     * Resolves locals through the same p1_2.a helper that BringIntoViewRequesterImpl uses.
     */
    final override fun <T> r(modifierLocal: i_2<T>): T {
        return p1_2.a(this, modifierLocal)
    }
}

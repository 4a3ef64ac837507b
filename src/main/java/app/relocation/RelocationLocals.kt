/*
 * Local read for a RelocationHandler; its default lambda yields null.
 */
package app.relocation

import cc.y_2

internal object RelocationLocals {

    val relocationRequesterLocal = y_2.y { null as RelocationHandler? }
}

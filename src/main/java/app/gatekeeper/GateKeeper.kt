/*
 * Holds a named boolean flag as an immutable pair.
 */
package app.gatekeeper

data class GateKeeper(
    val name: String,
    val value: Boolean
)

/*
 * Requester node that ties itself to a BringIntoViewRequesterImpl when attached.
 */
package app.relocation

internal class RelocationRequesterNode(

    var requester: BringIntoViewRequester

) : RelocationNode() {

    override fun onAttach() {

        // Calls o before b on the list, and only does so for BringIntoViewRequesterImpl; any other
        // requester type is left alone.
        if (requester is BringIntoViewRequesterImpl) {
            (requester as BringIntoViewRequesterImpl).requesters.o(this)
        }
        if (requester is BringIntoViewRequesterImpl) {
            (requester as BringIntoViewRequesterImpl).requesters.b(this)
        }
    }

    /**
     * Reads the current requester, so if it is reassigned while the node is attached, o runs on
     * the new requester's list.
     */
    override fun onDetach() {
        if (requester is BringIntoViewRequesterImpl) {
            (requester as BringIntoViewRequesterImpl).requesters.o(this)
        }
    }
}

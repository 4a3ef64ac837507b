/*
 * Posts a LinkClickTask with the owner, type, value and binding to the event web view, so it runs
 * later on the UI thread.
 */
package app.epoxy.item

import app.databinding.EventBinding

class ResultPoster(
    private val binding: EventBinding,
    private val owner: OrderItemModel
) : (String, String) -> Unit {
    override fun invoke(type: String, value: String) {
        binding.eventWebView.post(
            LinkClickTask(
                owner,
                type, value, binding
            )
        )
    }
}

package app.epoxy.item.web

/**
 * What the event row's web view hands its page's script events to (EventWebView.postJavaScriptHandler):
 * an event (type, value) is posted as path = type, no event name, data = value.
 */
interface JsEventPoster : (String, String) -> Unit {
    fun post(path: String?, event: String?, data: String?)

    override fun invoke(type: String, value: String) = post(type, null, value)
}

package app.page.qna

/**
 * What a tap on a Q&A item's action asks for: the writer deletes their own question, anyone else
 * reports it.
 */
enum class BaseEventHandler {
    DELETE,
    REPORT,
}

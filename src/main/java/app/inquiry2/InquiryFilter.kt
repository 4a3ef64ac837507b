package app.inquiry2

/**
 * The filter chips of My Q&A: the chip text, and the `type` value the list request sends (also the
 * tracking zone of a product tap).
 */
enum class InquiryFilter(val title: String, val apiValue: String) {
    ALL("전체", "all"),
    ANSWERED("답변완료", "answered"),
    WAITING("답변대기", "waiting");

    val key: String get() = apiValue
}

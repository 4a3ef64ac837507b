package app.model.event

/**
 * A tag tab of the curated landing lists: [value] is sent as the `progress` (or, for brand issues,
 * `sub-type`) query, [label] is the tab's text.
 */
enum class EventFilterType(val value: String, val label: String) {
    PROGRESS("progress", "진행중"),
    PLAN("plan", "오픈예정"),
    END("end", "종료"),
    CLOSED("closed", "종료"),
    ALL("all", "전체"),
    LOOK_BOOK("lookbook", "룩북"),
    SALE("sale", "세일"),
    NEW("new", "신상"),
    EVENT("event", "이벤트"),
}

package app.model

/**
 * The source of a curated landing list (the style curation screen): its ordinal picks the screen's
 * layout and tag tabs, [value] names it to the server (`landing/{value}`, the `type` of `events`
 * and of `banners/main`), and [loadType] picks which of those three calls loads it.
 */
enum class FileUpload(val value: String, val loadType: LoadType) {
    EDITION("edition", LoadType.LANDING),
    TIME_SALE("timesale", LoadType.LANDING),
    PROMOTION("promotion", LoadType.EVENTS),
    BRAND_ISSUE("brandIssue", LoadType.EVENTS),
    THEME("theme", LoadType.EVENTS),
    STYLE("styles", LoadType.EVENTS),
    POP_UP("popUp", LoadType.BANNERS);

    enum class LoadType { LANDING, EVENTS, BANNERS }
}

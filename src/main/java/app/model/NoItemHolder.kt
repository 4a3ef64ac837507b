package app.model

/**
 * What an empty list shows: a title, an image and an optional button.
 * Every field has a default, so the class can be built with no arguments.
 */
data class NoItemHolder(
    val title: String = "데이터가 없습니다.",
    val titleTopMargin: Int = 16,
    val image: Int = 0,
    val buttonText: String? = "",
    val changeHeight: Int = 0,
    val marginTop: Int = 0,
    // 0: no fixed height (half the screen is used).
    val height: Int = 0
) {
    val message: String get() = title

    val iconRes: Int get() = image
}

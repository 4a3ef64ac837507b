package app.model

/**
 * Every field has a default, so the class can be built with no arguments.
 */
data class NoItemHolderData(
    val title: String = "데이터가 없습니다.",
    val titleTopMargin: Int = 16,
    val image: Int = 0,
    val buttonText: String = "",
    val changeHeight: Int = 0,
    val marginTop: Int = 0
)

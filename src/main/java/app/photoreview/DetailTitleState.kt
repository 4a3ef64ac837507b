/*
 * Ignores its argument and always returns the fixed string in titleString.
 */
package app.photoreview

class DetailTitleState : (String) -> String {
    private val titleString = "포토리뷰 상세"
    override fun invoke(p1: String): String {
        return titleString
    }
}

package app.review3

// 인덱스의 항목을 조회한 뒤 항상 null을 반환한다.


internal class ListItemGetFunction(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Throws IndexOutOfBoundsException for a bad index; the element itself is discarded.
        items[index]
        return null
    }
}

package app.compose.common

/**
 * The first page of a looping banner pager over [size] banners: the middle of the endless page
 * range, on a page that shows the first banner (page % size == 0). One banner or none starts at 0.
 */
fun initialPageOf(size: Int): Int {
    if (size <= 1) return 0
    val middle = Int.MAX_VALUE / 2
    return middle - middle % size
}

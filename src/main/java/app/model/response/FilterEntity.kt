package app.model.response

/**
 * One option of the old product-list filter as FiltersItemDao reads it back from its table.
 */
class FilterEntity(var order: Int) {
    var id: String? = null
    var name: String? = null
    var enName: String? = null
    var imageUrl: ImageUrl? = null
}

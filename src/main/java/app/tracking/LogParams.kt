package app.tracking

/** What a product's list log carries besides the product. */
object LogParams {
    /** The section of a screen a product was shown in, by the name the logs give it. */
    data class Section(val name: String)
}

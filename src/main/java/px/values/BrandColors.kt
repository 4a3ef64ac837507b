package px.values

import px.BrandColors as Palette

/** The product card's text colours of px.BrandColors as packed longs (Color.value), for Java. */
object BrandColors {
    @JvmField
    val defaultText: Long = Palette.defaultText.value.toLong()

    @JvmField
    val productNameText: Long = Palette.productNameText.value.toLong()

    @JvmField
    val salePercentText: Long = Palette.salePercentText.value.toLong()

    @JvmField
    val soldOutText: Long = Palette.soldOutText.value.toLong()
}

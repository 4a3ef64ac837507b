package app.model.product

/**
 * A product as the product lists show it (ItemSorting.OptionGroup is one).
 */
interface ProductItem

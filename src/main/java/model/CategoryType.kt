package model

/** What a category chip of a product list stands for: a category, or a period of a ranking. */
enum class CategoryType { CATEGORY, PERIOD }

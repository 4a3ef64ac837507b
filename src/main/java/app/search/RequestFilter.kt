package app.search

/** The request parameters under the name the identity requests give [ProductQuery]. */
typealias RequestFilter = ProductQuery

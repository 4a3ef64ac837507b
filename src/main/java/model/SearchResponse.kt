package model

import app.model.response.ProductListDataWithTotalCount

/** The answer of a product search (search/products/{word}). */
object SearchResponse {
    /** Its data: totals, products and the stores found. */
    typealias Result = ProductListDataWithTotalCount.DataBean
}

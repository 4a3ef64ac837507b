package app.coupon.pager2

import app.search.ProductQuery

/** The page size of a query ("limit"; 0 when unset). */
var ProductQuery.limit: Int
    get() = params["limit"]?.toIntOrNull() ?: 0
    set(value) {
        setLimit(value)
    }

/** The number of items already loaded ("offset"; 0 when unset, which drops the key). */
var ProductQuery.offset: Int
    get() = params["offset"]?.toIntOrNull() ?: 0
    set(value) {
        setOffset(value)
    }

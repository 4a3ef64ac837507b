package app.model.response

/** The liked products answer (users/self/bookmarks/products): products with their category groups. */
typealias ProductListResponse = ProductBookMarkListData

package app.storedetail.sellers

/** The store home's state under the name its sticky header gives it. */
typealias StoreDetailState = State

package app.cache

/** The event row reads the measurement holder under this name (it is cache.CashHolderProvider). */
typealias CashHolderProvider = cache.CashHolderProvider

package rr

/** The event web view writes its content height through this name (it is cache.CashHolderProvider). */
typealias CashHolderProvider = cache.CashHolderProvider

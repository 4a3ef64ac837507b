package util

/** Kotlin callers only: Java (BrandiNoItemEpoxyItem) can't see a typealias. */
typealias ColorUtils = app.util.ColorUtils

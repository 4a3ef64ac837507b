package filterpage

/** The section the filter sheet opens at. */
typealias FilterTarget = app.filter.dialog.FilterCategory

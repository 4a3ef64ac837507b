package core.ui

import app.model.NoItemHolder

/** The empty view of a list (its title first), as the order detail page names it. */
typealias EmptyViewInfo = NoItemHolder

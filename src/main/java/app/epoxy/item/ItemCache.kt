/*
 * Holds scroll positions and offsets, a selected width and tag, and a screen centre; every field
 * defaults to zero or null.
 */
package app.epoxy.item

import app.model.response.EventBodyData

data class ItemCache(
    val scrollPosition: Int = 0,
    val computeHorizontalScrollOffset: Int = 0,
    val selectedItemWidth: Int = 0,
    val selectedTag: EventBodyData.DataBean.TagBean? = null,
    val centerOfScreen: Int = 0
)

/*
 * Serializable wrapper whose all list defaults to empty when absent from input.
 */
package app.model.response

import kotlinx.serialization.Serializable

@Serializable
data class CategoryFilterDataBean(
    val all:MutableList<CategoryFilterBean> = mutableListOf()
) {
    override fun toString() = "DataBean(all=$all)"
}

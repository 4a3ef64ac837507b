/*
 * Holds a share button's label and its link target, parsed from JSON.
 */
package com.zenvarel.module

data class ButtonData(
    val title: String,
    val link: LinkData
)

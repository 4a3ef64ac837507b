/*
 * Holds the two font weights a tab uses, depending on whether it is selected.
 */
package app.tabs

import f2.z_2

data class TabFontWeight(val selectedFontWeight: z_2 = z_2.V, val unSelectedFontWeight: z_2 = z_2.D)

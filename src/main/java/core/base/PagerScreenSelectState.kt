/*
 * Wraps a pager page's selected flag as observable Compose state.
 */
package core.base

import androidx.compose.runtime.State

data class PagerScreenSelectState(val isSelected: State<Boolean>) :ViewState

/*
 * Returns a modifier derived from the given modifier and an alignment.
 */
package app.compose2;

import app.compose.Alignment;

public interface ModifierProvider {
    androidx.compose.ui.e_2 modify(androidx.compose.ui.e_2 modifier, Alignment alignment);

}

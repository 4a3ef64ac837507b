/*
 * Declares two modifier builders: one applies padding by an amount, optionally symmetric, and one
 * applies a vertical alignment.
 */
package app.compose2;

import app.compose.BiasAlignment;

public interface ComposeModifierFactory {
    androidx.compose.ui.e_2 padding(androidx.compose.ui.e_2 modifier, float amount, boolean symmetric);

    androidx.compose.ui.e_2 alignModifier(androidx.compose.ui.e_2 modifier, BiasAlignment.Vertical alignment);
}

package app.overlay

import v0.a_2
import v0.b_2

/**
 * Composable lambda singletons for the three content slots.
 */
object ComposableSlots {

    /**
     * Start-padded row around optional content.
     */
    val paddedContent: a_2 = b_2.c(-732452754, PaddedContentLambda, false)

    /**
     * Animated visibility wrapper for a title, driven by a progress value.
     */
    val progressBar: a_2 = b_2.c(621347175, ProgressBarLambda, false)

    /**
     * Full-width row whose children come from the given content lambda.
     */
    val columnContent: a_2 = b_2.c(-432055144, ColumnLambda, false)
}

package app.overlay

import eu.n_2
import v.i_2

/**
 * Content of the animated visibility container; invokes [content] with its own change flags
 * taken from [flags].
 */
class AnimatedContentLambda(
    val flags: Int,
    val content: Function2<o0.j_2, Int, Unit>,
) : n_2<i_2, o0.j_2, Int, Unit> {

    override fun P(scope: i_2, composer: o0.j_2, changed: Int) {
        // Shifts title's bits down to the lowest group; 256 shr 6 and 14 = 4.
        val mask = flags shr 6 and 14
        content.invoke(composer, mask)
    }
}

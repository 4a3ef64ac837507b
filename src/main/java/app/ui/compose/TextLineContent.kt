/*
 * Draws a single line of text through StyledText, passing the text and two colours and leaving
 * every other argument empty or zero.
 */
package app.ui.compose

class TextLineContent(
    val text: String?,
    val textColor: Long,
    val backgroundColor: Long,
    val changedFlags: Int
) : (o0.j_2, Int) -> Unit {
    override fun invoke(composer: o0.j_2, changed: Int) {

        if ((changed and 0xb == 2) && composer.s()) {
            composer.x()
        } else {
            // The shifts move three slots of changedFlags into the first, third and fifth slots,
            // where text, textColor and backgroundColor sit. Bits 22-24 go to 1-3, bits 25-27 to
            // 7-9, and bits 16-18 to 13-15.
            StyledText(
                this.text,
                null,
                textColor,
                0L,
                backgroundColor,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                null,
                false,
                false,
                composer,
                (changedFlags shr 21 and 14 or (changedFlags shr 18 and 896) or (changedFlags shr 3 and 57344)),
                0,
                524266
            )
        }
    }
}

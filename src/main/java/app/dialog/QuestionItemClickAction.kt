/*
 * Click handler for a question row: reads the holder's current adapter position, looks up that
 * row's type in the owner's list and forwards it to the owner's onItemClick.
 */
package app.dialog

/**
 * 뷰홀더 클릭 동작
 *
 * @property holder - [QuestionViewHolder]
 */
class QuestionItemClickAction(
    private val owner: QuestionAdapter,
    private val holder: QuestionViewHolder,
) : () -> Unit {
    override fun invoke() {
        val adapterPosition = holder.adapterPosition
        val questionType = owner.currentList[adapterPosition] ?: QuestionDialogFragment.QuestionType.USAGE
        owner.onItemClick(questionType)
    }
}

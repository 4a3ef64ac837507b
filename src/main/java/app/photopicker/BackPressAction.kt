/*
 * Forwards a back press to the activity that hosts the screen's fragment.
 */
package app.photopicker

class BackPressAction(private val host:PhotoPickerScreen) : () -> Unit{
    override fun invoke(){
        host.fragment.requireActivity().onBackPressed()
    }
}

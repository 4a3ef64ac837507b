/*
 * State update that swaps the Boolean for a fixed value, whatever the current one is.
 */
package app.photopicker

class SelectedFlagUpdate(private val selected: Boolean) : (Boolean) -> Boolean{
    override fun invoke(current:Boolean):Boolean{
        return selected
    }
}

package app.password

import app.mvi.FragmentEventViewModel

/**
 * The withdrawal page is the member web's own; this view model only backs the screen that shows
 * it, with nothing to load or page.
 */
class UnregisterViewModel : FragmentEventViewModel() {

    override fun isComposeViewModel(): Boolean = true

    override fun loadData() {
        enableMoreToLoad(false)
    }
}

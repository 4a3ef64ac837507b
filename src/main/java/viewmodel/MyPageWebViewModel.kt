package viewmodel

import app.mvi.FragmentEventViewModel

/**
 * The My page web page is the member web's own; this view model only backs the fragment that
 * shows it, with nothing to load or page.
 */
class MyPageWebViewModel : FragmentEventViewModel() {
    override fun loadData() {
        enableMoreToLoad(false)
    }
}

package webview

import app.mvi.FragmentEventViewModel

/** The in-app web page's view model: the page shows the web site it is given and loads nothing itself. */
class WebViewModel : FragmentEventViewModel()

package viewmodel

import app.mvi.FragmentEventViewModel

/**
 * The maintenance notice's view model: the notice reads its times from the intent and loads
 * nothing.
 */
class MaintenanceViewModel : FragmentEventViewModel()

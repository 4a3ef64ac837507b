package core.base

import kotlinx.coroutines.flow.FlowCollector

/*To proceed with general UI event*/
class EventCollector(private val viewModel: BaseMviViewModel) :
    FlowCollector<ViewEvent> {

    /**
     * General events are handled by the view model's shared event handler.
     */
    override suspend fun emit(value: ViewEvent) {
        viewModel.run { _handleEvents(value) }
    }
}

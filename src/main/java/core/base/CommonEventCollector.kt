package core.base

import kotlinx.coroutines.flow.FlowCollector

/*To proceed with common UI event*/
class CommonEventCollector(private val viewModel: BaseMviViewModel) :
    FlowCollector<ViewEvent> {
    /**
     * Common events go through the same handler as general events.
     */
    override suspend fun emit(value: ViewEvent) {
        viewModel.run { _handleEvents(value) }
    }
}

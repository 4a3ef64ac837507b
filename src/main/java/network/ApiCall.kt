package network

import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowCollector

/**
 * One API request as a cold flow: collecting it runs [block], which emits the request's
 * ApiResult. The repository interfaces return it and the view models collect it.
 */
class ApiCall<T>(private val block: suspend FlowCollector<T>.() -> Unit) : AbstractFlow<T>() {
    override suspend fun collectSafely(collector: FlowCollector<T>) {
        collector.block()
    }
}

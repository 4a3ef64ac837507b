package core.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.b0_2
import kotlinx.coroutines.delay

// 等待 timeoutMillis 后，把 data 的当前值写入 target
suspend fun debounceLiveDataJob(timeoutMillis: Long, target: b0_2<Any?>, data: LiveData<Any?>) {
    // If the coroutine is cancelled during the wait, nothing is read or written. The value is read
    // only after the wait, so the latest value wins.
    delay(timeoutMillis)
    target.j(data.d())
}

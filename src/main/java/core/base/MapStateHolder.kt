/*
 * Keeps a map as two snapshot-state maps: the current map that readers see while enabled, and a
 * snapshot copy. When the holder is re-enabled, the current map is refilled from the snapshot.
 */
package core.base

import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * 使用两份 SnapshotStateMap 分别保存当前映射和快照映射
 */
class MapStateHolder<K, V>(initialValue: Map<K, V>, enabledFlow: StateFlow<Boolean>?, scope: CoroutineScope) :
    ObservableState<Map<K, V>, SnapshotStateMap<K, V>>(enabledFlow, scope) {
    val currentMap = SnapshotStateMap<K, V>().apply { putAll(initialValue) }
    val snapshotMap = SnapshotStateMap<K, V>().apply { putAll(initialValue) }

    override fun onEnabledChanged(enabled: Boolean) {
        this.enabled = enabled
        // 当变为启用状态时，用快照映射替换当前映射
        if (enabled) (currentMap as SnapshotStateMap<K, V>?)?.apply {
            clear()
            putAll(snapshotMap)
        }
    }

    fun current(): Any = currentMap

    fun snapshot(): Any = snapshotMap
}

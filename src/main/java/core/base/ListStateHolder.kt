package core.base

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * 使用两份 SnapshotStateList 分别保存当前列表和快照列表
 */
class ListStateHolder<T>(initialValue: List<T>, enabledFlow: StateFlow<Boolean>?, scope: CoroutineScope) : ObservableState<List<T>, SnapshotStateList<T>>(enabledFlow,scope){
    val currentList = SnapshotStateList<T>().apply {
        addAll(initialValue)
    }
    val snapshotList = SnapshotStateList<T>().apply {
        addAll(initialValue)
    }

    override fun onEnabledChanged(enabled: Boolean) {
        this.enabled = enabled
        // 当变为启用状态时，用快照列表替换当前列表
        if (enabled) {
            // The list is cleared and refilled in place, so readers holding this instance keep it
            // and see the new contents.
            // ObservableState's init already collects a set selection flow (at once on the main
            // thread), before the lists below exist; they then start equal, with nothing to refill.
            (currentList as SnapshotStateList<T>?)?.apply {
                clear()
                addAll(snapshotList)
            }
        }
    }

    fun current(): Any = currentList

    /**
     * 根据 watcher 的 enabled 状态返回相应的列表
     * @param valueOwner 拥有此状态的对象，如果是 BaseMviViewModel 则按启用状态选择，否则返回当前列表
     * @return 拥有者启用状态时返回当前列表，否则返回最后同步的快照列表
     */
    fun resolveList(valueOwner : Any) : List<T> {
        // Non-MVI owners always get the current list, even while disabled, when it no longer
        // follows assignments.
        return (if (valueOwner is BaseMviViewModel) (if (enabled) current() else snapshot()) as List<T>
        else currentList).toList()
    }

    fun snapshot(): Any = snapshotList
}

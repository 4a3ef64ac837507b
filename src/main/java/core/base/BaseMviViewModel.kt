package core.base

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * 기본 Mvi 뷰 모델
 */
abstract class BaseMviViewModel : BaseComposePagedViewModel() {

    /**
     * 현재 화면에 렌더링되는 데이터 상태
     */
    private val _state: ViewState by lazy { initialState() }

    /**
     * [sendEvent] 로 전달되는 일반 이벤트 스트림
     */
    private val _event = MutableSharedFlow<ViewEvent>()


    /**
     * [sendCommonEvent] 로 전달되는 UI 공통 이벤트 스트림
     */
    private val _commonEvent = MutableSharedFlow<ViewEvent>()

    /**
     * [sendEffect] 로 전달되는 일회성 부수 효과 스트림
     */
    private val _effect = MutableSharedFlow<DeliveryEffectMarker>()

    private val effect: Flow<DeliveryEffectMarker> = _effect

    /**
     * [sendCommonEffect] 로 전달되는 상태와 독립적인 공통 부수 효과 스트림
     */
    private val _commonEffect = MutableSharedFlow<DeliveryEffectMarker>()

    private val commonEffect: Flow<DeliveryEffectMarker> = _commonEffect

    /**
     * ViewModel 개체의 초기화를 수행
     */
    init {
        // Both collectors are started here, so they must exist before any send call. This block
        // must stay below the flow properties: initializers run in declaration order, and a
        // collector started on an unassigned flow fails.
        subscribeToEvents()
        subscribeToCommonEvents()
    }

    /**
     * 현재 화면 상태를 나타내는 상태 객체 반환
     */
    abstract fun initialState(): ViewState

    /**
     * 현재 화면에 대한 사용자 동작 또는 이벤트에 응답하는 메서드이고<br>
     * 이것들은 반드시 재정의 되어야 합니다.
     *
     * @param event 뷰의 인텐트
     */
    abstract fun handleEvents(event: ViewEvent)

    /**
     * 공통 이벤트를 공통 효과로 변환한 뒤 [handleEvents] 로 전달
     *
     * @param event
     */
    internal fun _handleEvents(event: ViewEvent) {

        /**
         * 화면 로드시 동작 처리
         */
        if (event is ScreenEvent.ScreenLoadEvent) {
            // Screen-load selection is recorded before the subclass sees the event in
            // handleEvents.
            pagerScreenSelectState.isSelected.sendState(event.value)
        }

        /**
         * 사용자 이벤트 처리
         */
        if (event is UiEvent) {
            // Shared UI events become common effects here. The subclass still receives every event
            // afterwards, including these.
            when (event) {

                is UiEvent.IdleEvent -> {
                    when (event) {
                        is UiEvent.IdleEvent.IdleState -> {
                            // The UI layer reacts to common effects, so the ViewModel never holds
                            // a UI reference.
                            sendCommonEffect(IdleEffect.Idle)
                        }
                    }
                }

                /**
                 * 메시지 처리
                 */
                is UiEvent.ToastEvent -> {
                    when (event) {

                        /**
                         * 토스트 메세지 처리
                         */
                        is UiEvent.ToastEvent.ToastMessage -> {
                            sendCommonEffect(ToastEvent.ToastMessage(event.message))
                        }
                    }
                }

                /**
                 * 네비게이션 처리
                 */
                is UiEvent.NavigationEvent -> {
                    when (event) {

                        /**
                         * 액티비티 네비게이션 처리
                         */
                        is UiEvent.NavigationEvent.ActivityNavigation -> {
                            sendCommonEffect(NavCommand.ActivityCommand(event.intent))
                        }

                        /**
                         * 액티비티 결과 네비게이션 처리
                         */
                        is UiEvent.NavigationEvent.ActivityResultNavigation -> {
                            sendCommonEffect(
                                NavCommand.ActivityResultCommand(
                                    event.intent,
                                    event.requestCode
                                )
                            )
                        }

                        /**
                         * 프래그먼트 네비게이션 처리
                         */
                        is UiEvent.NavigationEvent.FragmentNavigation -> {
                            sendCommonEffect(NavCommand.FragmentCommand(event.navContainer))
                        }
                    }
                }

                /**
                 * 클립 처리
                 */
                is UiEvent.ClipEvent -> {
                    when (event) {

                        /**
                         * 클립 컨텐츠 처리
                         */
                        is UiEvent.ClipEvent.ContentClip -> {
                            sendCommonEffect(ClipEvent.ContentClip(event.clipData))
                        }
                    }
                }

                is UiEvent.ToastEvent -> {
                    when (event) {

                        is UiEvent.ToastEvent.ToastMessage -> {
                            sendCommonEffect(ToastEvent.ToastMessage(event.message))
                        }
                    }
                }
            }
        }

        // Runs for every event, whether or not it matched a common branch above.
        handleEvents(event)

    }

    /**
     * [_event] 스트림을 구독하여 일반 이벤트를 처리
     */
    private fun subscribeToEvents() {
        // These SharedFlows have no replay or buffer, so an event emitted with no active collector
        // is lost. Subscribing in init closes that gap for events.
        viewModelScope.launch { _event.collect(EventCollector(this@BaseMviViewModel)) }
    }

    /**
     * [_commonEvent] 스트림을 구독하여<br>
     * 다른 UI 컨트롤러 또는 요소에 의해 공유되는 이벤트를 처리
     */
    private fun subscribeToCommonEvents() {
        viewModelScope.launch { _commonEvent.collect(CommonEventCollector(this@BaseMviViewModel)) }
    }

    /**
     * 일반 이벤트 전달
     *
     * @param event
     */
    fun sendEvent(event: ViewEvent) {
        // Emitting inside a coroutine lets non-suspending callers send. The caller returns before
        // the event is handled.
        viewModelScope.launch { _event.emit(event) }
    }

    /**
     * Send common UI event UI 관련 공통 기능 처리
     * **Note:** 애플리케이션에서 ViewModel 계층은 UI에 대한 참조를 보유하면 안되므로 공통 UI 관련 기능을 핸들하려면
     *           [_commonEvent] Flow 객체를 활용해야함
     * @param event
     */
    fun sendCommonEvent(event: ViewEvent) {
        viewModelScope.launch { _commonEvent.emit(event) }
    }

    /**
     * 일회성 데이터를 사용하여 클라이언트 코드와 통신하기 위해 부수 효과를 보내는 데 사용됩니다.<br>
     * 효과는 호출 시점에 바로 생성됩니다.
     *
     * @param effect
     */
    fun sendEffect(effect: () -> DeliveryEffectMarker) {
        // The lambda runs now, on the caller's thread, so any state it reads is captured at call
        // time, not when the emit coroutine runs.
        val value = effect()
        viewModelScope.launch { _effect.emit(value) }
    }

    /**
     * 일회성 데이터를 사용하여 클라이언트 코드와 통신하기 위해 부수 효과를 보내는 데 사용됩니다.
     *
     * @param effect
     */
    fun sendEffect(effect: DeliveryEffectMarker) {
        // With no collector on this flow, emit completes at once and the effect is dropped.
        viewModelScope.launch { _effect.emit(effect) }
    }

    /**
     * 클라이언트 코드와 일회성 데이터로 통신하기 위해 공통 부수 효과를 보내는 데 사용됩니다.<br>
     * 효과는 호출 시점에 바로 생성됩니다.
     *
     * @param effect
     */
    fun sendCommonEffect(effect: () -> DeliveryEffectMarker) {
        val value = effect()
        viewModelScope.launch { _commonEffect.emit(value) }
    }

    /**
     * 클라이언트 코드와 일회성 데이터로 통신하기 위해 공통 부수 효과를 보내는 데 사용됩니다.
     *
     * @param effect
     */
    fun sendCommonEffect(effect: DeliveryEffectMarker) {
        viewModelScope.launch { _commonEffect.emit(effect) }
    }

    /**
     * 부수 효과 스트림을 요청한 타입으로 반환
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : DeliveryEffectMarker> effect(): Flow<T> = effect as Flow<T>

    /**
     * 공통 부수 효과 스트림을 요청한 타입으로 반환
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : DeliveryEffectMarker> commonEffect(): Flow<T> = commonEffect as Flow<T>

    /**
     * 현재 값에 [block] 을 적용한 결과로 상태 홀더의 값을 갱신
     */
    infix fun <T> ObservableState2<T>.sendState(block: (T) -> T) {
        // Reads and then writes with no lock, so two concurrent updates can lose one result.
        assignValue(block(value()))
    }

    /*상태 홀더의 현재 값 접근할 때 사용하는 값*/
    fun <T> ObservableState2<T>.value(): T = valueFor(this@BaseMviViewModel)

    /*
     * The same operations in their call form with the holder as the first argument, as many
     * screens and coroutines of the app call them.
     */
    @JvmName("sendStateOf")
    fun <T> sendState(holder: ObservableState2<T>, block: (T) -> T) = holder.sendState(block)

    @JvmName("valueOf")
    fun <T> value(holder: ObservableState2<T>): T = holder.value()

    @JvmName("sendListStateOf")
    fun <T> sendState(holder: ListStateHolder<T>, block: (List<T>) -> List<T>) = holder.sendState(block)

    @JvmName("listValueOf")
    fun <T> value(holder: ListStateHolder<T>): List<T> = holder.value()

    // The same reads under the other names the app's screens and view models give them.
    fun <T> currentValue(holder: ObservableState2<T>): T = holder.value()

    fun <T> currentValue(holder: ListStateHolder<T>): List<T> = holder.value()

    fun <T> stateValue(holder: ObservableState2<T>): T = holder.value()

    fun <T> stateValue(holder: ListStateHolder<T>): List<T> = holder.value()

    fun <T> getStateValue(holder: ObservableState2<T>): T = holder.value()

    fun <T> getStateValue(holder: ListStateHolder<T>): List<T> = holder.value()

    fun <T> resolveState(holder: ObservableState2<T>): T = holder.value()

    fun <T> resolveState(holder: ListStateHolder<T>): List<T> = holder.value()

    @JvmName("addAllTo")
    fun <T> addAll(holder: ListStateHolder<T>, elements: Collection<T>) = holder.addAll(elements)

    @JvmName("addTo")
    fun <T> add(holder: ListStateHolder<T>, element: T) = holder.add(element)

    @JvmName("clearOf")
    fun <T> clear(holder: ListStateHolder<T>) = holder.clear()

    /**
     * [State] 가 [MutableState] 인 경우에만 현재 값에 [block] 을 적용한 결과로 갱신
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> State<T>.sendState(block: (T) -> T) {
        // A read-only State is left unchanged without any error.
        if (this is MutableState<*>) {
            this as MutableState<T>
            value = block(value)
        }
    }

    /**
     * [State] 가 [MutableState] 인 경우에만 주어진 값으로 갱신
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> State<T>.sendState(value: T) {
        if (this is MutableState<*>) {
            this as MutableState<T>
            this.value = value
        }
    }

    /**
     * 현재 목록에 [block] 을 적용한 결과로 목록 내용을 교체
     */
    infix fun <T> ListStateHolder<T>.sendState(block: (List<T>) -> List<T>) {
        // The new list is computed before anything is cleared, so block sees the full current
        // contents. For example, [a, b] with "+ c" gives [a, b, c].
        val newValue = this.resolveList(this@BaseMviViewModel).let(block)
        // The current list changes only while active, but the snapshot list is always replaced. An
        // inactive current list keeps its old contents.
        if (enabled) {
            currentList.clear()
            currentList.addAll(newValue)
        }
        snapshotList.clear()
        snapshotList.addAll(newValue)
    }

    /*상태 홀더의 현재 목록 접근할 때 사용하는 값*/
    fun <T> ListStateHolder<T>.value(): List<T> = this.resolveList(this@BaseMviViewModel)

    /**
     * 현재 맵에 [block] 을 적용한 결과로 맵 내용을 교체
     */
    infix fun <T, U> MapStateHolder<T, U>.sendState(block: (Map<T, U>) -> Map<T, U>) {
        // value() returns a copy, so block cannot alter the live maps before they are cleared.
        val newValue = value().let(block)
        if (enabled) {
            currentMap.clear()
            currentMap.putAll(newValue)
        }
        snapshotMap.clear()
        snapshotMap.putAll(newValue)
    }

    /*상태 홀더의 현재 맵 사본 접근할 때 사용하는 값*/
    fun <T, U> MapStateHolder<T, U>.value(): Map<T, U> =
        if (enabled) currentMap.toMap() else snapshotMap.toMap()

    /**
     * 목록이 [SnapshotStateList] 인 경우 [block] 으로 직접 수정하고, 아니면 예외를 던짐
     */
    fun <T> List<T>.sendState(block: (SnapshotStateList<T>) -> Unit) {

        // Changes to a plain List would not be observed by Compose, so this fails loudly instead
        // of updating silently.
        if (this !is SnapshotStateList<T>) {
            throw IllegalStateException(
                "The List used in MviViewModel must be castable to SnapshotStateList unconditionally."
            )
        }

        block(this)
    }

    /**
     * 맵이 [SnapshotStateMap] 인 경우 [block] 으로 직접 수정하고, 아니면 예외를 던짐
     */
    fun <K, V> Map<K, V>.sendState(block: (SnapshotStateMap<K, V>) -> Unit) {

        if (this !is SnapshotStateMap<K, V>) {
            throw IllegalStateException("The Map used in MviViewModel must be castable to SnapshotStateMap unconditionally.")
        }

        block(this)
    }

    /**
     * 현재 상태를 요청한 타입으로 반환
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewState> state(): T {
        // The cast is unchecked because of erasure. A wrong T fails only where the result is used
        // as that type.
        return _state as T
    }

    /*아래 목록/맵 조작은 현재 목록이 활성 상태이면 함께 반영됨*/
    fun <T> ListStateHolder<T>.add(element: T) {
        // The snapshot list always receives the change. The current list receives it only while
        // active, so the two can drift apart.
        if (enabled) currentList.add(element)
        snapshotList.add(element)
    }

    fun <T> ListStateHolder<T>.addAll(elements: Collection<T>) {
        if (enabled) currentList.addAll(elements)
        snapshotList.addAll(elements)
    }

    fun <T, U> MapStateHolder<T, U>.put(key: T, value: U) {
        if (enabled) currentMap.put(key, value)
        snapshotMap.put(key, value)
    }

    fun <T, U> MapStateHolder<T, U>.putAll(from: Map<out T, U>) {
        if (enabled) currentMap.putAll(from)
        snapshotMap.putAll(from)
    }

    /**
     * The same index is applied to both lists. If their contents have diverged, it may hit
     * different elements or throw IndexOutOfBoundsException on one of them.
     */
    fun <T> ListStateHolder<T>.add(index: Int, element: T) {
        if (enabled) currentList.add(index, element)
        snapshotList.add(index, element)
    }

    fun <T> ListStateHolder<T>.remove(element: T) {
        // Removes only the first equal element from each list. Duplicates stay.
        if (enabled) currentList.remove(element)
        snapshotList.remove(element)
    }

    fun <T> ListStateHolder<T>.removeAll(elements: Collection<T>) {
        if (enabled) currentList.removeAll(elements)
        snapshotList.removeAll(elements)
    }

    fun <T> ListStateHolder<T>.removeAt(index: Int) {
        // The current list is changed first, so if its index is out of range the snapshot list is
        // left unchanged.
        if (enabled) currentList.removeAt(index)
        snapshotList.removeAt(index)
    }

    fun <T, U> MapStateHolder<T, U>.remove(key: T) {
        if (enabled) currentMap.remove(key)
        snapshotMap.remove(key)
    }

    fun <T> ListStateHolder<T>.clear() {
        if (enabled) currentList.clear()
        snapshotList.clear()
    }

    fun <T, U> MapStateHolder<T, U>.clear() {
        if (enabled) currentMap.clear()
        snapshotMap.clear()
    }
}

package app.interaction

sealed interface Interaction : InteractionBase {
    /**
     * StartState and CancelState each hold the StopState they are paired with.
     */
    class StartState(val start: StopState) : Interaction
    class StopState : Interaction
    class CancelState(val start: StopState) : Interaction
}

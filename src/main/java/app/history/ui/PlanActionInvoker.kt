/*
 * When invoked, runs the action only if the stored filter type is PLAN.
 */
package app.history.ui

import app.model.event.EventFilterType
class PlanActionInvoker(
    private val state: EventFilterType,
    private val onPlan: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (state == EventFilterType.PLAN) onPlan()
    }
}

package core.base

/**
 * Event for a view model's pager ([BaseViewModel.sendViewPagerEvent]); view models that host a
 * pager override that call.
 */
interface ViewPagerEvent

package core.base

/**
 * One-off effects of a paged compose list ([BaseComposePagedViewModel.pagedEffect]).
 */
sealed class CouponEvents {
    /** Scroll the list back to its first item. */
    object ScrollToTop : CouponEvents()
}

package identity

import app.inquiry.data.ReviewApi
import app.mvi.FragmentEventViewModel

/**
 * The PASS verification page's view model: the page runs the verification on the web, and its
 * toasts and store links go out as common events. The member repository is the one the page's
 * callers check the result with.
 */
class IdentityViewModel(val repository: ReviewApi) : FragmentEventViewModel()

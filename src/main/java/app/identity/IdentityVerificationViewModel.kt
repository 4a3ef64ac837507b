package app.identity

/** The identity page's view model under the name its request files give it. */
typealias IdentityVerificationViewModel = PaymentViewModel

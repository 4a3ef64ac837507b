package data

/** The member repository (account, SNS links, push consent, verification, password): app.inquiry.data.ReviewApi. */
typealias MemberRepository = app.inquiry.data.ReviewApi

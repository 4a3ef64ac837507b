package args

/** The arguments a pushed page gets, under the name the identity page gives [app.bundle.BundleBuilder]. */
typealias BundleArgs = app.bundle.BundleBuilder

/*
 * Wraps ButtonContent through b_2.c with a fixed key, exposed as one shared field.
 */
package app.compose.coupon

import v0.a_2
import v0.b_2

@JvmField
val ButtonContentLambda: a_2 = b_2.c(1788833530, ButtonContent, false)

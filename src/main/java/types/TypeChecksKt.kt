/*
 * Reports whether a type, once unwrapped, is an ErrorType.
 */
package types

fun KotlinType.isErrorType(): Boolean {
    return unwrap() is ErrorType
}

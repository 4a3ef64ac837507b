/*
 * A one-argument function that ignores its Boolean input and always returns false.
 */
package app.photoreview

object FalseConstantFunction:Function1<Boolean,Boolean>{
    override fun invoke(p1: Boolean) = false

}

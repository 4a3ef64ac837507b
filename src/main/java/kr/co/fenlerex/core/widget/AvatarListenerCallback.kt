/*
 * A no-argument function object that, when invoked, reads the wrapped avatar's listener property.
 */
package kr.co.fenlerex.core.widget

internal class AvatarListenerCallback(private val avatar: BdsAvatar):
    (() -> Unit) {
    override fun invoke() {
        avatar.listener
    }
}

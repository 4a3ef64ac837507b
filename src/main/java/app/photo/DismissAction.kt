/*
 * Adapts a ConfirmListener into a no-argument function calling onConfirm.
 */
package app.photo

import app.photopicker.PhotoPickerSheet

class DismissAction(
    val action: PhotoPickerSheet.ConfirmListener
) : Function0<Unit> {
    override fun invoke() {
        action.onConfirm()
    }
}

/*
 * Each call builds a new warning-dialog effect wrapping a fresh ProductComposeViewModel made from
 * source.
 */
package delivery

class ItemsProvider(@JvmField val source: DeliveryListViewModel) :
    () -> DeliveryOrderEffect.DialogEffect.DeliveryWarningDialog {

    override fun invoke(): DeliveryOrderEffect.DialogEffect.DeliveryWarningDialog {
        return DeliveryOrderEffect.DialogEffect.DeliveryWarningDialog(
            ProductComposeViewModel(source)
        )
    }
}

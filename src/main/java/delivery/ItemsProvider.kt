package delivery

/**
 * Each call creates a new warning dialog whose result refreshes source's list.
 */
class ItemsProvider(@JvmField val source: DeliveryListViewModel) :
    () -> DeliveryOrderEffect.DialogEffect.DeliveryWarningDialog {

    override fun invoke(): DeliveryOrderEffect.DialogEffect.DeliveryWarningDialog {
        return DeliveryOrderEffect.DialogEffect.DeliveryWarningDialog(
            fragmentResultListener = RefreshListener(source)
        )
    }
}

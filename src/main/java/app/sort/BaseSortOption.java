/*
 * Abstract base that implements DeliveryEffectMarker and adds no members.
 */
package app.sort;

import core.base.DeliveryEffectMarker;

public abstract class BaseSortOption implements DeliveryEffectMarker {

}

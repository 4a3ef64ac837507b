package app.epoxy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What the no-item row runs when its button is tapped.
 */
public interface NoItemAction extends Function0<Unit> {
}

package app.epoxy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What a state row (progress, error) runs when its button is tapped.
 */
public interface ItemAction extends Function0<Unit> {
}

package app.ui.observer;

import android.database.DataSetObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs the provided action whenever the observed data set changes.
 */
public final class DataSetObserverAdapter extends DataSetObserver {

  public final Function0<Unit> action;

  public DataSetObserverAdapter(final Function0<Unit> action) {
    this.action = action;
  }

  @Override
  public final void onChanged() {
    // The superclass hook runs first. Only onChanged triggers the action, not onInvalidated.
    super.onChanged();
    this.action.invoke();
  }
}

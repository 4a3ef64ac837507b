/*
 * Adapts a no-argument Kotlin function into a RecyclerView.g_2 subclass: each overridden callback,
 * a through f, invokes that same function, so a notification triggers the shared action whatever
 * its position and count arguments.
 */
package app.ui.observer;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs the provided action whenever the observed adapter reports a data change.
 */
public final class AdapterDataObserver extends RecyclerView.g_2 {

  /**
   * The position, count and payload values are not passed on, so the action must read again
   * whatever state it needs.
   */
  public final Function0<Unit> action;

  public AdapterDataObserver(final Function0<Unit> action) {
    this.action = action;
  }

  @Override
  public final void a() {
    this.action.invoke();
  }

  @Override
  public final void b(int positionStart, int itemCount) {
    this.action.invoke();
  }

  @Override
  public final void c(int positionStart, int itemCount, Object payload) {
    this.b(positionStart, itemCount);
    this.action.invoke();
  }

  @Override
  public final void d(int positionStart, int itemCount) {
    this.action.invoke();
  }

  @Override
  public final void e(int positionStart, int itemCount) {
    this.action.invoke();
  }

  @Override
  public final void f(int positionStart, int itemCount) {
    this.action.invoke();
  }
}

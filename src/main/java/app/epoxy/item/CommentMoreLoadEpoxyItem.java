/*
 * Epoxy model bound to the epoxy_item_comment_more_load layout, with the library's debug checks
 * that the model is not changed after it joins a controller. The only field that equality and hash
 * add beyond the superclass is whether onClickListener is set.
 */
package app.epoxy.item;

import com.zenvarel.R;

public final class CommentMoreLoadEpoxyItem extends CommentMoreModel
    implements com.airbnb.epoxy.GeneratedModel<CommentMoreHolder>
{

  @Override
  public final void onVisibilityStateChanged(int visibilityState,
      CommentMoreHolder holder) {
  }

  @Override
  public final void unbind(CommentMoreHolder holder) {
    super.unbind(holder);
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, CommentMoreHolder holder, int position) {
    // Compares the model with its state when it was added, so a change made after adding surfaces
    // here before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(CommentMoreHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void addTo(com.airbnb.epoxy.EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // Registers with the controller after the superclass add, so debug validation tracks this
    // model.
    addWithDebugValidation(modelCollector);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CommentMoreLoadEpoxyItem)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CommentMoreModel that = (CommentMoreLoadEpoxyItem) o;
    // Listeners are compared only by presence, so swapping one listener for another does not count
    // as a model change.
    return (onClickListener == null) == (that.onClickListener == null);
  }

  @Override
  public final int hashCode() {
    // Adds 1 when a listener is set, matching equals, which also looks only at its presence.
    return HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + (onClickListener != null ? 1 : 0);
  }

  @Override
  public final int getDefaultLayout() {
    return R.layout.epoxy_item_comment_more_load;
  }

  @Override
  public final CommentMoreLoadEpoxyItem id(long id) {
      super.id(id);
      return this;
  }

  @Override
  public final CommentMoreLoadEpoxyItem id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public final String toString() {
    return "CommentMoreLoadEpoxyItem_{"
        + "}"
        + super.toString();
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CommentMoreHolder holder) {
  }
}

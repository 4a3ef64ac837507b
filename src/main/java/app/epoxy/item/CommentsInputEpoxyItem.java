/*
 * Describes a comment-input row in an Epoxy list whose only own setting is the onSendClick
 * callback, which receives an EditText. setOnSendClick calls onMutation and returns this for
 * chaining. equals and hashCode add only whether that callback is set to the superclass's values,
 * and the bind checks compare this hash with the state saved at addTo.
 */
package app.epoxy.item;

import com.zenvarel.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CommentsInputEpoxyItem extends CommentsInputEpoxyModel implements com.airbnb.epoxy.GeneratedModel<CommentsInputHolder> {
  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, CommentsInputHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(CommentsInputHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void addTo(com.airbnb.epoxy.EpoxyController holderFactory) {
    super.addTo(holderFactory);
    addWithDebugValidation(holderFactory);
  }

  public CommentsInputEpoxyItem useCommentsInputId() {
    // Sets a fixed string id. The superclass id call's result is dropped and this is returned, so
    // chaining keeps this type.
    id("commentsInputEpoxyItem");
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CommentsInputEpoxyItem)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CommentsInputEpoxyItem that = (CommentsInputEpoxyItem) o;
    if ((onSendClick == null) != (that.onSendClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    // A set callback adds 1 and a missing one 0, so two different non-null callbacks give the same
    // hash and pass the bind checks.
    result = result + (onSendClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Nothing appears between the braces because the callback is not printed. All other detail
    // comes from the superclass toString.
    return "CommentsInputEpoxyItem_{"
        + "}"
        + super.toString();
  }

  @Override
  public final void onVisibilityStateChanged(int position, CommentsInputHolder object) {
  }

  @Override
  public final void unbind(CommentsInputHolder holder) {
    super.unbind(holder);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int screenLeft, int screenTop, CommentsInputHolder holder) {
  }

  public CommentsInputEpoxyItem setOnSendClick(Function1<? super android.widget.EditText, Unit> onTextChanged) {
    onMutation();
    onSendClick = onTextChanged;
    return this;
  }

  @Override
  public final int getDefaultLayout() {
    return R.layout.epoxy_item_comments_input;
  }

  @Override
  public final CommentsInputEpoxyItem id(long id) {
      // Only the long overload is overridden here, so id(CharSequence) returns the superclass
      // type.
      super.id(id);
      return this;
  }
}

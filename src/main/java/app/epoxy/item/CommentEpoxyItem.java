/*
 * An Epoxy list model for one comment row, bound through a CommentModel holder and inflated from
 * the comment layout. It adds no setters: equals and hashCode read the inherited comment entity,
 * date, selected id and delete callback. addTo records the model's hash once it joins a
 * controller, and the pre- and post-bind checks compare against that hash, so Epoxy reports any of
 * those fields changing after the model is added.
 */
package app.epoxy.item;

import app.model.response.CommentsEntity;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;
import com.zenvarel.R;

public final class CommentEpoxyItem extends StoreCouponModel implements GeneratedModel<CommentModel> {

    @Override
    public final void unbind(CommentModel commentModel) {
        super.unbind(commentModel);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, CommentModel commentModel, int position) {
        // If the hash recorded in addTo differs at this point, the model was edited while the
        // controller held it, and Epoxy reports it with this message and the position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(CommentModel commentModel, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Runs after super.addTo so the recorded hash matches the state the controller holds.
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CommentEpoxyItem)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        CommentEpoxyItem commentEpoxyItem = (CommentEpoxyItem) obj;
        CommentsEntity commentsEntity = this.item;
        // Null-safe: two null entities match, but a null against a non-null does not.
        if (commentsEntity == null ? commentEpoxyItem.item != null : !commentsEntity.equals(commentEpoxyItem.item)) {
            return false;
        }
        String str = this.date;
        if (str == null ? commentEpoxyItem.date != null : !str.equals(commentEpoxyItem.date)) {
            return false;
        }
        String selectedId = this.selectedId;
        if (selectedId == null ? commentEpoxyItem.selectedId == null : selectedId.equals(commentEpoxyItem.selectedId)) {
            // Only the presence of a delete callback is compared, so swapping one callback for
            // another leaves the models equal and causes no rebind.
            return (this.onDelete == null) == (commentEpoxyItem.onDelete == null);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Seeds from the parent's hash; each later field is added and the sum multiplied by 31,
        // with a null adding 0.
        int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        CommentsEntity commentsEntity = this.item;
        result = (result + (commentsEntity != null ? commentsEntity.hashCode() : 0)) * 31;
        String date = this.date;
        result = (result + (date != null ? date.hashCode() : 0)) * 31;
        String selectedId = this.selectedId;
        // The callback adds 1 or 0, in step with equals, which also checks only whether it is
        // null.
        return (result + (selectedId != null ? selectedId.hashCode() : 0)) * 31 + (this.onDelete != null ? 1 : 0);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.epoxy_item_comment;
    }

    @Override
    public final CommentEpoxyItem id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final CommentEpoxyItem id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final String toString() {
        // The labels are fixed text: date prints as eventId and selectedId as userKeyId.
        return "CommentEpoxyItem_{commentsEntity=" + this.item + ", eventId=" + this.date + ", userKeyId=" + this.selectedId + "}" + super.toString();
    }

    @Override
    public final void onVisibilityChanged(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight, int visibleWidth, CommentModel commentModel) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, CommentModel commentModel) {
    }
}

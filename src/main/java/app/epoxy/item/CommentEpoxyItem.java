package app.epoxy.item;

import app.model.response.CommentsEntity;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;
import com.zenvarel.R;

/**
 * Comment row model; equals and hashCode cover item, date, selectedId and whether onDelete is set.
 */
public final class CommentEpoxyItem extends StoreCouponModel implements GeneratedModel<CommentModel> {

    @Override
    public final void E(CommentModel commentModel) {
    }

    @Override
    public final void y(CommentModel commentModel) {
        super.y(commentModel);
    }

    @Override
    public final void a(CommentModel commentModel, int position) {
        z(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int position, CommentModel commentModel) {
        z(position, "The model was changed during the bind call.");
    }

    @Override
    public final void d(EpoxyController controller) {
        controller.addInternal(this);
        e(controller);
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
        // item needs equals and hashCode that agree with each other, since both are used here.
        if (commentsEntity == null ? commentEpoxyItem.item != null : !commentsEntity.equals(commentEpoxyItem.item)) {
            return false;
        }
        String str = this.date;
        if (str == null ? commentEpoxyItem.date != null : !str.equals(commentEpoxyItem.date)) {
            return false;
        }
        String selectedId = this.selectedId;
        // The onDelete check runs only when selectedId matches; any mismatch falls through to
        // false.
        if (selectedId == null ? commentEpoxyItem.selectedId == null : selectedId.equals(commentEpoxyItem.selectedId)) {
            // onDelete is compared by null-ness only, so two different non-null handlers count as
            // equal.
            return (this.onDelete == null) == (commentEpoxyItem.onDelete == null);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        CommentsEntity commentsEntity = this.item;
        result = (result + (commentsEntity != null ? commentsEntity.hashCode() : 0)) * 31;
        String date = this.date;
        result = (result + (date != null ? date.hashCode() : 0)) * 31;
        String selectedId = this.selectedId;
        // onDelete contributes 1 or 0, matching the null-only check in equals.
        return (result + (selectedId != null ? selectedId.hashCode() : 0)) * 31 + (this.onDelete != null ? 1 : 0);
    }

    @Override
    public final int n() {
        return R.layout.epoxy_item_comment;
    }

    @Override
    public final void q(long id) {
        super.q(id);
    }

    @Override
    public final String toString() {
        return "CommentEpoxyItem_{commentsEntity=" + this.item + ", eventId=" + this.date + ", userKeyId=" + this.selectedId + "}" + super.toString();
    }

    @Override
    public final void w(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight, int visibleWidth, CommentModel commentModel) {
    }

    @Override
    public final void x(int visibilityState, CommentModel commentModel) {
    }
}

/*
 * Epoxy model for the review filter row bound to f_item_1_product_review_filter. Chained setters
 * fill the ReviewFilterModel fields, and each calls onMutation first so the library can catch
 * changes made after the model joins a controller. handlePreBind and handlePostBind repeat that
 * check around binding. equals and hashCode decide when the row counts as changed: data fields and
 * onToggle compare by value, while onOrderListener and onFilterListener count only by whether they
 * are set.
 */
package app.epoxy.item;

import app.bridge2.ReviewCallback;
import app.bridge2.WebViewCallback;
import app.filter.ProductFilter;
import app.review.filter.ReviewCategoryFilterTypeItem;
import com.zenvarel.R;
import com.zenvarel.app.page.product_epoxy_frag.review_list.PhotoOnlyToggleAction;

public final class ProductReviewFilterEpoxyItem extends ReviewFilterModel
    implements com.airbnb.epoxy.GeneratedModel<ReviewFilterModel.ReviewFilterHolder>
{

  @Override
  public final void onVisibilityStateChanged(int visibilityState,
      ReviewFilterModel.ReviewFilterHolder holder) {
  }

  @Override
  public final void unbind(ReviewFilterModel.ReviewFilterHolder holder) {
    super.unbind(holder);
  }

  public final ProductReviewFilterEpoxyItem onFilterListener(WebViewCallback onFilterListener) {
    // The check runs before the field changes. Every setter here follows this order.
    onMutation();
    this.onFilterListener = onFilterListener;
    return this;
  }

  public final ProductReviewFilterEpoxyItem filterTag(String filterTag) {
    onMutation();
    this.filterTag = filterTag;
    return this;
  }

  public final ProductReviewFilterEpoxyItem allReviewsExtraText() {
    onMutation();
    // Takes no argument and always stores the same fixed literal in extraText, which equals and
    // hashCode then compare like any other string field.
    extraText = "\uc804\uccb4\ub9ac\ubdf0";
    return this;
  }

  public final ProductReviewFilterEpoxyItem onOrderListener(ReviewCallback onOrderListener) {
    onMutation();
    this.onOrderListener = onOrderListener;
    return this;
  }

  public final ProductReviewFilterEpoxyItem withDefaultId() {
    // Every instance built through this method gets the same string id, so two of them in one
    // controller would share an id. It sets no other field.
    id("productReviewFilterEpoxyItem");
    return this;
  }

  public final ProductReviewFilterEpoxyItem selected(boolean selected) {
    // selected is a primitive, so equals compares it with != and hashCode adds 1 or 0.
    onMutation();
    this.selected = selected;
    return this;
  }

  public final ProductReviewFilterEpoxyItem onToggle(PhotoOnlyToggleAction onToggle) {
    onMutation();
    this.onToggle = onToggle;
    return this;
  }

  public final ProductReviewFilterEpoxyItem orderInfo(ProductFilter orderInfo) {
    onMutation();
    this.orderInfo = orderInfo;
    return this;
  }

  public final ProductReviewFilterEpoxyItem productNumber(String productNumber) {
    onMutation();
    this.productNumber = productNumber;
    return this;
  }

  public final ProductReviewFilterEpoxyItem productName(String productName) {
    onMutation();
    this.productName = productName;
    return this;
  }

  public final ProductReviewFilterEpoxyItem reviewFilter(ReviewCategoryFilterTypeItem reviewFilter) {
    onMutation();
    this.reviewFilter = reviewFilter;
    return this;
  }

  public final ProductReviewFilterEpoxyItem storeType(String storeType) {
    onMutation();
    this.storeType = storeType;
    return this;
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ReviewFilterModel.ReviewFilterHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(ReviewFilterModel.ReviewFilterHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void addTo(com.airbnb.epoxy.EpoxyController modelCollector) {
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ProductReviewFilterEpoxyItem)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    // Checks run in the same field order as hashCode and return false at the first difference.
    ReviewFilterModel that = (ProductReviewFilterEpoxyItem) o;
    if (selected != that.selected) {
      return false;
    }
    // onToggle is compared with equals, unlike the two listeners below, so a new toggle action
    // that is not equal to the old one counts as a change.
    if (onToggle != null ? !onToggle.equals(that.onToggle) : that.onToggle != null) {
      return false;
    }
    if (orderInfo != null ? !orderInfo.equals(that.orderInfo) : that.orderInfo != null) {
      return false;
    }
    if (reviewFilter != null ? !reviewFilter.equals(that.reviewFilter) : that.reviewFilter != null) {
      return false;
    }
    // Only whether onOrderListener is set matters; a different non-null listener leaves the models
    // equal.
    if ((onOrderListener == null) != (that.onOrderListener == null)) {
      return false;
    }
    if (productName != null ? !productName.equals(that.productName) : that.productName != null) {
      return false;
    }
    if (productNumber != null ? !productNumber.equals(that.productNumber) : that.productNumber != null) {
      return false;
    }
    if (storeType != null ? !storeType.equals(that.storeType) : that.storeType != null) {
      return false;
    }
    if (filterTag != null ? !filterTag.equals(that.filterTag) : that.filterTag != null) {
      return false;
    }
    if ((onFilterListener == null) != (that.onFilterListener == null)) {
      return false;
    }
    if (extraText != null ? !extraText.equals(that.extraText) : that.extraText != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Each step adds a field's hash and multiplies by 31. The listeners add only 1 or 0, matching
    // their presence-only test in equals.
    int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    result = (result + (selected ? 1 : 0)) * 31;
    result = (result + (onToggle != null ? onToggle.hashCode() : 0)) * 31;
    result = (result + (orderInfo != null ? orderInfo.hashCode() : 0)) * 31;
    // Folds reviewFilter and the onOrderListener flag into one expression, with the same result as
    // two separate steps.
    result = ((result + (reviewFilter != null ? reviewFilter.hashCode() : 0)) * 31
        + (onOrderListener != null ? 1 : 0)) * 31;
    result = (result + (productName != null ? productName.hashCode() : 0)) * 31;
    result = (result + (productNumber != null ? productNumber.hashCode() : 0)) * 31;
    result = (result + (storeType != null ? storeType.hashCode() : 0)) * 31;
    result = ((result + (filterTag != null ? filterTag.hashCode() : 0)) * 31
        + (onFilterListener == null ? 0 : 1)) * 31;
    return result + (extraText != null ? extraText.hashCode() : 0);
  }

  @Override
  public final int getDefaultLayout() {
    return R.layout.f_item_1_product_review_filter;
  }

  @Override
  public final ProductReviewFilterEpoxyItem id(long id) {
      super.id(id);
      return this;
  }

  @Override
  public final String toString() {
    // Labels differ from field names: selected prints as isPhotoOnlySelected, orderInfo as
    // productFilter, productNumber as productId, filterTag as beforePageName, onFilterListener as
    // amplitudeEvent and extraText as enterPageName.
    return "ProductReviewFilterEpoxyItem_{"
        + "isPhotoOnlySelected=" + selected
        + ", productFilter=" + orderInfo
        + ", reviewCategoryFilterTypeItem=" + reviewFilter
        + ", goToFilterDialogEvent=" + onOrderListener
        + ", productName=" + productName
        + ", productId=" + productNumber
        + ", storeType=" + storeType
        + ", beforePageName=" + filterTag
        + ", amplitudeEvent=" + onFilterListener
        + ", enterPageName=" + extraText
        + "}"
        + super.toString();
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ReviewFilterModel.ReviewFilterHolder holder) {
  }
}

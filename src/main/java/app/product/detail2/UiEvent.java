/*
 * Event values a view can emit: a category selection under the nested CategoryEvent branch, and a
 * web view teardown request carrying a boolean. Both concrete events are immutable and compare by
 * value, so a consumer can match or deduplicate them with equals.
 */
package app.product.detail2;

import core.base.ViewEvent;

public abstract class UiEvent implements ViewEvent {

  /**
   * Abstract grouping with no members, letting a handler test for category events as one family.
   */
  public abstract static class CategoryEvent extends UiEvent {

    public static final class SelectCategory extends CategoryEvent {

      public final int categoryId;

      public SelectCategory(final int categoryId) {
        this.categoryId = categoryId;
      }

      @Override
      public final boolean equals(final Object other) {
        if(this != other) {
          if(other instanceof SelectCategory) {
            SelectCategory that = (SelectCategory)other;
            // Two selections are equal exactly when their category ids match.
            if(this.categoryId != that.categoryId) {
              return false;
            }

            return true;
          }

          return false;
        }

        return true;
      }

      @Override
      public final int hashCode() {
        // The id is its own hash, so SelectCategory(7) hashes to 7, consistent with equals.
        return this.categoryId;
      }

      @Override
      public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SelectCategory(categoryId=");
        builder.append(this.categoryId);
        builder.append(")");
        return builder.toString();
      }
    }
  }

  public static final class DestroyWebView extends UiEvent {

    public final boolean isDestroyView;

    public DestroyWebView(final boolean isDestroyView) {
      this.isDestroyView = isDestroyView;
    }

    @Override
    public final boolean equals(final Object other) {
      if(this != other) {
        if(other instanceof DestroyWebView) {
          DestroyWebView that = (DestroyWebView)other;
          if(this.isDestroyView != that.isDestroyView) {
            return false;
          }

          return true;
        }

        return false;
      }

      return true;
    }

    @Override
    public final int hashCode() {
      // true hashes to 1 and false to 0, so the two possible events get distinct hashes.
      return this.isDestroyView ? 1 : 0;
    }

    @Override
    public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("DestroyWebView(isDestroyView=");
      builder.append(this.isDestroyView);
      builder.append(")");
      return builder.toString();
    }
  }
}

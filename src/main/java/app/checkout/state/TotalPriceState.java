package app.checkout.state;

/**
 * Immutable snapshot of the checkout price breakdown: original and current product price,
 * delivery, discount, coupon and point amounts, the total to pay, and whether the breakdown view
 * is expanded. Equality and hashing cover all eight fields, so two states built from the same
 * numbers compare equal. The total is stored as given; no field is computed from the others here.
 */
public final class TotalPriceState {

  public final boolean isViewExpand;
  public final int originProductPrice;
  public final int productPrice;
  public final int deliveryPrice;
  public final int discountPrice;
  public final int couponPrice;
  public final int pointPrice;
  public final int totalPaymentPrice;

  /**
   * Yields all prices at zero and the view collapsed, by way of the int constructor.
   */
  public TotalPriceState() {
    this(0);
  }

  @Override
  public final boolean equals(final Object other) {
    if(this != other) {
      if(other instanceof TotalPriceState) {
        TotalPriceState that = (TotalPriceState)other;
        if(this.isViewExpand != that.isViewExpand) {
          return false;
        }

        if(this.originProductPrice != that.originProductPrice) {
          return false;
        }

        if(this.productPrice != that.productPrice) {
          return false;
        }

        if(this.deliveryPrice != that.deliveryPrice) {
          return false;
        }

        if(this.discountPrice != that.discountPrice) {
          return false;
        }

        if(this.couponPrice != that.couponPrice) {
          return false;
        }

        if(this.pointPrice != that.pointPrice) {
          return false;
        }

        if(this.totalPaymentPrice != that.totalPaymentPrice) {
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
    // The expanded flag seeds the hash as 1 or 0, then each price is folded in as result * 31 +
    // price, in field order, and int arithmetic wraps on overflow. Example: with only
    // originProductPrice set to 1, the steps give 1, 31, 961, 29791, 923521, 28629151, then
    // 887503681.
    int result = this.isViewExpand ? 1 : 0;

    return (((((((result * 31 + this.originProductPrice) * 31 + this.productPrice) * 31 + this.deliveryPrice) * 31 + this.discountPrice) * 31 + this.couponPrice) * 31 + this.pointPrice) * 31 + this.totalPaymentPrice);
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("TotalPriceState(isViewExpand=");
    builder.append(this.isViewExpand);
    builder.append(", originProductPrice=");
    builder.append(this.originProductPrice);
    builder.append(", productPrice=");
    builder.append(this.productPrice);
    builder.append(", deliveryPrice=");
    builder.append(this.deliveryPrice);
    builder.append(", discountPrice=");
    builder.append(this.discountPrice);
    builder.append(", couponPrice=");
    builder.append(this.couponPrice);
    builder.append(", pointPrice=");
    builder.append(this.pointPrice);
    builder.append(", totalPaymentPrice=");
    builder.append(this.totalPaymentPrice);
    builder.append(")");
    return builder.toString();
  }

  /**
   * Builds the all-zero, collapsed state whatever int is passed.
   */
  public TotalPriceState(final int mask) {
    this(0, 0, 0, 0, 0, 0, 0, false);
  }

  /**
   * The expanded flag is the last argument even though it is the first field; callers pass the
   * seven prices in declaration order before it.
   */
  public TotalPriceState(final int originProductPrice, final int productPrice, final int deliveryPrice, final int discountPrice, final int couponPrice, final int pointPrice, final int totalPaymentPrice, final boolean isViewExpand) {
    this.isViewExpand = isViewExpand;
    this.originProductPrice = originProductPrice;
    this.productPrice = productPrice;
    this.deliveryPrice = deliveryPrice;
    this.discountPrice = discountPrice;
    this.couponPrice = couponPrice;
    this.pointPrice = pointPrice;
    this.totalPaymentPrice = totalPaymentPrice;
  }
}

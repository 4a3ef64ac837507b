/*
 * Immutable holder of one selected PayType, with equality and hashing based on that single field.
 */
package app.checkout.state;

import app.model.response.OrderTemporaryData;

public final class PaymentTypeState {

  public final OrderTemporaryData.DataEntity.PayType paymentType;

  public PaymentTypeState(final OrderTemporaryData.DataEntity.PayType paymentType) {
    this.paymentType = paymentType;
  }

  @Override
  public final boolean equals(final Object other) {
    if(this != other) {
      if(other instanceof PaymentTypeState) {
        PaymentTypeState that = (PaymentTypeState)other;
        // Compares with ==, so two states match only when they hold the same PayType reference;
        // for an enum that means the same constant.
        if(this.paymentType == that.paymentType) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public final int hashCode() {
    return this.paymentType.hashCode();
  }

  @Override
  public final String toString() {
    return "PaymentTypeState(paymentType=" + this.paymentType + ")";
  }
}

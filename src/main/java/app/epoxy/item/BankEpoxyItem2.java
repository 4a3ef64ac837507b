/*
 * Holds the state of one bank-account row in an Epoxy list: the bank list, the chosen bank, the
 * account holder name, the account number and three callbacks. Each chained setter calls
 * onMutation before writing its field and returns this, so a controller can build the model in one
 * expression before addTo. Once the model is added, equals and hashCode decide identity for
 * Epoxy's diffing and for the bind-time checks. They compare data fields by value and callbacks
 * only by whether they are set.
 */
package app.epoxy.item;

import app.bridge2.CartCallback;

import com.zenvarel.app.page.delivery_frag.cancel.OrderCancelPriceController.AccountNumberSetter;
import com.zenvarel.app.page.delivery_frag.cancel.OrderCancelPriceController.BankUserSetter;

import java.util.List;

import app.model.response.OrderRequestCancelData;

public final class BankEpoxyItem2 extends BankEpoxyItem implements com.airbnb.epoxy.GeneratedModel<BankEpoxyItem.BankItemHolder> {
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, BankItemHolder holder, int position) {
    // Compares the model's current hash with the state recorded at addTo, so a setter called after
    // the model was added is reported here. Callbacks count only as set or unset, so swapping one
    // non-null callback for another passes this check.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(BankItemHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController holderFactory) {
    super.addTo(holderFactory);
    // super.addTo runs first, then addWithDebugValidation records the state that handlePreBind and
    // handlePostBind check against.
    addWithDebugValidation(holderFactory);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof BankEpoxyItem2)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BankEpoxyItem2 that = (BankEpoxyItem2) o;
    if (banks != null ? !banks.equals(that.banks) : that.banks != null) {
      return false;
    }
    if (selectedBank != null ? !selectedBank.equals(that.selectedBank) : that.selectedBank != null) {
      return false;
    }
    if (bankUserName != null ? !bankUserName.equals(that.bankUserName) : that.bankUserName != null) {
      return false;
    }
    if (accountNumber != null ? !accountNumber.equals(that.accountNumber) : that.accountNumber != null) {
      return false;
    }
    // Callbacks are compared only by null-ness. A controller that builds a new listener object on
    // each pass still produces an equal model, so Epoxy does not rebind the row for that alone.
    if ((bankSelector == null) != (that.bankSelector == null)) {
      return false;
    }
    if ((onAccountChanged == null) != (that.onAccountChanged == null)) {
      return false;
    }
    if ((onBankUserChanged == null) != (that.onBankUserChanged == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    // The first field is added straight onto the combined value with no extra multiply. Later
    // fields follow the 31 * result + field pattern, with a set callback counting 1 and an unset
    // one 0.
    result = result + (banks != null ? banks.hashCode() : 0);
    result = 31 * result + (selectedBank != null ? selectedBank.hashCode() : 0);
    result = 31 * result + (bankUserName != null ? bankUserName.hashCode() : 0);
    result = 31 * result + (accountNumber != null ? accountNumber.hashCode() : 0);
    result = 31 * result + (bankSelector != null ? 1 : 0);
    result = 31 * result + (onAccountChanged != null ? 1 : 0);
    result = 31 * result + (onBankUserChanged != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The labels bankUser and goToDialogEvent print bankUserName and bankSelector.
    // onAccountChanged and onBankUserChanged are not printed.
    return "BankEpoxyItem_{"
        + "banks=" + banks
        + ", selectedBank=" + selectedBank
        + ", bankUser=" + bankUserName
        + ", accountNumber=" + accountNumber
        + ", goToDialogEvent=" + bankSelector
        + "}"
        + super.toString();
  }

  @Override
  public void onVisibilityStateChanged(int position, BankItemHolder object) {
  }

  @Override
  public void unbind(BankItemHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int screenLeft, int screenTop,
      BankItemHolder holder) {
  }

  public BankEpoxyItem2 banks(List<OrderRequestCancelData.DataBean.BanksBean> banks) {
    // Runs before the write so the change is checked against the model's added state. The list is
    // stored by reference.
    onMutation();
    this.banks = banks;
    return this;
  }

  public BankEpoxyItem2 setBankUserName(String bankUserName) {
    onMutation();
    this.bankUserName = bankUserName;
    return this;
  }

  public BankEpoxyItem2 setAccountNumber(String accountNumber) {
    onMutation();
    this.accountNumber = accountNumber;
    return this;
  }

  public BankEpoxyItem2 setOnAccountChanged(AccountNumberSetter onPriceChanged) {
    onMutation();
    onAccountChanged = onPriceChanged;
    return this;
  }

  public BankEpoxyItem2 setOnBankUserChanged(BankUserSetter onBankSelected) {
    onMutation();
    onBankUserChanged = onBankSelected;
    return this;
  }

  public BankEpoxyItem2 setBankSelector(CartCallback goToDialogEvent) {
    onMutation();
    bankSelector = goToDialogEvent;
    return this;
  }

  public BankEpoxyItem2 useBankId() {
    // Uses a fixed string id, so two models built with useBankId in one controller would share an
    // id.
    id("bankEpoxyItem");
    return this;
  }

  public BankEpoxyItem2 setSelectedBank(OrderRequestCancelData.DataBean.BanksBean selectedBank) {
    onMutation();
    this.selectedBank = selectedBank;
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // Returns the layout inflated for this row when no other layout is set.
    return com.zenvarel.R.layout.epoxy_item_bank;
  }

  @Override
  public BankEpoxyItem2 id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public BankEpoxyItem2 id(CharSequence key) {
    super.id(key);
    return this;
  }
}

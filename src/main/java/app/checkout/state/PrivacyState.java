/*
 * Immutable snapshot of four checkout consent flags, with field-by-field equality, a matching hash
 * and a readable string form.
 */
package app.checkout.state;

public final class PrivacyState {

  public final boolean isAgreeAllTerms;
  public final boolean isAgreeShopTerms;
  public final boolean isAgreePrivacyCollect;
  public final boolean isAgreeThirdParty;

  /**
   * Starts with every consent unchecked by delegating to the four-argument constructor with false.
   */
  public PrivacyState() {
    this(false, false, false, false);
  }

  @Override
  public final boolean equals(final Object other) {
    // The same reference returns true at once; an object of any other class, or one differing
    // flag, gives false.
    if(this != other) {
      if(other instanceof PrivacyState) {
        PrivacyState that = (PrivacyState)other;
        if(this.isAgreeAllTerms != that.isAgreeAllTerms) {
          return false;
        }

        if(this.isAgreeShopTerms != that.isAgreeShopTerms) {
          return false;
        }

        if(this.isAgreePrivacyCollect != that.isAgreePrivacyCollect) {
          return false;
        }

        if(this.isAgreeThirdParty != that.isAgreeThirdParty) {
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
    // Each flag counts as 1 or 0, and the running value is multiplied by 31 before the next is
    // added: flags (true, false, true, false) give 1, 31, 962, then 29822.
    int result = this.isAgreeAllTerms ? 1 : 0;
    result = result * 31 + (this.isAgreeShopTerms ? 1 : 0);
    result = result * 31 + (this.isAgreePrivacyCollect ? 1 : 0);
    return result * 31 + (this.isAgreeThirdParty ? 1 : 0);
  }

  @Override
  public final String toString() {
    return "PrivacyState(isAgreeAllTerms=" + this.isAgreeAllTerms + ", isAgreeAcmeTerms=" + this.isAgreeShopTerms + ", isAgreePrivacyCollect=" + this.isAgreePrivacyCollect + ", isAgreeThirdParty=" + this.isAgreeThirdParty + ")";
  }

  /**
   * Flags are stored exactly as passed and none is derived from the others, so the all-terms flag
   * can disagree with the three specific ones.
   */
  public PrivacyState(final boolean isAgreeAllTerms, final boolean isAgreeShopTerms, final boolean isAgreePrivacyCollect, final boolean isAgreeThirdParty) {
    this.isAgreeAllTerms = isAgreeAllTerms;
    this.isAgreeShopTerms = isAgreeShopTerms;
    this.isAgreePrivacyCollect = isAgreePrivacyCollect;
    this.isAgreeThirdParty = isAgreeThirdParty;
  }
}

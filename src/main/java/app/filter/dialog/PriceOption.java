/*
 * Price choices for the filter, each with a sequential code, an amount and a display label.
 */
package app.filter.dialog;

public enum PriceOption {
	ZERO(1, 0, "0원"),
	TEN_THOUSAND(2, 10000, "10,000원"),
	FIFTY_THOUSAND(3, 50000, "50,000원"),
	ONE_HUNDRED_THOUSAND(4, 100000, "100,000원"),
	TWO_HUNDRED_THOUSAND(5, 200000, "200,000원"),
	THREE_HUNDRED_THOUSAND(6, 300000, "300,000원"),
	/**
	 * Has the same amount as THREE_HUNDRED_THOUSAND, so only code and label tell the open-ended
	 * option apart.
	 */
	THREE_HUNDRED_THOUSAND_PLUS(7, 300000, "300,000원+");

	public final int code;
	public final int amount;
	public final String label;

	PriceOption(int code, int amount, String label) {
		this.code = code;
		this.amount = amount;
		this.label = label;
	}
}

/*
 * Price-filter view events arranged as a class hierarchy. StartPrice and EndPrice carry a
 * PriceOption and compare by value. The unset, all-prices, up-to, from and other cases are
 * stateless singletons reached through their instance fields.
 */
package app.filter.dialog;

import core.base.ViewEvent;

public abstract class PriceFilterType implements ViewEvent {
	public abstract static class PriceBound extends PriceFilterType {

		public static final class StartPrice extends PriceBound {
			public final PriceOption priceType;

			public StartPrice(PriceOption priceType) {
				this.priceType = priceType;
			}

			/**
			 * Enum constants compare by identity, so two StartPrice events with the same option
			 * are equal. A StartPrice never equals an EndPrice, even with the same option, because
			 * the instanceof check fails.
			 */
			@Override
			public final boolean equals(Object o) {
				if (this == o) return true;
				if (!(o instanceof StartPrice)) return false;
				StartPrice other = (StartPrice) o;
				return priceType == other.priceType;
			}

			@Override
			public final int hashCode() {
				// priceType must be non-null, since hashCode is called on it directly.
				return priceType.hashCode();
			}

			@Override
			public final String toString() {
				return "StartFilterPriceType(priceType=" + priceType + ")";
			}
		}

		public static final class EndPrice extends PriceBound {
			public final PriceOption priceType;

			public EndPrice(PriceOption priceType) {
				this.priceType = priceType;
			}

			@Override
			public final boolean equals(Object o) {
				if (this == o) return true;
				if (!(o instanceof EndPrice)) return false;
				EndPrice other = (EndPrice) o;
				return priceType == other.priceType;
			}

			@Override
			public final int hashCode() {
				return priceType.hashCode();
			}

			@Override
			public final String toString() {
				return "EndFilterPriceType(priceType=" + priceType + ")";
			}
		}
	}

	public static final class UnsetPrice extends PriceFilterType {
		/**
		 * These singletons do not override equals, so they match only by identity with instance.
		 */
		public static final UnsetPrice instance = new UnsetPrice();
	}

	public static final class AllPrices extends PriceFilterType {
		public static final AllPrices instance = new AllPrices();
	}

	public abstract static class PriceRange extends PriceFilterType {
		public static final class PriceRangeUpTo extends PriceRange {
			public static final PriceRangeUpTo instance = new PriceRangeUpTo();
		}

		public static final class PriceRangeFrom extends PriceRange {
			public static final PriceRangeFrom instance = new PriceRangeFrom();
		}
	}

	public static final class OtherPrice extends PriceFilterType {
		public static final OtherPrice instance = new OtherPrice();
	}
}

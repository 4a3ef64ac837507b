/*
 * Defines typed key–value filter options, where each concrete class supplies its own fixed key
 * string to the base constructor and the caller supplies only the value. The value is either one
 * string or a list of strings. Five abstract groups (Store, Coupon, Category, Product,
 * ProductLabel) sort the options but only pass key and value up to the base class. The base class
 * holds both in public final fields. A class's key never varies, except for Option, whose key also
 * takes an index. List options that offer both an ArrayList and a List constructor store an
 * ArrayList as given and copy any other list first.
 */
package analytics2;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * T is the value type each concrete class fixes; every class here uses either String or List<?
 * extends String>.
 */
public abstract class FilterOption<T> {
    public final String key;
    public final T value;

    public FilterOption(String key, Object value) {
        this.key = key;
        // Under erasure this cast is not checked at runtime, so the value is stored as given and a
        // type mismatch would surface only where value is read as T.
        this.value = (T) value;
    }

    public FilterOption() {
        throw null;
    }

    public abstract static class Store<T> extends FilterOption<T> {
        public Store(String key, Object value) {
            super(key, value);
        }

        public static final class BrandStoreNumber extends FilterOption.Store<String> {
            public BrandStoreNumber(String s) {
                super("\ube0c\ub79c\ub4dc\uc2a4\ud1a0\uc5b4\ubc88\ud638", s);
            }
        }

        public static final class BrandStoreNumbers extends FilterOption.Store<List<? extends String>> {
            /**
             * An ArrayList argument selects this overload, being more specific than List, so the
             * caller's list is stored without a copy and later changes to it show through value.
             */
            public BrandStoreNumbers(ArrayList list) {
                super("\ube0c\ub79c\ub4dc\uc2a4\ud1a0\uc5b4\ubc88\ud638\ubaa9\ub85d", list);
            }

            /** The same from any list. */
            public BrandStoreNumbers(List list) {
                // Makes a shallow copy, so later changes to the source list do not reach value. A
                // null list throws NullPointerException from the ArrayList constructor.
                this(new ArrayList(list));
            }
        }

        public static final class BrandStoreName extends FilterOption.Store<String> {
            public BrandStoreName(String s) {
                super("\ube0c\ub79c\ub4dc\uc2a4\ud1a0\uc5b4\uba85", s);
            }
        }

        public static final class BrandStoreNames extends FilterOption.Store<List<? extends String>> {
            public BrandStoreNames(ArrayList list) {
                super("\ube0c\ub79c\ub4dc\uc2a4\ud1a0\uc5b4\uba85\ubaa9\ub85d", list);
            }

            /** The same from any list. */
            public BrandStoreNames(List list) {
                this(new ArrayList(list));
            }
        }

        /**
         * Offers only the ArrayList constructor, as do StoreNames, ProductOptions, SalePrices,
         * ProductQuantities and TotalSalePrices, so callers holding another List type must build
         * an ArrayList themselves.
         */
        public static final class BrandStoreTypes extends FilterOption.Store<List<? extends String>> {
            public BrandStoreTypes(ArrayList list) {
                super("\ube0c\ub79c\ub4dc\uc2a4\ud1a0\uc5b4\uc720\ud615\ubaa9\ub85d", list);
            }
        }

        public static final class SellerType extends FilterOption.Store<String> {
            public SellerType(String s) {
                super("\uc140\ub7ec\uc720\ud615", s);
            }
        }

        public static final class StoreNumber extends FilterOption.Store<String> {
            public StoreNumber(String s) {
                super("\uc2a4\ud1a0\uc5b4\ubc88\ud638", s);
            }
        }

        public static final class StoreName extends FilterOption.Store<String> {
            public StoreName(String s) {
                super("\uc2a4\ud1a0\uc5b4\uba85", s);
            }
        }

        public static final class StoreNames extends FilterOption.Store<List<? extends String>> {
            public StoreNames(ArrayList list) {
                super("\uc2a4\ud1a0\uc5b4\uba85\ubaa9\ub85d", list);
            }
        }

        public static final class StoreType extends FilterOption.Store<String> {
            public StoreType(String s) {
                super("\uc2a4\ud1a0\uc5b4\uc720\ud615", s);
            }
        }
    }

    public abstract static class Coupon<T> extends FilterOption<T> {
        /**
         * The value parameter is narrowed to Serializable; String and ArrayList both implement it,
         * and each Coupon List constructor converts its argument to an ArrayList before reaching
         * here.
         */
        public Coupon(String s, Serializable serializable) {
            super(s, serializable);
        }

        public static final class CouponExpiryDates extends FilterOption.Coupon<List<? extends String>> {
            public CouponExpiryDates(ArrayList list) {
                super("\ucfe0\ud3f0\ub9c8\uac10\uc77c\ubaa9\ub85d", list);
            }

            /** The same from any list. */
            public CouponExpiryDates(List list) {
                // Copies the list the same way as BrandStoreNumbers(List), so the stored list is
                // independent of the source.
                this(new ArrayList(list));
            }
        }

        public static final class CouponNumbers extends FilterOption.Coupon<List<? extends String>> {
            public CouponNumbers(ArrayList list) {
                super("\ucfe0\ud3f0\ubc88\ud638\ubaa9\ub85d", list);
            }

            /** The same from any list. */
            public CouponNumbers(List list) {
                this(new ArrayList(list));
            }
        }

        public static final class CouponNames extends FilterOption.Coupon<List<? extends String>> {
            public CouponNames(ArrayList list) {
                super("\ucfe0\ud3f0\uba85\ubaa9\ub85d", list);
            }

            /** The same from any list. */
            public CouponNames(List list) {
                this(new ArrayList(list));
            }
        }

        public static final class CouponTypes extends FilterOption.Coupon<List<? extends String>> {
            public CouponTypes(ArrayList list) {
                super("\ucfe0\ud3f0\uc720\ud615\ubaa9\ub85d", list);
            }

            /** The same from any list. */
            public CouponTypes(List list) {
                this(new ArrayList(list));
            }
        }
    }

    /**
     * Each of the three leaves holds a single string under its own key.
     */
    public abstract static class Category<T> extends FilterOption<T> {
        public Category(String key, Object value) {
            super(key, value);
        }

        public static final class FirstCategory extends FilterOption.Category<String> {
            public FirstCategory(String s) {
                super("1\ucc28\uce74\ud14c\uace0\ub9ac", s);
            }
        }

        public static final class RootCategory extends FilterOption.Category<String> {
            public RootCategory(String s) {
                super("\ub8e8\ud2b8\uce74\ud14c\uace0\ub9ac", s);
            }
        }

        public static final class SecondCategory extends FilterOption.Category<String> {
            public SecondCategory(String s) {
                super("2\ucc28\uce74\ud14c\uace0\ub9ac", s);
            }
        }
    }

    /**
     * Each of the five leaves holds a list of strings; only ProductNumbers also accepts a
     * non-ArrayList list.
     */
    public abstract static class Product<T> extends FilterOption<T> {
        public Product(String key, Object value) {
            super(key, value);
        }

        public static final class ProductOptions extends FilterOption.Product<List<? extends String>> {
            public ProductOptions(ArrayList list) {
                super("\uc0c1\ud488\uc635\uc158\ubaa9\ub85d", list);
            }
        }

        public static final class ProductNumbers extends FilterOption.Product<List<? extends String>> {
            public ProductNumbers(ArrayList list) {
                super("\uc0c1\ud488\ubc88\ud638\ubaa9\ub85d", list);
            }

            /** The same from any list. */
            public ProductNumbers(List list) {
                this(new ArrayList(list));
            }
        }

        public static final class SalePrices extends FilterOption.Product<List<? extends String>> {
            public SalePrices(ArrayList list) {
                super("\ud310\ub9e4\uac00\ubaa9\ub85d", list);
            }
        }

        public static final class ProductQuantities extends FilterOption.Product<List<? extends String>> {
            public ProductQuantities(ArrayList list) {
                super("\uc0c1\ud488\uc218\ub7c9\ubaa9\ub85d", list);
            }
        }

        public static final class TotalSalePrices extends FilterOption.Product<List<? extends String>> {
            public TotalSalePrices(ArrayList list) {
                super("\ucd1d\ud310\ub9e4\uac00\ubaa9\ub85d", list);
            }
        }
    }

    /**
     * Mixes a list-valued leaf with Option, the one class whose key is computed rather than a
     * plain literal.
     */
    public abstract static class ProductLabel<T> extends FilterOption<T> {
        public ProductLabel(String key, Object value) {
            super(key, value);
        }

        public static final class ProductNames extends FilterOption.ProductLabel<List<? extends String>> {
            public ProductNames(ArrayList list) {
                super("\uc0c1\ud488\uba85\ubaa9\ub85d", list);
            }

            /** The same from any list. */
            public ProductNames(List list) {
                this(new ArrayList(list));
            }
        }

        // The key is numbered from 1 for a zero-based option index.
        public static final class Option extends FilterOption.ProductLabel<String> {
            public Option(int index, String s) {
                // Index 0 appends "1" to the key prefix and index 2 appends "3"; a negative index
                // such as -1 appends "0".
                super("\uc635\uc158" + (index + 1), s);
            }
        }
    }
}

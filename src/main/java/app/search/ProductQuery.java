/*
 * Builds the string parameter map for a product search request, mostly from a ProductFilter. The
 * filter constructor adds order, benefit and category parameters, then per-page-type extras such
 * as price bounds, and the three-argument constructor adds paging. Most setters go through
 * addParam, which joins repeated values for one key with commas; only setParam replaces. getParams
 * and hashMap return the live field, so later calls still change it.
 */
package app.search;

import app.filter.dialog.PriceOption;
import app.filter.BenefitFilter;
import app.filter.CategoryFilter;
import app.filter.OrderFilter;
import app.filter.PricePercentFilter2;
import app.filter.ProductFilter;
import app.model.response.CategoryData;

import logging.Logger;

import java.util.HashMap;

public final class ProductQuery {

    /**
     * Keyed by request parameter name; several values for one key are comma-joined into a single
     * string by addParam.
     */
    public final HashMap<String, String> params = new HashMap<>();

    public void setIntParam(int param, String key) {
        String value = String.valueOf(param);
        addParam(key, value);
    }

    /**
     * Appends value to an existing key unless that token is already present, ignoring case. For
     * example, with "benefits"="sale", adding "soldout" gives "sale,soldout", while adding "SALE"
     * changes nothing. A new key is simply put.
     */
    public void addParam(String key, String value) {
        if (params.containsKey(key)) {
            String setValues = params.get(key);
            String[] splitValues = setValues.split(",");
            boolean bExistSameValue = false;

            for (int index = 0; index < splitValues.length; ++index) {
                if (splitValues[index].equalsIgnoreCase(value)) {
                    bExistSameValue = true;
                    break;
                }
                // Reached only when no earlier token matched, so the join happens once, after the
                // whole list was checked.
                if (index == splitValues.length - 1) {
                    value = setValues + "," + value;
                }
            }
            if (bExistSameValue) {
                return;
            }
        }
        params.put(key, value);
    }

    /** The same as setIntParam (the liked-products request's name). */
    public void addIntParam(int param, String key) {
        setIntParam(param, key);
    }

    /** The same as setOffset. */
    public ProductQuery offset(int offset) {
        return setOffset(offset);
    }

    /** The query as built (the same map as params). */
    public HashMap<String, String> getParams() {
        return params;
    }

    /** The query as built. */
    public HashMap<String, String> hashMap() {
        return params;
    }

    public void setLimit(int limit) {
        setIntParam(limit, "limit");
    }

    /**
     * Stored under the empty key; a second, different query is appended after a comma instead of
     * replacing the first.
     */
    public void setQuery(String query) {
        addParam("", query);
    }

    /**
     * Zero drops the key, so the first page sends no offset. A nonzero value goes through
     * addParam, so two nonzero calls, e.g. 20 then 40, leave "20,40".
     */
    public ProductQuery setOffset(int offset) {
        if (offset == 0) {
            params.remove("offset");
        } else {
            setIntParam(offset, "offset");
        }
        return this;
    }

    public void addPriceFilter(ProductFilter filter) {
        PricePercentFilter2 priceFilter = filter.getPricePercentFilter();
        int lowerProgress = priceFilter.getMinPricePosition();
        int upperProgress = priceFilter.getMaxPricePosition();
        int minPrice = priceFilter.getMinPrice();
        int maxPrice = priceFilter.getMaxPrice();

        // Slider positions index the PriceOption values, so lastIndex is the rightmost stop; with
        // five options it is 4.
        int lastIndex = PriceOption.values().length - 1;
        // With both handles at the left end, only a ceiling is sent, taken from minPrice. With
        // both at the right end, only a floor is sent, taken from maxPrice.
        if (lowerProgress == 0 && upperProgress == 0) {
            Logger.debug("addFilterPrice1 max-price " + minPrice);
            setIntParam(minPrice, "max-price");
        } else if (lowerProgress == lastIndex && upperProgress == lastIndex) {
            Logger.debug("addFilterPrice2 min-price " + maxPrice);
            setIntParam(maxPrice, "min-price");
        } else {
            if (lowerProgress != 0) {
                Logger.debug("addFilterPrice3 min-price " + minPrice);
                setIntParam(minPrice, "min-price");
            }
            if (upperProgress != lastIndex) {
                Logger.debug("addFilterPrice4 max-price " + maxPrice);
                setIntParam(maxPrice, "max-price");
            }
        }
    }

    /**
     * Unlike addParam, overwrites any earlier value for the key.
     */
    public void setParam(String key, String value) {
        params.put(key, value);
    }

    public ProductQuery() {
        // Default Constructor
    }

    public ProductQuery(ProductFilter filter) {
        // Order
        OrderFilter orderFilter = filter.getOrderFilter();
        // The first true flag wins, so at most one order value is added; if no flag is set, no
        // order is sent.
        if (orderFilter.isReg()) {
            addParam("order", "reg");
        } else if (orderFilter.isPop()) {
            addParam("order", "popular");
        } else if (orderFilter.isLow()) {
            addParam("order", "low-price");
        } else if (orderFilter.isHigh()) {
            addParam("order", "high-price");
        } else if (orderFilter.isReview()) {
            addParam("order", "many-reviews");
        } else if (orderFilter.isRecommend()) {
            addParam("order", "recommend");
        } else if (orderFilter.isDaily()) {
            addParam("order", "daily");
        } else if (orderFilter.isWeekly()) {
            addParam("order", "weekly");
        } else if (orderFilter.isMonthly()) {
            addParam("order", "monthly");
        } else if (orderFilter.isRelevance()) {
            addParam("order", "relevance");
        } else if (orderFilter.isRecent()) {
            addParam("order", "recent");
        } else if (orderFilter.isOld()) {
            addParam("order", "old");
        } else if (orderFilter.getHighScore()) {
            addParam("order", "score-high");
        } else if (orderFilter.getLowScore()) {
            addParam("order", "score-low");
        }

        // Benefit
        BenefitFilter benefitFilter = filter.getBenefitFilter();
        // Both flags may hold, giving "benefits"="sale,soldout".
        if (benefitFilter.isSale()) {
            addParam("benefits", "sale");
        }
        if (benefitFilter.isExcludingSoldOut()) {
            addParam("benefits", "soldout");
        }

        // Category
        CategoryFilter categoryFilter = filter.getCategoryOptionFilter();
        CategoryData finalCategory = categoryFilter.getFinalCategory();
        // Prefers the final category and falls back to the selected one; its store-root id is what
        // cases 1 and 3 check.
        if (finalCategory == null) {
            finalCategory = categoryFilter.getSelectedCategoryData();
        }
        String storeRootCategoryId = finalCategory.getStoreRootCategoryId();

        // Branch on the ordinal of the filter type (the page type is the ordinal + 1)
        switch (filter.getFilterType() - 1) {
            case 0:
                // Best Product Search
                addParam("type", "best");
                CategoryFilter bestCategoryFilter = filter.getCategoryOptionFilter();
                // Sends the final category's numeric id, not the storeRootCategoryId string, and
                // only when the selected category is a store root.
                if (bestCategoryFilter.getSelectedCategoryData().isStoreRootCategory()) {
                    CategoryData bestCategory = finalCategory;
                    setIntParam(bestCategory.getId(), "store-root-category-id");
                }
                break;

            case 1:
                addPriceFilter(filter);
                if (storeRootCategoryId != null) {
                    addParam("store-root-category-id", storeRootCategoryId);
                }
                CategoryFilter categoryOptionFilter = filter.getCategoryOptionFilter();
                // Each selected category id is merged into one comma-separated value, e.g. ids 12
                // and 30 give "12,30". With none selected, the resolved category is sent alone, if
                // there is one.
                if (categoryOptionFilter.getSelectedCategoryList().isEmpty()) {
                    if (categoryOptionFilter.getResolvedCategory() != null) {
                        int finalCategoryId = categoryOptionFilter.getResolvedCategory().getId();
                        setIntParam(finalCategoryId, "categories");
                    }
                } else {
                    for (CategoryData category : categoryOptionFilter.getSelectedCategoryList()) {
                        setIntParam(category.getId(), "categories");
                    }
                }
                break;

            case 2:
                // All Search
                addParam("type", "all");
                addPriceFilter(filter);
                break;

            case 3:
                // Without a store-root id, the query keeps only its order and benefit parameters.
                if (storeRootCategoryId == null) {
                    return;
                }
                CategoryFilter bestCategoryOptionFilter = filter.getCategoryOptionFilter();
                CategoryData bestFinalCategory = bestCategoryOptionFilter.getFinalCategory();
                if (bestFinalCategory == null) {
                    bestFinalCategory = bestCategoryOptionFilter.getSelectedCategoryData();
                }
                int bestFinalCategoryId = bestFinalCategory.getId();
                setIntParam(bestFinalCategoryId, "store-root-category-id");
                break;

            case 6:
                addPriceFilter(filter);
                break;

            // Other filter types add nothing beyond order and benefits.
            default:
                break;
        }
    }

    /**
     * Offset and limit are applied even when case 3 returned early; an offset of 0 adds no offset
     * key.
     */
    public ProductQuery(ProductFilter filter, int offset, int limit) {
        this(filter);

        setOffset(offset);
        setLimit(limit);
    }
}

package app.search;

import app.filter.dialog.PriceOption;
import app.filter.BenefitFilter;
import app.filter.CategoryFilter;
import app.filter.OrderFilter;
import app.filter.PricePercentFilter2;
import app.filter.ProductFilter;
import model.Category;

import logging.Logger;

import java.util.HashMap;

import util.BuildTypeResolver;

public final class ProductQuery {

    public final HashMap<String, String> params = new HashMap<>();

    public void setIntParam(int param, String key) {
        String value = String.valueOf(param);
        addParam(key, value);
    }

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

    public void setLimit(int limit) {
        setIntParam(limit, "limit");
    }

    public void setQuery(String query) {
        addParam("", query);
    }

    public ProductQuery setOffset(int offset) {
        if (offset == 0) {
            params.remove("offset");
        } else {
            setIntParam(offset, "offset");
        }
        return this;
    }

    public void addPriceFilter(ProductFilter filter) {
        PricePercentFilter2 priceFilter = filter.pricePercentFilter;
        int lowerProgress = priceFilter.minPricePosition;
        int upperProgress = priceFilter.maxPricePosition;
        int minPrice = priceFilter.minPrice;
        int maxPrice = priceFilter.maxPrice;

        int lastIndex = PriceOption.values().length - 1;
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

    public void setParam(String key, String value) {
        params.put(key, value);
    }

    public ProductQuery() {
        // Default Constructor
    }

    public ProductQuery(ProductFilter filter) {
        // Order
        OrderFilter orderFilter = filter.orderFilter;
        if (orderFilter.isReg) {
            addParam("order", "reg");
        } else if (orderFilter.isPop) {
            addParam("order", "popular");
        } else if (orderFilter.isLow) {
            addParam("order", "low-price");
        } else if (orderFilter.isHigh) {
            addParam("order", "high-price");
        } else if (orderFilter.isReview) {
            addParam("order", "many-reviews");
        } else if (orderFilter.isRecommend) {
            addParam("order", "recommend");
        } else if (orderFilter.isDaily) {
            addParam("order", "daily");
        } else if (orderFilter.isWeekly) {
            addParam("order", "weekly");
        } else if (orderFilter.isMonthly) {
            addParam("order", "monthly");
        } else if (orderFilter.isRelevance) {
            addParam("order", "relevance");
        } else if (orderFilter.isRecent) {
            addParam("order", "recent");
        } else if (orderFilter.isOld) {
            addParam("order", "old");
        } else if (orderFilter.highScore) {
            addParam("order", "score-high");
        } else if (orderFilter.lowScore) {
            addParam("order", "score-low");
        }

        // Benefit
        BenefitFilter benefitFilter = filter.benefitFilter;
        if (benefitFilter.isSale) {
            addParam("benefits", "sale");
        }
        if (benefitFilter.isExcludingSoldOut) {
            addParam("benefits", "soldout");
        }

        // Category
        CategoryFilter categoryFilter = filter.categoryOptionFilter;
        Category finalCategory = categoryFilter.getFinalCategory();
        if (finalCategory == null) {
            finalCategory = categoryFilter.selectedCategoryData;
        }
        String storeRootCategoryId = finalCategory.storeRootCategoryId;

        // Branch on the ordinal of the filter type
        switch (BuildTypeResolver.ordinal(filter.filterType)) {
            case 0:
                // Best Product Search
                addParam("type", "best");
                CategoryFilter bestCategoryFilter = filter.categoryOptionFilter;
                if (bestCategoryFilter.selectedCategoryData.isStoreRootCategory) {
                    Category bestCategory = bestCategoryFilter.getFinalCategory();
                    setIntParam(bestCategory.id, "store-root-category-id");
                }
                break;

            case 1:
                addPriceFilter(filter);
                if (storeRootCategoryId != null) {
                    addParam("store-root-cateogry-id", storeRootCategoryId);
                }
                CategoryFilter categoryOptionFilter = filter.categoryOptionFilter;
                if (categoryOptionFilter.selectedCategoryList.isEmpty()) {
                    if (categoryOptionFilter.getResolvedCategory() != null) {
                        int finalCategoryId = categoryOptionFilter.getResolvedCategory().id;
                        setIntParam(finalCategoryId, "categories");
                    }
                } else {
                    for (Category category : categoryOptionFilter.selectedCategoryList) {
                        setIntParam(category.id, "categories");
                    }
                }
                break;

            case 2:
                // All Search
                addParam("type", "all");
                addPriceFilter(filter);
                break;

            case 3:
                if (storeRootCategoryId == null) {
                    return;
                }
                CategoryFilter bestCategoryOptionFilter = filter.categoryOptionFilter;
                Category bestFinalCategory = bestCategoryOptionFilter.getFinalCategory();
                if (bestFinalCategory == null) {
                    bestFinalCategory = bestCategoryOptionFilter.selectedCategoryData;
                }
                int bestFinalCategoryId = bestFinalCategory.id;
                setIntParam(bestFinalCategoryId, "store-root-category-id");
                break;

            case 6:
                addPriceFilter(filter);
                break;

            default:
                break;
        }
    }

    public ProductQuery(ProductFilter filter, int offset, int limit) {
        this(filter);

        setOffset(offset);
        setLimit(limit);
    }
}

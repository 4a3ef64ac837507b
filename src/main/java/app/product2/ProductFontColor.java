/*
 * Holds twelve Compose color values for product text, as five enabled/disabled pairs plus a
 * bookmark-count color and a sold-out color, in an immutable value type. The masked constructor
 * chooses each field from a default or an argument by one mask bit per field, and the no-argument
 * constructor sets every bit. equals, hashCode and toString each walk all twelve fields in
 * declaration order, using the Alignment helpers to compare and format colors. Adding a field
 * therefore means updating the constructor and all three methods.
 */
package app.product2;

import app.draw.ResultCodes;
import app.epoxy.item.EpoxyHelpers;
import px.values.BrandColors;

import colors.Alignment;

import androidx.compose.ui.graphics.ColorKt;

import hashing.LongHashUtils;

import strings.StringHelper;

import textutil.ConcatHelper;

public final class ProductFontColor {
    /**
     * Each color is kept as a long, the packed form Compose color values take in Java code.
     */
    public final long enabledSellerNameFontColor;

    public final long disabledSellerNameFontColor;

    public final long enabledProductNameFontColor;

    public final long disabledProductNameFontColor;

    public final long enabledOriginalPriceFontColor;

    public final long disabledOriginalPriceFontColor;

    public final long enabledSalePercentFontColor;

    public final long disabledSalePercentFontColor;

    public final long enabledSalePriceFontColor;

    public final long disabledSalePriceFontColor;

    public final long bookmarkCountFontColor;

    public final long soldOutTextFontColor;

    /** Every color at its default. */
    public ProductFontColor() {
        // 4095 is 0xFFF, which sets bits 0 through 11, one per field, so both long arguments are
        // ignored and every field takes its default.
        this(0L, 0L, 4095);
    }

    // Each set bit in defaultsMask selects the default color for the matching field.
    public ProductFontColor(long enabledSellerNameFontColor, long disabledSalePriceFontColor, int defaultsMask) {
        // Only enabledSellerNameFontColor (bit 1) and disabledSalePriceFontColor (bit 512) can
        // come from arguments. Any other field with its bit clear becomes 0L. For example, mask
        // 4094 keeps the first argument and defaults the other eleven fields.
        long enabledSellerName = (defaultsMask & 1) != 0 ? BrandColors.defaultText : enabledSellerNameFontColor;
        long disabledSellerName = (defaultsMask & 2) != 0 ? BrandColors.defaultText : 0L;
        long enabledProductName = (defaultsMask & 4) != 0 ? BrandColors.productNameText : 0L;
        long disabledProductName = (defaultsMask & 8) != 0 ? BrandColors.productNameText : 0L;
        long enabledOriginalPrice = (defaultsMask & 16) != 0 ? BrandColors.defaultText : 0L;
        long disabledOriginalPrice = (defaultsMask & 32) != 0 ? BrandColors.defaultText : 0L;
        long enabledSalePercent = (defaultsMask & 64) != 0 ? BrandColors.salePercentText : 0L;
        long disabledSalePercent = (defaultsMask & 128) != 0 ? BrandColors.salePercentText : 0L;
        long enabledSalePrice = (defaultsMask & 256) != 0 ? BrandColors.defaultText : 0L;
        long disabledSalePrice = (defaultsMask & 512) != 0 ? BrandColors.defaultText : disabledSalePriceFontColor;
        // Unlike the other defaults, the bookmark-count color is built here from a literal through
        // Compose's Color function rather than taken from BrandColors.
        long bookmarkCount = (defaultsMask & 1024) != 0 ? ColorKt.Color(4289508285L) : 0L;
        long soldOutText = (defaultsMask & 2048) != 0 ? BrandColors.soldOutText : 0L;
        this.enabledSellerNameFontColor = enabledSellerName;
        this.disabledSellerNameFontColor = disabledSellerName;
        this.enabledProductNameFontColor = enabledProductName;
        this.disabledProductNameFontColor = disabledProductName;
        this.enabledOriginalPriceFontColor = enabledOriginalPrice;
        this.disabledOriginalPriceFontColor = disabledOriginalPrice;
        this.enabledSalePercentFontColor = enabledSalePercent;
        this.disabledSalePercentFontColor = disabledSalePercent;
        this.enabledSalePriceFontColor = enabledSalePrice;
        this.disabledSalePriceFontColor = disabledSalePrice;
        this.bookmarkCountFontColor = bookmarkCount;
        this.soldOutTextFontColor = soldOutText;
    }

    @Override
    public final boolean equals(Object other) {
        long matches;
        // Compares the fields in declaration order and returns false at the first mismatch, so two
        // instances are equal only when all twelve colors match under Alignment.areEqual.
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(other instanceof ProductFontColor)) {
            return false;
        }
        ProductFontColor productFontColor = (ProductFontColor) other;
        long otherEnabledSellerNameFontColor = productFontColor.enabledSellerNameFontColor;
        if (!Alignment.areEqual(enabledSellerNameFontColor, otherEnabledSellerNameFontColor)) {
            return false;
        }
        matches = (Alignment.areEqual(disabledSellerNameFontColor, productFontColor.disabledSellerNameFontColor) ? 1 : 0);
        if (matches == 0) {
            return false;
        }
        if (!Alignment.areEqual(enabledProductNameFontColor, productFontColor.enabledProductNameFontColor)) {
            return false;
        }
        matches = (Alignment.areEqual(disabledProductNameFontColor, productFontColor.disabledProductNameFontColor) ? 1 : 0);
        if (matches == 0) {
            return false;
        }
        if (!Alignment.areEqual(enabledOriginalPriceFontColor, productFontColor.enabledOriginalPriceFontColor)) {
            return false;
        }
        matches = (Alignment.areEqual(disabledOriginalPriceFontColor, productFontColor.disabledOriginalPriceFontColor) ? 1 : 0);
        if (matches == 0) {
            return false;
        }
        if (!Alignment.areEqual(enabledSalePercentFontColor, productFontColor.enabledSalePercentFontColor)) {
            return false;
        }
        if (!Alignment.areEqual(disabledSalePercentFontColor, productFontColor.disabledSalePercentFontColor)) {
            return false;
        }
        if (!Alignment.areEqual(enabledSalePriceFontColor, productFontColor.enabledSalePriceFontColor)) {
            return false;
        }
        if (!Alignment.areEqual(disabledSalePriceFontColor, productFontColor.disabledSalePriceFontColor)) {
            return false;
        }
        if (!Alignment.areEqual(bookmarkCountFontColor, productFontColor.bookmarkCountFontColor)) {
            return false;
        }
        return Alignment.areEqual(soldOutTextFontColor, productFontColor.soldOutTextFontColor);
    }

    @Override
    public final int hashCode() {
        int result = Alignment.hashBase;
        // Seeds the hash with the first field times 31, folds the next ten fields in through
        // combineHash with multiplier 31, and adds the last field without multiplying. This
        // follows the same field order that equals uses.
        int hash = LongHashUtils.hash(enabledSellerNameFontColor) * 31;
        hash = EpoxyHelpers.combineHash(disabledSellerNameFontColor, hash, 31);
        hash = EpoxyHelpers.combineHash(enabledProductNameFontColor, hash, 31);
        hash = EpoxyHelpers.combineHash(disabledProductNameFontColor, hash, 31);
        hash = EpoxyHelpers.combineHash(enabledOriginalPriceFontColor, hash, 31);
        hash = EpoxyHelpers.combineHash(disabledOriginalPriceFontColor, hash, 31);
        hash = EpoxyHelpers.combineHash(enabledSalePercentFontColor, hash, 31);
        hash = EpoxyHelpers.combineHash(disabledSalePercentFontColor, hash, 31);
        hash = EpoxyHelpers.combineHash(enabledSalePriceFontColor, hash, 31);
        hash = EpoxyHelpers.combineHash(disabledSalePriceFontColor, hash, 31);
        hash = EpoxyHelpers.combineHash(bookmarkCountFontColor, hash, 31);
        return LongHashUtils.hash(soldOutTextFontColor) + hash;
    }

    @Override
    public final String toString() {
        // Formats each color with Alignment.toStringValue first. The literal fragments then chain
        // onto one builder, naming the fields in declaration order, until joinFourParts closes the
        // text with ")".
        String enabledSellerName = Alignment.toStringValue(enabledSellerNameFontColor);
        String disabledSellerName = Alignment.toStringValue(disabledSellerNameFontColor);
        String enabledProductName = Alignment.toStringValue(enabledProductNameFontColor);
        String disabledProductName = Alignment.toStringValue(disabledProductNameFontColor);
        String enabledOriginalPrice = Alignment.toStringValue(enabledOriginalPriceFontColor);
        String disabledOriginalPrice = Alignment.toStringValue(disabledOriginalPriceFontColor);
        String enabledSalePercent = Alignment.toStringValue(enabledSalePercentFontColor);
        String disabledSalePercent = Alignment.toStringValue(disabledSalePercentFontColor);
        String enabledSalePrice = Alignment.toStringValue(enabledSalePriceFontColor);
        String disabledSalePrice = Alignment.toStringValue(disabledSalePriceFontColor);
        String bookmarkCount = Alignment.toStringValue(bookmarkCountFontColor);
        String soldOutText = Alignment.toStringValue(soldOutTextFontColor);
        StringBuilder stringBuilder = StringHelper.startBuilder("ProductFontColor(enabledSellerNameFontColor=", enabledSellerName, ", disabledSellerNameFontColor=", disabledSellerName, ", enabledProductNameFontColor=");
        ConcatHelper.appendParts(stringBuilder, enabledProductName, ", disabledProductNameFontColor=", disabledProductName, ", enabledOriginalPriceFontColor=");
        ConcatHelper.appendParts(stringBuilder, enabledOriginalPrice, ", disabledOriginalPriceFontColor=", disabledOriginalPrice, ", enabledSalePercentFontColor=");
        ConcatHelper.appendParts(stringBuilder, enabledSalePercent, ", disabledSalePercentFontColor=", disabledSalePercent, ", enabledSalePriceFontColor=");
        ConcatHelper.appendParts(stringBuilder, enabledSalePrice, ", disabledSalePriceFontColor=", disabledSalePrice, ", bookmarkCountFontColor=");
        return ResultCodes.joinFourParts(stringBuilder, bookmarkCount, ", soldOutTextFontColor=", soldOutText, ")");
    }
}

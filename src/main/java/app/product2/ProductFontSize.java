/*
 * Holds seven integer font sizes for the parts of a product item as an immutable value type. The
 * masked constructor chooses each size from a default or an argument, and the no-argument
 * constructor takes every default. equals and hashCode compare and combine the same seven fields.
 */
package app.product2;

import strings.StringHelper;

public final class ProductFontSize {
    public final int sellerNameFontSize;

    public final int productNameFontSize;

    public final int originalPriceFontSize;

    public final int salePercentFontSize;

    public final int salePriceFontSize;

    public final int bookmarkCountFontSize;

    public final int soldOutTextFontSize;

    public ProductFontSize() {
        // 127 is 0x7F, which sets the seven low bits, so the sizes come out as 12, 12, 14, 14, 14,
        // 12 and 18 in field order.
        this(0, 0, 0, 0, 0, 127);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductFontSize)) {
            return false;
        }
        ProductFontSize productFontSize = (ProductFontSize) other;
        int otherSellerNameFontSize = productFontSize.sellerNameFontSize;
        if (sellerNameFontSize != otherSellerNameFontSize) {
            return false;
        }
        if (productNameFontSize != productFontSize.productNameFontSize) {
            return false;
        }
        if (originalPriceFontSize != productFontSize.originalPriceFontSize) {
            return false;
        }
        if (salePercentFontSize != productFontSize.salePercentFontSize) {
            return false;
        }
        if (salePriceFontSize != productFontSize.salePriceFontSize) {
            return false;
        }
        if (bookmarkCountFontSize != productFontSize.bookmarkCountFontSize) {
            return false;
        }
        return soldOutTextFontSize == productFontSize.soldOutTextFontSize;
    }

    @Override
    public final int hashCode() {
        // Applies the usual polynomial with base 31 over all seven fields in declaration order.
        // Because equals compares exactly these ints, equal objects always hash alike. Overflow
        // simply wraps.
        return (((((sellerNameFontSize * 31 + productNameFontSize) * 31 + originalPriceFontSize) * 31 + salePercentFontSize) * 31 + salePriceFontSize) * 31 + bookmarkCountFontSize) * 31 + soldOutTextFontSize;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("ProductFontSize(sellerNameFontSize=");
        stringBuilder.append(sellerNameFontSize);
        stringBuilder.append(", productNameFontSize=");
        stringBuilder.append(productNameFontSize);
        stringBuilder.append(", originalPriceFontSize=");
        stringBuilder.append(originalPriceFontSize);
        stringBuilder.append(", salePercentFontSize=");
        stringBuilder.append(salePercentFontSize);
        stringBuilder.append(", salePriceFontSize=");
        stringBuilder.append(salePriceFontSize);
        stringBuilder.append(", bookmarkCountFontSize=");
        stringBuilder.append(bookmarkCountFontSize);
        stringBuilder.append(", soldOutTextFontSize=");
        return StringHelper.finish(stringBuilder, soldOutTextFontSize, ")");
    }

    // Each set bit in defaultsMask selects the default size for the matching field.
    public ProductFontSize(int sellerNameFontSize, int productNameFontSize, int salePercentFontSize, int salePriceFontSize, int soldOutTextFontSize, int defaultsMask) {
        // originalPriceFontSize and bookmarkCountFontSize have no parameter, so a clear bit leaves
        // them at 0. For example, mask 126 keeps the sellerNameFontSize argument and defaults the
        // other six sizes.
        int sellerName = (defaultsMask & 1) != 0 ? 12 : sellerNameFontSize;
        int productName = (defaultsMask & 2) != 0 ? 12 : productNameFontSize;
        int originalPrice = (defaultsMask & 4) != 0 ? 14 : 0;
        int salePercent = (defaultsMask & 8) != 0 ? 14 : salePercentFontSize;
        int salePrice = (defaultsMask & 0x10) != 0 ? 14 : salePriceFontSize;
        int bookmarkCount = (defaultsMask & 0x20) == 0 ? 0 : 12;
        int soldOutText = (defaultsMask & 0x40) != 0 ? 18 : soldOutTextFontSize;
        this.sellerNameFontSize = sellerName;
        this.productNameFontSize = productName;
        this.originalPriceFontSize = originalPrice;
        this.salePercentFontSize = salePercent;
        this.salePriceFontSize = salePrice;
        this.bookmarkCountFontSize = bookmarkCount;
        this.soldOutTextFontSize = soldOutText;
    }
}

/*
 * Encodes UPC-A by rejecting any other format, then passing the contents with a zero prepended,
 * plus the same hints, to a held EAN-13 writer.
 */
package barcode.upc;

import encoding.BarcodeFormat;
import encoding.Writer;

import java.util.EnumMap;

import matrix.BitMatrix;

public final class UpcAWriter implements Writer {
    
    public final Ean13Writer ean13Writer;
    
    public UpcAWriter() {
        this.ean13Writer = new Ean13Writer();
    }
    
    @Override
    public final BitMatrix encode(final String contents, final BarcodeFormat format, final EnumMap hints) {
        
        // A null format also fails here, and its message ends in the text null.
        if (format != BarcodeFormat.UPC_A) {
            throw new IllegalArgumentException("Can only encode UPC-A, but got ".concat(String.valueOf(format)));
        }
        
        // UPC-A is written as EAN-13 with a leading zero
        final BarcodeFormat ean13Format = BarcodeFormat.EAN_13;
        // String.valueOf turns null contents into the text null, so the EAN-13 writer would
        // receive 0null.
        return this.ean13Writer.encode("0".concat(String.valueOf(contents)), ean13Format, hints);
    }
}

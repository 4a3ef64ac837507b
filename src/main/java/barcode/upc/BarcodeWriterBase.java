/*
 * Fixes the default margin at 9 for all subclasses, which cannot override it.
 */
package barcode.upc;

import codec.BaseCodec;

public abstract class BarcodeWriterBase extends BaseCodec {
    
    @Override
    public final int getDefaultMargin() {
        return 9;
    }
}

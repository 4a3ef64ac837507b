/*
 * Plays two unrelated roles. As a ByteTransform it encodes a SortKeys object with the shared
 * ReportEncoders encoder into UTF-8 bytes. As an Epoxy span-size callback it delegates to the
 * review filter dialog's shoe-chip span rule.
 */
package app.filter.convert;

import com.airbnb.epoxy.EpoxyModel;
import com.zenvarel.app.dialog.filter.review.ReviewFilterBottomDialogController;

import encoding.WriterEncoder;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;

import transport.ByteTransform;

import model.SortKeys;

import serialization.ReportEncoders;

public final class FilterBytesEncoder implements ByteTransform, EpoxyModel.SpanSizeOverrideCallback {
	@Override
	public final Object toBytes(Object obj) {
		// Any input that is not a SortKeys makes this cast throw ClassCastException.
		SortKeys report = (SortKeys) obj;
		WriterEncoder mapper = ReportEncoders.encoder;
		StringWriter writer = new StringWriter();
		try {
			// If encoding throws IOException, whatever text was written up to then is converted,
			// which may be nothing.
			mapper.encode(report, writer);
		} catch (IOException unused) {
		}
		return writer.toString().getBytes(Charset.forName("UTF-8"));
	}

	@Override
	public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
		return ReviewFilterBottomDialogController.spanSizeOfShoesChip(totalSpanCount, position, itemCount);
	}
}

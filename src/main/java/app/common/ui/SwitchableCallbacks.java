/*
 * One object serves four callback interfaces, and the final mode field chooses the consent branch
 * as well as the review image index. On consent it sets ShieldConfig.enabled, loads RuleRegistry
 * rules, or starts ANR report upload and detection. It also loads review thumbnails, supplies a
 * grid span size and reports the installer name. Finally, it parses a binary-image record from
 * JSON. Mode is set once in the constructor.
 */
package app.common.ui;

import android.content.Context;
import android.util.Base64;
import android.util.JsonReader;
import android.widget.ImageView;

import app.anr.AnrDetector;
import app.anr.AnrReportUploader;
import tt.CollectionUtils;
import config.FeatureFlags;
import app.graph.callback.ShieldConfig;
import belvera.CrashShield;
import encoder.ReportEncoder;
import feature.FeatureCheck;
import imageloader.ImageLoader;
import imagerequest.ImageRequest;
import imagerequest.PendingRequest;
import imagerequest.TargetRequest;
import app.model.response.PhotoReviewBean;
import app.model.response.ReviewsBean;
import parser.ReportJsonParser;
import report.BinaryImage;
import report.CrashReport;
import app.analytics.rules.RuleRegistry;
import version.LibraryVersion;

import com.google.firebase.FirebaseCommonRegistrar;
import com.zenvarel.app.page.point_frag.coupon.product.CouponAvailableProductController;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shared callback implementation; {@code mode} selects the behaviour of the feature callback
 * and the image index used when loading thumbnails.
 */
public final class SwitchableCallbacks implements FeatureCheck.Callback, LibraryVersion.Extractor,
        ReportJsonParser.JsonObjectReader, com.airbnb.epoxy.v_2.b_2 {

    /**
     * Loads the image url of either a review (the image at index {@code mode}) or a single
     * image into the view, defaulting to an empty url.
     */
    public void loadThumbnail(ImageView view, Object allArgs) {
        // The url stays empty for any argument that is neither a PhotoReviewBean nor an
        // ImagesBean, or whose review, image list, entry or imageUrl is null.
        String url = "";
        ReviewsBean.ImagesBean imagesBean = null;

        // For a PhotoReviewBean the image is taken at position mode, so a callback built with mode
        // 2 shows a review's third image.
        int index = this.mode;
        if (allArgs instanceof PhotoReviewBean) {
            ReviewsBean reviewsBean = ((PhotoReviewBean) allArgs).review;
            if (reviewsBean == null) {
                imagesBean = null;
            } else {
                List<ReviewsBean.ImagesBean> list = reviewsBean.images;
                if (list == null) {
                    imagesBean = null;
                } else {
                    imagesBean = (ReviewsBean.ImagesBean) CollectionUtils.getOrNull(index, list);
                }
            }
            if (imagesBean == null) {
                url = "";
            } else {
                String str = imagesBean.imageUrl;
                url = str != null ? str : "";
            }
        } else {
            if (allArgs instanceof ReviewsBean.ImagesBean) {
                String str2 = ((ReviewsBean.ImagesBean) allArgs).imageUrl;
                if (str2 != null) {
                    url = str2;
                }
            }
        }

        Context context = view.getContext();

        // Builds a String-typed request for the url, including an empty one, and hands it to a
        // BitmapImageTarget, which picks the scale type from the bitmap's shape.
        ImageRequest request = ImageLoader.DEFAULT.get(context).asType(String.class);
        request.model = url;
        request.modelSet = true;
        PendingRequest pending = new TargetRequest<>(request, request.owner, request.options, request.executor);
        pending.into(new BitmapImageTarget(view));
    }

    public final int mode;

    public SwitchableCallbacks(final int mode) {
        this.mode = mode;
    }

    @Override
    public void onConsentChanged(final boolean consentGranted) {
        // Modes 0 and 1 have their own branches and every other mode takes the ANR path; only a
        // true value sets anything.
        switch (this.mode) {
            case 0: {
                if (consentGranted) {
                    ShieldConfig.enabled = true;
                } else {
                    final ShieldConfig config = ShieldConfig.INSTANCE;
                }
                return;
            }
            case 1: {
                if (consentGranted) {
                    final RuleRegistry instance = RuleRegistry.instance;
                    // This is skipped while CrashShield reports RuleRegistry as shielded, and any
                    // Throwable from loading is reported against RuleRegistry instead of being
                    // thrown.
                    if (!CrashShield.isShielded(RuleRegistry.class)) {
                        try {
                            RuleRegistry.initialized = true;
                            RuleRegistry.instance.loadRules();
                        } catch (Throwable t) {
                            CrashShield.report(RuleRegistry.class, t);
                        }
                    }
                }
                return;
            }
            default: {
                if (consentGranted) {
                    final AtomicBoolean uploading = AnrReportUploader.isUploading;
                    // The class lock and getAndSet(true) let only the call that flips isUploading
                    // from false run the upload and the scheduling; calls that find it true do
                    // nothing.
                    synchronized (AnrReportUploader.class) {
                        if (!CrashShield.isShielded(AnrReportUploader.class)) {
                            try {
                                if (!AnrReportUploader.isUploading.getAndSet(true)) {

                                    final ShieldConfig config = ShieldConfig.INSTANCE;

                                    // Stored reports are uploaded only when
                                    // FeatureFlags.isEnabled() is true, but the detector is
                                    // scheduled either way.
                                    if (FeatureFlags.isEnabled())
                                    {
                                        AnrReportUploader.uploadReports();
                                    }


                                    final int uid = AnrDetector.uid;
                                    if (!CrashShield.isShielded(AnrDetector.class)) {
                                        try {
                                            // Runs AnrDetector.worker at once and then every 500
                                            // ms; a failure here is reported against AnrDetector,
                                            // while other failures are reported against
                                            // AnrReportUploader.
                                            AnrDetector.executor.scheduleAtFixedRate(AnrDetector.worker,
                                                    0, 500,
                                                    TimeUnit.MILLISECONDS);

                                        } catch (final Throwable throwable) {
                                            CrashShield.report(AnrDetector.class, throwable);
                                        }
                                    }
                                }
                            } catch (final Throwable t) {
                                CrashShield.report(AnrReportUploader.class, t);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public int e(final int spanCount, final int position, final int itemCount) {
        // The result is the same for every mode, since the span comes from
        // CouponAvailableProductController.itemSpanSize.
        return CouponAvailableProductController.itemSpanSize(spanCount, position, itemCount);
    }

    @Override
    public String getInstallerName(final Context context) {
        final String name = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // A null installer name gives the empty string; otherwise the name is passed through
        // FirebaseCommonRegistrar.a before it is returned.
        if (name != null) {
            final String safeName = FirebaseCommonRegistrar.a(name);
            return safeName;
        }
        return "";
    }

    @Override
    public Object parseFileInfo(final JsonReader reader) throws IOException {
        final ReportEncoder encoder = ReportJsonParser.REPORT_ENCODER;

        final BinaryImage.Builder builder = new BinaryImage.Builder();
        // The reader must sit at the start of an object; the whole object is consumed, endObject
        // included, so the caller can go on with the next value.
        reader.beginObject();
        while (reader.hasNext()) {
            final String fieldName = reader.nextName();

            // Unknown keys are skipped so they do not fail the parse, and the four known keys may
            // come in any order.
            switch (fieldName) {
                case "name":
                    final String saveName = reader.nextString();
                    if (saveName == null) {
                        throw new NullPointerException("Null name");
                    }
                    builder.name = saveName;
                    break;
                case "baseAddress":
                    builder.baseAddress = reader.nextLong();
                    break;
                case "uuid":
                    // The uuid arrives as Base64 text without line breaks, and its bytes are read
                    // back as text with CrashReport.UTF_8; malformed Base64 makes Base64.decode
                    // throw IllegalArgumentException.
                    final byte[] data = Base64.decode(reader.nextString(), Base64.NO_WRAP);
                    builder.uuid = new String(data, CrashReport.UTF_8);
                    break;
                case "size":
                    builder.size = reader.nextLong();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();

        return builder.build();
    }
}

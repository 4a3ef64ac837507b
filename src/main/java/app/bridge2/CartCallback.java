/*
 * Declares four cart listener methods: a TwoButtonDialogFragment.DataModel on load, a list of
 * BanksBean items with a source string, a ReviewBundleCallback value, and review fields together
 * with a ReviewDetails object.
 */
package app.bridge2;

import app.dialog.twobutton.TwoButtonDialogFragment;

import app.epoxy.item.ReviewBundleCallback;

import app.model.response.OrderRequestCancelData;

import java.util.ArrayList;

/**
 * Provides callback for Cart
 */
public interface CartCallback {
    void onCartLoaded(final TwoButtonDialogFragment.DataModel selectedPackageInfo);

    void onSelectedItems(final ArrayList<OrderRequestCancelData.DataBean.BanksBean> selectedItems,
                         final String fromWhere);

    void onCouponApplied(final ReviewBundleCallback couponCount);

    void onReviewSubmitted(final String optionList,
                           final String isCancel,
                           final boolean deeplink,
                           final ReviewDetails details);

}

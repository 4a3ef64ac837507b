/*
 * Keeps a TextView badge in step with the cart, point or coupon counts held by a MainViewModel.
 * The constructor wires an attach listener, and updateBadge routes a numeric state to one of three
 * private updaters. Each updater treats -1 as a sentinel: it hides the badge and asks the view
 * model to load that count. Otherwise it shows the badge and writes the count, either as a compact
 * icon text or as a two-colour label.
 */
package app.common.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import component.ContainerComponent;
import container.DependencyContainer;

import lazy.LazyFactory;

import app.page.MainViewModel;

import work.ObserveJob;

import java.util.Arrays;

public final class BadgeCountBinder implements ContainerComponent {

    public final TextView badgeView;
    public final int displayMode;
    /**
     * Fixed to true in the constructor, so the updaters take the compact icon form rather than the
     * labelled HTML text.
     */
    public final boolean useIconFormat;
    public ObserveJob countState;
    /**
     * While this is null, every updater sees a null count, shows the badge and leaves its text as
     * it is.
     */
    public MainViewModel counts;

    public BadgeCountBinder(final TextView badgeView) {
        super();
        this.badgeView = badgeView;
        this.displayMode = 2;
        this.useIconFormat = true;
        LazyFactory.create(1, new BadgeViewModelInitializer(this));
        final BadgeAttachListener attachListener = new BadgeAttachListener(this);
        badgeView.addOnAttachStateChangeListener(attachListener);
        // A listener added after the view is already attached gets no attach callback, so the
        // attach step is run by hand here.
        if (badgeView.isAttachedToWindow()) {
            attachListener.onViewAttachedToWindow(badgeView);
        }
    }

    // state is the badge type's ordinal plus one; 0 stands for a missing type
    public static final void updateBadge(final BadgeCountBinder self, final int state) {
        // A zero state means no type was given and ends in a NullPointerException from throw null.
        if (state == 0) {
            throw null;
        }
        // Example: state 2 updates the cart badge, 3 the points and 4 the coupons; 1 or any value
        // above 4 changes nothing.
        switch (state - 1) {
            case 1:
                self.updateCartBadge();
                break;
            case 2:
                self.updatePointBadge();
                break;
            case 3:
                self.updateCouponBadge();
                break;
            default:
        }
    }

    private void updatePointBadge() {
        Long points = null;

        if (counts != null)
            points = counts.pointAmount;
        // -1 hides the badge and triggers loadPointAmount instead of showing a number.
        if (points != null && points.longValue() == -1L) {
            this.badgeView.setVisibility(View.GONE);
            if (this.counts != null) {
                final MainViewModel viewModel = this.counts;
                viewModel.loadPointAmount();
            }

            return;
        }

        this.badgeView.setVisibility(View.VISIBLE);
        if (points != null) {
            // Narrowed to int for the formatters, so amounts outside the int range wrap; the icon
            // form groups digits, e.g. 12345 shows "12,345".
            final int i = (int) points.longValue();
            if (this.useIconFormat) {
                badgeView.setText(NumberFormatUtils.formatNumber(i));
            } else {
                String formattedPoints = NumberFormatUtils.formatIntegerText(i);
                String html =
                        String.format(
                                "<font color=\"#000000\">포인트 </font><font color=\"#FF204B\">%s</font>",
                                Arrays.copyOf(new Object[]{formattedPoints}, 1));
                badgeView.setText(NumberFormatUtils.toSpanned(html));
            }
        }
    }

    private void updateCartBadge() {
        Integer count = null;
        if (this.counts != null) {
            count = this.counts.cartCount;
        }

        if (count != null && count.intValue() == -1) {
            this.badgeView.setVisibility(View.GONE);
            if (this.counts != null) {
                final MainViewModel viewModel = this.counts;
                viewModel.loadCartCount();
            }

            return;
        }

        this.badgeView.setVisibility(View.VISIBLE);
        if (this.useIconFormat) {
            if (count != null) {
                // Counts of 100 or more collapse to "99+"; one-digit counts are centred and longer
                // ones start-aligned, e.g. 7 is centred and 150 shows "99+" from the start.
                this.badgeView.setText(count.intValue() < 100 ? count.toString() : "99+");
                this.badgeView.setGravity(count.intValue() < 10 ? Gravity.CENTER : Gravity.START);
            }
            // A zero cart hides the badge again right after it was made visible.
            if (count != null && count.intValue() == 0) {
                this.badgeView.setVisibility(View.GONE);
            }
        } else if (count != null && count.intValue() > 0) {
            String html =
                    String.format("<font color=\"#000000\">장바구니 </font><font color=\"#FF204B\">%s</font>",
                            Arrays.copyOf(new Object[]{count}, 1));
            badgeView.setText(NumberFormatUtils.toSpanned(html));
        } else {
            this.badgeView.setText((CharSequence) "장바구니");
        }
    }

    private void updateCouponBadge() {
        Integer count = null;
        if (this.counts != null) {
            count = this.counts.couponCount;
        }

        if (count != null && count.intValue() == -1) {
            this.badgeView.setVisibility(View.GONE);
            if (this.counts != null) {
                final MainViewModel viewModel = this.counts;

                viewModel.loadCouponCount();
            }
            // Only the labelled form brings the badge back at once, so the coupon label stays on
            // screen while the count loads.
            if (!this.useIconFormat) {
                this.badgeView.setVisibility(View.VISIBLE);
            }

            return;
        }

        this.badgeView.setVisibility(View.VISIBLE);
        // With no count yet, the badge stays visible with whatever text it already had.
        if (count == null) {
            return;
        }
        if (this.useIconFormat) {
            this.badgeView.setText(count.toString());
        } else {
            String html = String.format("<font color=\"#000000\">쿠폰 </font><font color=\"#FF204B\">%s</font>",
                    Arrays.copyOf(new Object[]{count}, 1));
            badgeView.setText(NumberFormatUtils.toSpanned(html));
        }
    }

    @Override
    public final DependencyContainer getKoin() {
        return ContainerComponent.Global.get();
    }
}

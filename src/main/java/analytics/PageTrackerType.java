package analytics;

/**
 * A page the trackers report. The description is the page-view event a page sends, the breadcrumb
 * the page's place in the app, which the referral fields ("리퍼럴-1D") carry.
 */
public interface PageTrackerType {
    String getDescription();

    String getBreadcrumb();
}

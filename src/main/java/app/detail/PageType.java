/*
 * Three page kinds, each tagged with a fixed int code that differs from its ordinal.
 */
package app.detail;

public enum PageType {
    CommentsListPage(4),
    EventDetailPage(3),
    CommentsDetailPage(0);

    public final int code;

    private PageType(int code) {
        this.code = code;
    }
}

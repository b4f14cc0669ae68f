/*
 * One row of the app list, either a header with no app or an app entry; the type value tells the
 * adapter which layout to use.
 */
package unnamed;

public class AppListItem {
    /**
     * Item rows carry VIEW_TYPE_ITEM (1) and the given app, while header rows carry 0 and a null
     * app.
     */
    public static AppListItem ofApp(AppInfo appInfo) {
        return new AppListItem(VIEW_TYPE_ITEM, appInfo);
    }

    public static AppListItem ofHeader() {
        return new AppListItem(VIEW_TYPE_HEADER);
    }

    public int getType() {
        return mType;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    private AppListItem(int type) {
        this(type, null);
    }

    private AppListItem(int type, AppInfo appInfo) {
        mType = type;
        this.appInfo = appInfo;
    }

    private int mType;
    private AppInfo appInfo;

    public static final int VIEW_TYPE_ITEM = 1;

    /**
     * Matches AppListAdapter's own VIEW_TYPE_HEADER, which is how the adapter recognizes header
     * rows.
     */
    private static final int VIEW_TYPE_HEADER = 0;
}

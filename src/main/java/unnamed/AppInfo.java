/*
 * Plain holder for one listed app: an icon resource id, a display name and a package name, all set
 * once in the constructor.
 */
package unnamed;

public class AppInfo {
    private int icon;
    private String mName, mPackageName;

    public AppInfo(int icon, String name, String packageName) {
        this.icon = icon;
        mName = name;
        mPackageName = packageName;
    }

    public String getName() {
        return mName;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public int getIcon() {
        return icon;
    }
}

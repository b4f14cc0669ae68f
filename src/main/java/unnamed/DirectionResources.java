/*
 * Contract for looking up an icon resource id, title and subtitle by integer type.
 */
package unnamed;

public interface DirectionResources {
    int getIconRes(int type);

    String getTitle(int type);

    String getSubtitle(int type);
}

/*
 * Toolbar operations a host exposes: checked state and count, edit mode, note lock, icon and
 * toolbar visibility, and a reset.
 */
package unnamed;

public interface ToolbarChangeListener{
    void setAllChecked(boolean allChecked);
    void setDetailNoteLocked(boolean locked);
    void setEditIconVisible(boolean visible);
    void resetToolbarState();
    void setCheckedState(boolean hasChecked,int checkedCount);
    void changeToEditMode();
    boolean isEditModeAllowed();
    void showToolbar(boolean isShown);

}

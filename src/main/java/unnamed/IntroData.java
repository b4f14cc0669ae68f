package unnamed;

public final class IntroData {

    private final int toolbarTextId;

    /**
     * Creates new <code>IntroData</code>.
     *
     * @param toolbarTextId id of string resource that is shown in toolbar.
     */
    public IntroData(int toolbarTextId) {
        this.toolbarTextId = toolbarTextId;
    }

    /**
     * @return id of string resource that is shown in toolbar.
     */
    public final int getToolbarTextId() {
        return this.toolbarTextId;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof IntroData
                && this.toolbarTextId == ((IntroData) other).toolbarTextId;
    }

    @Override
    public int hashCode() {
        return this.toolbarTextId;
    }

    @Override
    public String toString() {
        return "IntroData(toolbarTextId=" + this.toolbarTextId + ')';
    }
}

/*
 * Lookup table from each SortOrder ordinal to a 1-based case number for switch statements: BY_DATE
 * is 1 and BY_NAME is 2. Any constant not listed maps to 0.
 */
package unnamed;

public final class SortOrderSwitchMap {

    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[SortOrder.values().length];
        mapping[SortOrder.BY_DATE.ordinal()] = 1;
        mapping[SortOrder.BY_NAME.ordinal()] = 2;
        $EnumSwitchMapping$0 = mapping;
    }

}

package unnamed;

public interface SortOrderController {
    void setSortOrder(SortOrder sortOrder);

    caa<SortOrder> observeSortOrder();
}

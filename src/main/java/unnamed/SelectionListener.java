package unnamed;

public interface SelectionListener {

    void onClearSelection();

    void onItemChanged(int position, long itemId, boolean checked, int count);

    void onOptionSelected(LanguageListItem.OptionItem option, int position);

    void onLanguageSelected(LanguageListItem.LanguageItem language);

    void onItemClick(ListEntry entry, int position);

    void onModeChanged(boolean enabled);
}

package unnamed;

import java.util.List;

public final class ItemDiffCallback extends DiffUtil.Callback {
    private  final List<LanguageSelection> oldItems;
    private  final List<LanguageSelection> newItems;

    
    public ItemDiffCallback(List<LanguageSelection> oldItems, List<? extends LanguageSelection> list) {
        super();
        Preconditions.checkParameterIsNotNull(oldItems, "oldList");
        Preconditions.checkParameterIsNotNull(list, "newList");
        this.oldItems = oldItems;
        this.newItems = (List<LanguageSelection>) list;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return ((LanguageSelection) this.oldItems.get(oldItemPosition)).getId() == this.newItems.get(newItemPosition).getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Preconditions.areEqual((Object) this.oldItems.get(oldItemPosition).getText(), (Object) this.newItems.get(newItemPosition).getText()) && Preconditions.areEqual((Object) this.oldItems.get(oldItemPosition).getDetails(), (Object) this.newItems.get(newItemPosition).getDetails());
    }

    @Override
    public int getOldListSize() {
        return this.oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return this.newItems.size();
    }
}

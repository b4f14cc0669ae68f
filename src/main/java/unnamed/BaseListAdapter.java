/*
 * Holds a list of items for a RecyclerView and connects each bound row to the click listener kept
 * by ClickableAdapter. isEnabled decides for each row whether clicks reach that listener.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * ClickableAdapter over a list of items: a click on an enabled row goes to the listener.
 */
public abstract class BaseListAdapter<T> extends ClickableAdapter<T> {
    private final LayoutInflater layoutInflater;
    private final List<T> items = new ArrayList<>();

    public BaseListAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    public void setItems(List<? extends T> newItems) {
        items.clear();
        // Elements are copied into this adapter's own list, so later changes to the caller's list
        // stay unseen until setItems runs again.
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public boolean areAllItemsEnabled() {
        return true;
    }

    public boolean isEnabled(int position) {
        return true;
    }

    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        if (!isEnabled(position)) {
            // Cleared so that a recycled row does not keep the listener of a row it showed before.
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position is read at click time because rows can move after binding. NO_POSITION,
                // or no listener, makes the click do nothing.
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION && getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(view, current, getItem(current));
                }
            }
        });
    }
}

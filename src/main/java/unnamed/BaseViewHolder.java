package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** RecyclerView holder that looks its views up in its row. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public <V extends View> V findViewById(int id) {
        return itemView.findViewById(id);
    }
}

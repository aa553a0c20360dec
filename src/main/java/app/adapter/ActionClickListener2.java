package app.adapter;

import android.view.View;

/**
 * Sends the three row controls of ItemAdapter to the adapter's listener, with "Share", "Delete" or
 * "View" as the action label.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    // 0 = share, 1 = delete, anything else = view
    public final int actionType;
    public final ItemAdapter.ItemViewHolder holder;

    public ActionClickListener2(ItemAdapter.ItemViewHolder itemViewHolder, int i) {
        this.actionType = i;
        this.holder = itemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                ItemAdapter.ItemViewHolder itemViewHolder = this.holder;
                // Position is read at click time, so it follows list changes. It is -1
                // (NO_POSITION) while the holder is being removed, and is passed on unchanged.
                itemViewHolder.adapter.listener.onItemAction("Share", itemViewHolder.getAdapterPosition());
                break;
            case 1:
                ItemAdapter.ItemViewHolder itemViewHolder2 = this.holder;
                itemViewHolder2.adapter.listener.onItemAction("Delete", itemViewHolder2.getAdapterPosition());
                break;
            default:
                ItemAdapter.ItemViewHolder itemViewHolder3 = this.holder;
                itemViewHolder3.adapter.listener.onItemAction("View", itemViewHolder3.getAdapterPosition());
                break;
        }
    }
}

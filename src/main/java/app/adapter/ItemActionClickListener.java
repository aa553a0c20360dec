/*
 * Handles taps on the share, delete and view controls of an ItemAdapter row. Each instance is tied
 * to one holder and one action code, and every tap goes to the one listener that the holder's
 * adapter holds.
 */
package app.adapter;

import android.view.View;

/**
 * Sends the three row controls of ItemAdapter to the adapter's listener, with "Share", "Delete" or
 * "View" as the action label.
 */
public final class ItemActionClickListener implements View.OnClickListener {
    // 0 = share, 1 = delete, anything else = view
    public final int actionType;
    /**
     * The holder is kept instead of a position because RecyclerView rebinds holders to other rows,
     * and the position is looked up from it on each tap.
     */
    public final ItemAdapter.ItemViewHolder holder;

    public ItemActionClickListener(ItemAdapter.ItemViewHolder itemViewHolder, int actionType) {
        this.actionType = actionType;
        this.holder = itemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                // Position is read at click time, so it follows list changes. It is -1
                // (NO_POSITION) while the holder is being removed, and is passed on unchanged.
                holder.adapter.listener.onItemAction("Share", holder.getAdapterPosition());
                break;
            case 1:
                holder.adapter.listener.onItemAction("Delete", holder.getAdapterPosition());
                break;
            default:
                holder.adapter.listener.onItemAction("View", holder.getAdapterPosition());
                break;
        }
    }
}

/*
 * Routes a click on one of a music row's buttons to the matching handler of its
 * MusicAdapter.MusicViewHolder, chosen by the action code fixed at construction.
 */
package app.adapter;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final MusicAdapter.MusicViewHolder holder;

    public ActionClickListener(MusicAdapter.MusicViewHolder holder, int action)
    {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Code 0 shares and 1 deletes; every other value, including the 2 that MusicAdapter passes
        // for the row itself, opens the item.
        switch (action)
        {
            case 0:
                holder.onShareClick(view);
                break;
            case 1:
                holder.onDeleteClick(view);
                break;
            default:
                holder.onViewClick(view);
                break;
        }
    }

}

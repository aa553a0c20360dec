package app.ads;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.velnonex.kannadastatus.activity.EditSelectedImageActivity;

/**
 * Long-press drag reordering of the selected images. Swipe is off because no swipe directions are
 * flagged.
 */
public class ReorderItemCallback extends ItemTouchHelper.Callback {
    public final EditSelectedImageActivity activity;
    public ReorderItemCallback(EditSelectedImageActivity activity) {
        this.activity=activity;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Drag in all four directions, with no swipe.
        return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // The item moves from one position to the other, as onMoved tells the adapter. Returning
        // true tells ItemTouchHelper the move happened.
        activity.imageList.add(to, activity.imageList.remove(from));
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }

    // Called after a drag move; keeps the list in sync with the adapter
    @Override
    public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, int fromPos, @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        // The adapter is told after the move. imageList is then pointed at the adapter's items, so
        // both refer to the adapter's list.
        activity.adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        activity.imageList=activity.adapter.items;
    }
}

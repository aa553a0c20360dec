package app.ads;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.velnonex.kannadastatus.activity.ViewSelectImageActivity;

/**
 * Drag-to-reorder for the selected images. No swipe direction is enabled, so swiping does nothing.
 */
public class ImageReorderCallback extends ItemTouchHelper.Callback {
    public final ViewSelectImageActivity activity;

    public ImageReorderCallback(ViewSelectImageActivity activity) {
        this.activity = activity;

    }


    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder viewHolder1) {
        // Moves the item in the backing list as onMoved tells the adapter, so its order follows
        // the drag. Returning true accepts the move, and onMoved then notifies the adapter.
        activity.selectedImages.add(viewHolder1.getAdapterPosition(), activity.selectedImages.remove(viewHolder.getAdapterPosition()));
        return true;
    }

    @Override
    public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, int i, @NonNull RecyclerView.ViewHolder viewHolder1, int i1, int i2, int i3) {
        super.onMoved(recyclerView, viewHolder, i, viewHolder1, i1, i2, i3);
        activity.adapter.notifyItemMoved(viewHolder.getAdapterPosition(), viewHolder1.getAdapterPosition());
        // After each move, selectedImages refers to the adapter's item list.
        activity.selectedImages = activity.adapter.items;
    }

    /**
     * At the drop the rows are rebound, so each remove button holds its row's new position.
     */
    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // drag in every direction, no swipe
        return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END);
    }

    /**
     * Left empty because getMovementFlags enables no swipe direction.
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

    }
}

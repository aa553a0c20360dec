/*
 * Shows a row of frame drawables and stores the tapped one as an app-wide choice. Each bind draws
 * the row's drawable and shows the selection marker only where the row's id equals
 * MyApplication.instance.selectedIndex. A tap overwrites that shared field and rebinds every row.
 * The choice lives on the application object, not in the adapter, so other code reads it directly.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnonex.kannadastatus.MyApplication;
import com.velnonex.kannadastatus.R;

import java.util.ArrayList;

import app.util.ScreenUtils;

/**
 * Frame overlays for the editor. Entry -1 is "no frame"; a tap makes the tapped drawable id
 * MyApplication.selectedIndex, the overlay ConcatVideoCallback draws on the video.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameHolder> {
    public Context context;
    public ArrayList<Integer> frames;
    public OnFrameSelectListener listener;

    public FrameAdapter(Context context, ArrayList<Integer> frames, OnFrameSelectListener listener) {
        this.context = context;
        this.frames = frames;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    @Override
    public FrameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FrameHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(FrameHolder holder, final int position) {
        final int frame = frames.get(position);
        // -1 becomes resource 0, which leaves the image view empty, so the no-frame row shows
        // nothing instead of loading a resource.
        holder.image.setImageResource(frame == -1 ? 0 : frame);
        // Matching is by drawable id, not by position, so two entries with the same id would both
        // show the marker.
        holder.selected.setVisibility(MyApplication.instance.selectedIndex == frame ? View.VISIBLE : View.GONE);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.instance.selectedIndex = frame;
                // Every row is rebound because the row that was selected before is not tracked and
                // must hide its marker.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Declared as an inner class so that it can pass the adapter's context to
     * ScreenUtils.loadScreenSize.
     */
    public class FrameHolder extends RecyclerView.ViewHolder {
        public ImageView image, selected;

        public FrameHolder(View view) {
            super(view);
            image = view.findViewById(R.id.theme_image);
            selected = view.findViewById(R.id.select_image);
            ScreenUtils.loadScreenSize(context);
            ScreenUtils.setViewSize(view, 181, 181, false);
            ScreenUtils.setViewSize(image, 175, 175, false);
            ScreenUtils.setViewSize(selected, 175, 175, false);
        }
    }

    public interface OnFrameSelectListener {
    }
}

/*
 * Debounces taps on a category row and forwards the row position, captured at bind time, to the
 * adapter's OnCategoryClickListener.
 */
package app.adapter;

import android.os.SystemClock;
import android.view.View;

public class PositionClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final int position;

    public PositionClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // ignore clicks that come within a second of the previous one
        if (SystemClock.elapsedRealtime() - adapter.lastClickTime < 1000L) {
            return;
        }
        // Only accepted taps move the timestamp. If a tap is accepted at 5000 ms, a tap at 5600 is
        // dropped and one at 6000 passes.
        adapter.lastClickTime = SystemClock.elapsedRealtime();
        adapter.listener.onCategoryClick(position);
    }

}

/*
 * Hand-written view binding. inflate creates the layout without a parent, and the private
 * constructor looks up each child by id once, so callers use the fields instead of calling
 * findViewById again.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velnonex.kannadastatus.R;

/**
 * Binding for activity_v_editor_creation, the screen of VEditorCreation: back, two tabs and their pager.
 */
public final class ActivityVEditorCreationBinding {
    public final LinearLayout root;
    public final TextView backButton, firstTabButton, secondTabButton;
    public final ViewPager viewPager;

    private ActivityVEditorCreationBinding(View view) {
        // The cast requires the layout root to be a LinearLayout; any other root throws
        // ClassCastException.
        root = (LinearLayout) view;
        backButton = view.findViewById(R.id.back_button);
        firstTabButton = view.findViewById(R.id.first_tab_button);
        secondTabButton = view.findViewById(R.id.second_tab_button);
        viewPager = view.findViewById(R.id.view_pager);
    }

    public static ActivityVEditorCreationBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the caller has to attach root itself.
        return new ActivityVEditorCreationBinding(inflater.inflate(R.layout.activity_v_editor_creation, null, false));
    }
}

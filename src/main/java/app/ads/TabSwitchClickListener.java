/*
 * Drives the creations screen's header: back, or one of two tab buttons, chosen by tabIndex.
 * Choosing a tab gives that button black text on button_bg and the other text_color on
 * button_border, then moves the pager to the matching page. The two tab branches mirror each
 * other, so any style change must be made in both.
 */
package app.ads;

import android.view.View;

import com.velnonex.kannadastatus.R;
import com.velnonex.kannadastatus.activity.VEditorCreation;

public final class TabSwitchClickListener implements View.OnClickListener {
    public final int tabIndex; // 0 = back, 1 = first tab, otherwise second tab
    public final VEditorCreation activity;

    public TabSwitchClickListener(VEditorCreation a, int idx) {
        this.tabIndex = idx;
        this.activity = a;
    }

    @Override
    public final void onClick(View view) {
        switch (tabIndex) {
            case 0:
                // Index 0 delegates to the activity's own back handling.
                this.activity.onBackPressed();
                break;
            case 1:
                VEditorCreation vEditorCreation2 = this.activity;
                vEditorCreation2.binding.firstTabButton.setTextColor(vEditorCreation2.getResources().getColor(R.color.black));
                this.activity.binding.firstTabButton.setBackgroundResource(R.drawable.button_bg);
                VEditorCreation vEditorCreation3 = this.activity;
                vEditorCreation3.binding.secondTabButton.setTextColor(vEditorCreation3.getResources().getColor(R.color.text_color));
                this.activity.binding.secondTabButton.setBackgroundResource(R.drawable.button_border);
                // Page 0 matches the first tab, and the default branch uses page 1.
                this.activity.binding.viewPager.setCurrentItem(0);
                break;
            // Index 2 and any other value select the second tab.
            default:
                VEditorCreation vEditorCreation = this.activity;
                vEditorCreation.binding.secondTabButton.setTextColor(vEditorCreation.getResources().getColor(R.color.black));
                this.activity.binding.secondTabButton.setBackgroundResource(R.drawable.button_bg);
                VEditorCreation vEditorCreation4 = this.activity;
                vEditorCreation4.binding.firstTabButton.setTextColor(vEditorCreation4.getResources().getColor(R.color.text_color));
                this.activity.binding.firstTabButton.setBackgroundResource(R.drawable.button_border);
                this.activity.binding.viewPager.setCurrentItem(1);
                break;
        }
    }
}

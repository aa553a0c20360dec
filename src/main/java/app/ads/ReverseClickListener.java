/*
 * Click handler for VideoReverseActivity whose behaviour is fixed by the action given at
 * construction. An action of 0 acts as the back button, and every other value starts the reverse
 * through startVideoReverse.
 */
package app.ads;

import android.view.View;

import com.velnonex.kannadastatus.activity.VideoReverseActivity;

public final class ReverseClickListener implements View.OnClickListener {
    public final VideoReverseActivity activity;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:

                activity.onBackPressed();
                break;
            case 1:

                activity.startVideoReverse();
                break;
            case 2:

                activity.startVideoReverse();
                break;
            case 3:

                activity.startVideoReverse();
                break;

            default:

                activity.startVideoReverse();
                break;
        }
    }

    public ReverseClickListener(VideoReverseActivity activity, int action) {

        this.action = action;

        this.activity = activity;
    }

    public final int action;
}

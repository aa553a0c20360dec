/*
 * Runnable whose run() only reads ProgressActivity.statusText into an unused local. It is shared
 * through one static instance.
 */
package app.ads;

import com.velnonex.kannadastatus.activity.ProgressActivity;

public final class EmptyTask implements Runnable {
    public static final EmptyTask instance = new EmptyTask();

    @Override
    public final void run() {
        String str = ProgressActivity.statusText;
    }
}

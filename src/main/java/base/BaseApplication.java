package base;

import android.app.Application;

/**
 * Superclass of MyApplication.
 */
public class BaseApplication extends Application {
}

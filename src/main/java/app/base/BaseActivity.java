package app.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Superclass of SplashScreenActivity.
 */
public class BaseActivity extends AppCompatActivity {
}

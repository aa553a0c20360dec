/*
 * Uses a WebView created in code as the whole content view and loads the URL from
 * R.string.privacy_link with the WebView's default settings.
 */
package com.velnonex.kannadastatus.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.velnonex.kannadastatus.R;

/**
 * Shows the privacy policy page (R.string.privacy_link). No app-open ad is shown over it.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getString(R.string.privacy_link));
    }
}

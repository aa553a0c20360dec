package com.velnonex.kannadastatus.activity;

import androidx.appcompat.app.AppCompatActivity;

public class VideoMirrorActivity extends AppCompatActivity {
    public static String adStatus = "1";
}

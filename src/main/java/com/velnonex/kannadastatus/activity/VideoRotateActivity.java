package com.velnonex.kannadastatus.activity;

import androidx.appcompat.app.AppCompatActivity;

public class VideoRotateActivity extends AppCompatActivity {
    public static String adStatus = "1";
}

package com.velnonex.kannadastatus.activity;

import androidx.appcompat.app.AppCompatActivity;

public class VideoCropActivity extends AppCompatActivity {
    public static String adStatus = "1";
}

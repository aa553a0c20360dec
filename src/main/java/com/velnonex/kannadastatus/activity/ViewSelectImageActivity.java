package com.velnonex.kannadastatus.activity;

import androidx.appcompat.app.AppCompatActivity;

public class ViewSelectImageActivity extends AppCompatActivity {
    public static String adFlag = "1";
}

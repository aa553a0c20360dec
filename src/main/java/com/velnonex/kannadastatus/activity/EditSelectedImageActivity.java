package com.velnonex.kannadastatus.activity;

import androidx.appcompat.app.AppCompatActivity;

public class EditSelectedImageActivity extends AppCompatActivity {
    public static String editSelectAdFlagOnline = "1";
}

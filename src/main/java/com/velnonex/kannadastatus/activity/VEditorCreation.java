package com.velnonex.kannadastatus.activity;

import androidx.appcompat.app.AppCompatActivity;

public class VEditorCreation extends AppCompatActivity {
    public static String adIntervalMode = "1";
}

/*
 * Shows the activity_web_loading layout in onCreate and does nothing else.
 */
package com.bradenix.app.user.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bradenix.app.user.R;

public class WebLoadingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_loading);
    }
}

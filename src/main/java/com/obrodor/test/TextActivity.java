/*
 * Minimal activity that only inflates the activity_text layout when created.
 */
package com.obrodor.test;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obrodor.R;

public class TextActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
    }
}

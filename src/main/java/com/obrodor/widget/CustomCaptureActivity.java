/*
 * Stand-in for the camera scan screen (a zxing-lite CaptureActivity in the app): the camera can't run
 * under the host, so the code that the camera would read is typed in, and it goes back to the caller
 * as the "SCAN_RESULT" extra with RESULT_OK, as a scan does.
 */
package com.obrodor.widget;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.obrodor.R;

public class CustomCaptureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_capture);
        EditText etCode = findViewById(R.id.et_code);
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra("SCAN_RESULT", etCode.getText().toString());
            setResult(RESULT_OK, data);
            finish();
        });
    }
}

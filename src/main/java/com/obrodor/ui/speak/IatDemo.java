package com.obrodor.ui.speak;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obrodor.R;
import com.obrodor.toolbar.ToolBarActivity;

/**
 * 语音输入: started for a result by the forms with voice input; returns the recognized text under
 * "result" with RESULT_OK. The speech engine (iFlytek) is a host that is not part of this build,
 * so the text is the one shown in the field, which the user can correct before confirming.
 */
public class IatDemo extends ToolBarActivity {
    EditText etResult;
    Button btnOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iat_demo);
        initToolBar("语音输入");
        etResult = findViewById(R.id.et_result);
        btnOk = findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("result", etResult.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}

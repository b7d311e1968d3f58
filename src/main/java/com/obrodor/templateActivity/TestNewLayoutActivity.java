/*
 * A test screen with two buttons that each open a different dialog from the project's dialog
 * utilities. The button handlers only show toasts with the dialog results, and the two bound
 * RecyclerViews are not filled here.
 */
package com.obrodor.templateActivity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrodor.R;
import com.obrodor.Util.CommentsDialogManager;
import com.obrodor.Util.NewDialogUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.dialoglistener.DialogValueListener;

public class TestNewLayoutActivity extends AppCompatActivity {

    @BindView(R.id.button1)
    Button button1;
    @BindView(R.id.button2)
    Button button2;
    @BindView(R.id.commentsRecycleView)
    RecyclerView commentsRecycleView;
    @BindView(R.id.reportInfoRecycleView)
    RecyclerView reportInfoRecycleView;
    /**
     * Set to this activity in onCreate; the click handlers use TestNewLayoutActivity.this instead.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_new_layout);
        ButterKnife.bind(this);
        context=this;
    }

    /**
     * Both buttons share this handler, which tells them apart by view id.
     */
    @OnClick({R.id.button1, R.id.button2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button1:
                // Shows a swipe-confirm dialog labelled "删除"; the toast appears only when the
                // positive action fires.
                NewDialogUtils.showSwipeCaptDialog(this,"删除", new NewDialogUtils.OnDialogPositiveListener() {
                    @Override
                    public void onClick(View mView) {
                        ToastUtil.makeText(TestNewLayoutActivity.this,"点击了确定");
                    }
                });
                break;
            case R.id.button2:
                // The dialog hands back a plain Object; the cast means this listener requires it
                // to be a String.
                new CommentsDialogManager(this, new DialogValueListener() {
                    @Override
                    public void onValue(Object o) {
                        ToastUtil.makeText(TestNewLayoutActivity.this,(String)o);
                    }
                }).showDialog();
                break;
        }
    }


}

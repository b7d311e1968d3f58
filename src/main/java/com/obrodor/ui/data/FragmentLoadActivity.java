/*
 * Hosts a single fragment chosen at run time. The intent supplies a toolbar title and a fragment
 * class name, and the class is instantiated reflectively and added to the ll container.
 */
package com.obrodor.ui.data;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obrodor.R;
import com.obrodor.toolbar.ToolBarActivity;

public class FragmentLoadActivity extends ToolBarActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_load);
        iniIntent();
    }

    private void iniIntent() {
        initToolBar(getIntent().getStringExtra("title"));
        // If the container already holds a fragment, as after recreation from saved state, nothing
        // new is added.
        if (getSupportFragmentManager().findFragmentById(R.id.ll) != null) {
            return;
        }
        Fragment fragment;
        String name = getIntent().getStringExtra("name");
        try {
            // newInstance needs a public no-argument constructor. A missing, mistyped or null
            // class name lands in the catch and closes the screen.
            fragment = (Fragment) Class.forName(name).newInstance();
            replaceFragment(fragment);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private void replaceFragment(Fragment fr) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction;
        transaction = fm.beginTransaction();
        transaction.add(R.id.ll, fr);
        transaction.commit();
    }
}

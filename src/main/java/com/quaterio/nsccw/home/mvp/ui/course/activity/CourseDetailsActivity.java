/*
 * Places the lesson details fragment in the window's content area, handing it the Serializable
 * lesson from the launch intent.
 */
package com.quaterio.nsccw.home.mvp.ui.course.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.quaterio.addis.aliplayer.DBVideoBean;

/** Shows CourseDetailsFragment for the DBVideoBean in the "data" extra. */
public class CourseDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment that was already added, so
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, CourseDetailsFragment.newInstance((DBVideoBean) getIntent().getSerializableExtra("data")))
                    .commit();
        }
    }
}

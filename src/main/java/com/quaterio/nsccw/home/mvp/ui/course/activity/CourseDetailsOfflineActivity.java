/*
 * Plays a video record passed in the launching intent once a button is tapped. onCreate reads the
 * serialized record before wiring the button, and a tap adds the player fragment to the video
 * container if it is not yet attached, then hands it the record. The fragment's full screen
 * callback resizes that container and toggles the status bar and back button, and it stops doing
 * so once the activity is destroyed.
 */
package com.quaterio.nsccw.home.mvp.ui.course.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.quaterio.addis.aliplayer.DBVideoBean;
import com.quaterio.addis.aliplayer.fragment.VideoViewFragment;
import com.quaterio.addis.aliplayer.listener.MyVideoViewListener;
import com.quaterio.nsccw.R;
import com.quaterio.nsccw.app.utils.PreferenceUtil;

public class CourseDetailsOfflineActivity extends AppCompatActivity {

    private VideoViewFragment vvf;
    private FrameLayout video;
    /**
     * Set in onDestroy and read by the full screen callback, which may still fire after the
     * activity is torn down.
     */
    private boolean isOnDestory = false;
    private DBVideoBean dbVideoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_details_offline);
        initData();
        initView();
    }

    private void initData() {
        // The launching intent must carry extras, because getExtras returns null when it has none.
        Bundle bundle = getIntent().getExtras();
        dbVideoBean = (DBVideoBean)bundle.getSerializable("data");
    }

    private void initView() {
        video = findViewById(R.id.video);
        findViewById(R.id.btn_caozuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVideoViewFragment();
                // setData runs on every tap, so a later tap sends the same record again to the
                // fragment that is already attached.
                vvf.setData(dbVideoBean);
            }
        });
    }
    private void setVideoViewFragment(){
        // Created on the first tap and reused after that.
        if(vvf == null){
            vvf  = VideoViewFragment.getInstance(this, 0);
        }
        // A second tap finds the fragment attached and returns here, so the listener below is set
        // only once.
        if(vvf.isAdded()){
            return;
        }
        // commitNow attaches the fragment synchronously, so the listener and setData calls that
        // follow act on an added fragment.
        getSupportFragmentManager()
                .beginTransaction().add(R.id.video, vvf)
                .show(vvf).commitNow();
        vvf.setOnFullScreenListener(new MyVideoViewListener.OnFullScreenListener() {
            @Override
            public void onFullScreenListener(boolean bool) {
                if(isOnDestory)return;
                if (bool) {
                    BarUtils.setStatusBarVisibility(CourseDetailsOfflineActivity.this, false);
                    // Full screen asks for both sides to fill. Leaving full screen keeps full
                    // width and sets the height to 200dp.
                    if (video != null)video.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    vvf.showBackButton(true);
                } else {
                    BarUtils.setStatusBarVisibility(CourseDetailsOfflineActivity.this, true);
                    if (video != null)video.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(200)));
                    vvf.showBackButton(false);
                }
            }
            @Override
            public void addRecode(String videoId, long duration, long step, int marker, boolean isManageDialog) {
                String token = PreferenceUtil.getInstance(CourseDetailsOfflineActivity.this).getString("oauth_token", null);
                if (TextUtils.isEmpty(token)) {
                    return;
                }
            }

            @Override
            public void showQuestion(final int index, String title) {
                if (title == null || title.isEmpty()) return;

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        isOnDestory = true;
    }
}

package com.quaterio.nsccw;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.quaterio.addis.aliplayer.DBVideoBean;
import com.quaterio.addis.aliplayer.fragment.VideoViewFragment;
import com.quaterio.addis.aliplayer.listener.MyVideoViewListener;
import com.quaterio.nsccw.home.mvp.ui.course.activity.CourseDetailsOfflineActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The offline screen driven as a user does, and what the player tells its listener. */
class Player implements MyVideoViewListener.OnFullScreenListener {
    final List<String> records = new ArrayList<>();
    final List<String> questions = new ArrayList<>();
    final ActivityController<CourseDetailsOfflineActivity> controller;
    final CourseDetailsOfflineActivity activity;
    VideoViewFragment fragment;

    static DBVideoBean item(int type, String uri, boolean free) {
        DBVideoBean bean = new DBVideoBean();
        bean.setTid(7);
        bean.setType(type);
        bean.setName("lesson");
        bean.setUri(uri);
        bean.setIs_free(free);
        return bean;
    }

    /** Media of durationMs at source, for the platform's MediaPlayer under Robolectric. */
    static ShadowMediaPlayer.MediaInfo media(String source, int durationMs) {
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(durationMs, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), info);
        return info;
    }

    Player(DBVideoBean item) {
        controller = Robolectric.buildActivity(CourseDetailsOfflineActivity.class,
                new Intent().putExtra("data", item)).setup();
        activity = controller.get();
    }

    /** Taps play; the test listens in place of the screen's own listener. */
    Player tap(boolean listen) {
        activity.findViewById(R.id.btn_caozuo).performClick();
        fragment = (VideoViewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video);
        if (listen) fragment.setOnFullScreenListener(this);
        idle(0);
        return this;
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    <T extends View> T view(int id) {
        return fragment.getView().findViewById(id);
    }

    boolean shown(int id) {
        return view(id).isShown();
    }

    @Override
    public void onFullScreenListener(boolean bool) {
    }

    @Override
    public void addRecode(String videoId, long duration, long step, int marker, boolean isManageDialog) {
        records.add(videoId + " " + duration + "/" + step + " " + marker + " " + isManageDialog);
    }

    @Override
    public void showQuestion(int index, String title) {
        questions.add(index + " " + title);
    }
}

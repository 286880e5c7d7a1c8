package com.quaterio.nsccw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.BarUtils;
import com.jess.arms.bean.Marquee;
import com.quaterio.addis.aliplayer.DBVideoBean;
import com.quaterio.addis.aliplayer.event.PlayDocEvent;
import com.quaterio.addis.aliplayer.widget.AliyunScreenMode;
import com.quaterio.addis.aliplayer.widget.AliyunVodPlayerView;
import com.quaterio.addis.aliplayer.widget.SystemUrlPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OfflinePlayerTest {

    @Test
    public void tapAttachesOnceAndRoutesSourcesToTheirPlayers() {
        Player.media("http://localhost/a.mp4", 60000);
        Player player = new Player(Player.item(1, "http://localhost/a.mp4", true)).tap(false).tap(false);
        assertEquals(1, player.activity.getSupportFragmentManager().getFragments().size());
        SystemUrlPlayerView system = player.view(R.id.system_video_view);
        assertTrue(system.isPlaying());
        assertFalse(player.shown(R.id.video_view));

        DBVideoBean local = Player.item(2, "unused", true);
        local.setExist(true);
        local.setPath("vod/a");
        local.setExtensions(".mp4");
        Player.media("vod/a.mp4", 60000);
        player.fragment.setTime(20);
        player.fragment.setData(local);
        Player.idle(0);
        AliyunVodPlayerView aliyun = player.view(R.id.video_view);
        assertTrue(aliyun.isPlaying());
        assertEquals(20000, aliyun.getCurrentPosition());
        assertFalse(system.isShown());

        player.fragment.setData(null);
        assertEquals("没有资源！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fullScreenFromEitherPlayerAndBack() {
        Player.media("http://localhost/a.mp4", 60000);
        Player player = new Player(Player.item(1, "http://localhost/a.mp4", true)).tap(false);
        View container = player.activity.findViewById(R.id.video);
        player.view(R.id.quan).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.activity.getRequestedOrientation());
        assertFalse(BarUtils.isStatusBarVisible(player.activity));
        assertEquals(-1, container.getLayoutParams().height);
        assertEquals("小屏", ((android.widget.TextView) player.view(R.id.quan)).getText().toString());
        click(player.view(R.id.system_video_view), "返回");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.activity.getRequestedOrientation());
        assertTrue(BarUtils.isStatusBarVisible(player.activity));
        assertEquals(Math.round(200 * player.activity.getResources().getDisplayMetrics().density), container.getLayoutParams().height);

        AliyunVodPlayerView aliyun = player.view(R.id.video_view);
        aliyun.changeScreenMode(AliyunScreenMode.Full);
        assertEquals(-1, container.getLayoutParams().height);
        click(aliyun, "返回");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.activity.getRequestedOrientation());
        assertTrue(BarUtils.isStatusBarVisible(player.activity));
    }

    /** Clicks the visible view with this text inside the parent. */
    static void click(View parent, String text) {
        ArrayList<View> found = new ArrayList<>();
        parent.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) if (view.getVisibility() == View.VISIBLE) view.performClick();
    }

    @Test
    public void paidItemStopsAtItsTrialLength() {
        Player.media("http://localhost/a.mp4", 60000);
        Player player = new Player(Player.item(1, "http://localhost/a.mp4", false)).tap(true);
        assertTrue(player.shown(R.id.tv_buy));
        player.fragment.setPlayTime(3);
        player.tap(true);
        Player.idle(2);
        assertFalse(player.shown(R.id.tv_buy));
        Player.idle(1);
        assertTrue(player.shown(R.id.tv_buy));
        assertFalse(((SystemUrlPlayerView) player.view(R.id.system_video_view)).isPlaying());
        assertEquals(Arrays.asList("7 0/60 1 false", "7 2/60 1 false", "7 3/60 1 false"), player.records);
    }

    @Test
    public void freeVideoRecordsEveryThirdTickAndAsksAtPopupTimeAgainAfterSeekingBack() {
        DBVideoBean item = Player.item(1, "vod/b.mp4", true);
        item.setPopup_time(5);
        item.setQid("q1");
        Player.media("vod/b.mp4", 60000);
        Player player = new Player(item).tap(true);
        AliyunVodPlayerView aliyun = player.view(R.id.video_view);
        Player.idle(6);
        assertEquals(Arrays.asList("7 2/60 1 false", "7 5/60 1 false"), player.records);
        assertEquals(Arrays.asList("7 q1"), player.questions);
        assertFalse(aliyun.isPlaying());

        player.fragment.setIsAnwserQuestion(true);
        player.fragment.videoStart();
        Player.idle(2);
        assertTrue(aliyun.isPlaying());
        assertEquals(1, player.questions.size());
        aliyun.setCurrentPosition(1000);
        Player.idle(5);
        assertEquals(2, player.questions.size());
    }

    @Test
    public void marqueeShowsAfterItsTimesAndHidesAfterItsShow() {
        Player.media("vod/b.mp4", 60000);
        Player player = new Player(Player.item(0, "vod/b.mp4", true)).tap(true);
        ViewGroup tx = player.view(R.id.tx);
        Marquee marquee = new Marquee();
        marquee.setTimes(2);
        marquee.setShow(3);
        marquee.setContent("CloudCourses");
        player.fragment.setMarquee(marquee);
        Player.idle(3);
        assertEquals(0, tx.getChildCount());
        marquee.setIs_open(1);
        Player.idle(2);
        assertEquals("CloudCourses", ((android.widget.TextView) tx.getChildAt(0)).getText().toString());
        Player.idle(2);
        assertEquals(1, tx.getChildCount());
        Player.idle(1);
        assertEquals(0, tx.getChildCount());
    }

    @Test
    public void stopHaltsPlayingAndDestroyUnregisters() {
        Player.media("vod/b.mp4", 60000);
        Player player = new Player(Player.item(1, "vod/b.mp4", true)).tap(true);
        AliyunVodPlayerView aliyun = player.view(R.id.video_view);
        assertTrue(aliyun.isPlaying());
        player.controller.pause().stop();
        assertFalse(aliyun.isPlaying());
        player.controller.destroy();
        EventBus.getDefault().post(new PlayDocEvent(Player.item(4, "x", true)), "playDoc");
        assertEquals(0, player.records.size());
    }
}

/*
 * Drives the offline player screen and the course details screen under Robolectric, tapping and
 * clicking as a user would while the main looper's clock is advanced by hand. The test registers
 * itself as the player's listener and turns each addRecode and showQuestion call into a string, so
 * whole sequences can be compared. It counts completion events over EventBus. Media comes from
 * ShadowMediaPlayer entries registered per source. The network parts use local HttpServer
 * instances on free ports.
 */
package com.quaterio.nsccw.home.mvp.ui.course.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.blankj.utilcode.util.BarUtils;
import com.jess.arms.bean.Marquee;
import com.quaterio.addis.aliplayer.DBVideoBean;
import com.quaterio.addis.aliplayer.PlayParameter;
import com.quaterio.addis.aliplayer.event.PlayDocEvent;
import com.quaterio.addis.aliplayer.event.VideoPlayCompleteEvent;
import com.quaterio.addis.aliplayer.fragment.VideoViewFragment;
import com.quaterio.addis.aliplayer.listener.MyVideoViewListener;
import com.quaterio.addis.aliplayer.view.more.SpeedValue;
import com.quaterio.addis.aliplayer.widget.AliyunScreenMode;
import com.quaterio.addis.aliplayer.widget.AliyunVodPlayerView;
import com.quaterio.addis.aliplayer.widget.SystemUrlPlayerView;
import com.quaterio.nsccw.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import pay.PayService;
import stsserver.StsServer;

/** The screens driven as a user does; the test listens to the player as a host screen does. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest implements MyVideoViewListener.OnFullScreenListener {
    /**
     * Registered in playableMedia, so it prepares without any network.
     */
    static final String URL = "http://localhost/a.mp4";
    /**
     * Each entry is videoId, duration/step, marker and isManageDialog; for example, addRecode("7",
     * 2, 60, 1, false) gives "7 2/60 1 false".
     */
    private final List<String> records = new ArrayList<>();
    private final List<String> questions = new ArrayList<>();
    /**
     * Kept so that tap(null, ...) can tap play again on the same activity.
     */
    private ActivityController<CourseDetailsOfflineActivity> controller;
    private VideoViewFragment fragment;
    int completions;

    /**
     * tid is always 7 and the name is always "lesson", which is why every record and question
     * starts with 7 and the details title is checked against "lesson".
     */
    static DBVideoBean item(int type, String uri, boolean free) {
        DBVideoBean bean = new DBVideoBean();
        bean.setTid(7);
        bean.setType(type);
        bean.setName("lesson");
        bean.setUri(uri);
        bean.setIs_free(free);
        return bean;
    }

    /** Media for the platform's MediaPlayer under Robolectric. */
    static ShadowMediaPlayer.MediaInfo media(String source, int durationMs) {
        // ShadowMediaPlayer plays only sources that have a registered MediaInfo; the second
        // argument, a preparation delay of 0, lets preparation finish on the next idle.
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(durationMs, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), info);
        return info;
    }

    @Before
    public void playableMedia() {
        // Each test starts with these four sources at 60 s; a test re-registers a source, or adds
        // a new one, to change its length or to schedule an error.
        for (String source : new String[] {URL, "vod/a.mp4", "vod/b.mp4", "vod/c.mp4"}) media(source, 60000);
    }

    static void idle(int seconds) {
        // Advances the paused main looper's clock and runs every task that falls due; idle(0) runs
        // only what is ready now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Idles until the condition holds, for work done on other threads. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 s of real time; it returns quietly on timeout, so
        // each call is followed by an assert that reports the failure.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle(0);
        }
    }

    /** Clicks the visible view with this text inside the parent. */
    static void click(View parent, String text) {
        ArrayList<View> found = new ArrayList<>();
        parent.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Only visible matches are clicked, so a hidden button with the same text is skipped.
        for (View view : found) if (view.getVisibility() == View.VISIBLE) view.performClick();
    }

    /** Starts the offline screen with the item, or taps play again without one. */
    private void tap(DBVideoBean item, boolean listen) {
        // setup creates, starts and resumes the activity, so the play button is live before it is
        // clicked.
        if (item != null) controller = Robolectric.buildActivity(CourseDetailsOfflineActivity.class, new Intent().putExtra("data", item)).setup();
        controller.get().findViewById(R.id.btn_caozuo).performClick();
        // The player fragment is looked up afresh each time; the listener is attached after the
        // click, so anything the click itself reports is not recorded.
        fragment = (VideoViewFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.video);
        if (listen) fragment.setOnFullScreenListener(this);
        idle(0);
    }

    private <T extends View> T view(int id) {
        return fragment.getView().findViewById(id);
    }

    private boolean shown(int id) {
        // isShown also needs every ancestor to be visible, so a view hidden through its parent
        // counts as not shown.
        return view(id).isShown();
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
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

    /**
     * Receives events only while this test is registered, which only the completion test does.
     */
    @Subscriber
    public void onComplete(VideoPlayCompleteEvent event) {
        completions++;
    }

    @Test
    public void tapAttachesOnceAndRoutesEachSourceToItsPlayer() {
        tap(item(1, URL, true), false);
        tap(null, false);
        // Two taps on one activity still leave a single fragment, because the player is attached
        // only once.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        assertTrue(((SystemUrlPlayerView) view(R.id.system_video_view)).isPlaying());

        // A downloaded item plays from its path plus its extension, vod/a.mp4, which playableMedia
        // registered; setTime(20) is expected to start it at 20000 ms in the other player.
        DBVideoBean local = item(2, URL, true);
        local.setExist(true);
        local.setPath("vod/a");
        local.setExtensions(".mp4");
        fragment.setTime(20);
        fragment.setData(local);
        idle(0);
        AliyunVodPlayerView aliyun = view(R.id.video_view);
        assertTrue(aliyun.isPlaying());
        assertEquals(20000, aliyun.getCurrentPosition());

        // A null item yields only a toast.
        fragment.setData(null);
        assertEquals("没有资源！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fullScreenFromEitherPlayerAndBack() {
        tap(item(1, URL, true), false);
        CourseDetailsOfflineActivity activity = controller.get();
        View container = activity.findViewById(R.id.video);
        view(R.id.quan).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertFalse(BarUtils.isStatusBarVisible(activity));
        // -1 is MATCH_PARENT, so the container fills the screen.
        assertEquals(-1, container.getLayoutParams().height);
        click(view(R.id.system_video_view), "返回");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue(BarUtils.isStatusBarVisible(activity));
        // The small height is 200 dp in pixels, e.g. 300 at density 1.5.
        assertEquals(Math.round(200 * activity.getResources().getDisplayMetrics().density), container.getLayoutParams().height);

        AliyunVodPlayerView aliyun = view(R.id.video_view);
        // The other player entering full screen must resize the same container.
        aliyun.changeScreenMode(AliyunScreenMode.Full);
        assertEquals(-1, container.getLayoutParams().height);
        click(aliyun, "返回");
        assertTrue(BarUtils.isStatusBarVisible(activity));
    }

    @Test
    public void paidItemStopsAtItsTrialLength() {
        // A non-free item shows the buy prompt. With a 3 s trial it plays for 2 s, then at 3 s it
        // stops and shows the prompt again, recording at 0, 2 and 3 s.
        tap(item(1, URL, false), true);
        assertTrue(shown(R.id.tv_buy));
        fragment.setPlayTime(3);
        tap(null, true);
        idle(2);
        assertFalse(shown(R.id.tv_buy));
        idle(1);
        assertTrue(shown(R.id.tv_buy));
        assertFalse(((SystemUrlPlayerView) view(R.id.system_video_view)).isPlaying());
        assertEquals(Arrays.asList("7 0/60 1 false", "7 2/60 1 false", "7 3/60 1 false"), records);
    }

    @Test
    public void freeVideoRecordsEveryThirdTickAndAsksAtPopupTimeAgainAfterSeekingBack() {
        DBVideoBean item = item(1, "vod/b.mp4", true);
        // With the popup at 5 s, records arrive at 2 and 5 s, three ticks apart, and the question
        // pauses the player.
        item.setPopup_time(5);
        item.setQid("q1");
        tap(item, true);
        AliyunVodPlayerView aliyun = view(R.id.video_view);
        idle(6);
        assertEquals(Arrays.asList("7 2/60 1 false", "7 5/60 1 false"), records);
        assertEquals(Arrays.asList("7 q1"), questions);
        assertFalse(aliyun.isPlaying());

        // Once the question is marked answered, playback resumes; seeking back to 1 s and playing
        // for 5 s passes the popup time again, so it asks a second time.
        fragment.setIsAnwserQuestion(true);
        fragment.videoStart();
        idle(2);
        assertTrue(aliyun.isPlaying());
        aliyun.setCurrentPosition(1000);
        idle(5);
        assertEquals(2, questions.size());
    }

    @Test
    public void marqueeShowsAfterItsTimesAndHidesAfterItsShowWhileOpen() {
        tap(item(0, "vod/b.mp4", true), true);
        ViewGroup tx = view(R.id.tx);
        Marquee marquee = new Marquee();
        marquee.setTimes(2);
        marquee.setShow(3);
        marquee.setContent("CloudCourses");
        fragment.setMarquee(marquee);
        // While the marquee is not open, nothing is shown after 3 s.
        idle(3);
        assertEquals(0, tx.getChildCount());
        marquee.setIs_open(1);
        // After opening, it appears within 2 s and is removed about 3 s later, matching show.
        idle(2);
        assertEquals("CloudCourses", ((TextView) tx.getChildAt(0)).getText().toString());
        idle(2);
        assertEquals(1, tx.getChildCount());
        idle(1);
        assertEquals(0, tx.getChildCount());
        // With times at 0 it comes back within a second.
        marquee.setTimes(0);
        idle(1);
        assertEquals(1, tx.getChildCount());
    }

    @Test
    public void stopHaltsPlayingAndDestroyUnregisters() {
        tap(item(1, "vod/b.mp4", true), true);
        AliyunVodPlayerView aliyun = view(R.id.video_view);
        // Pausing and then stopping must halt playback; after destroy, a posted document event
        // records nothing, so the fragment no longer listens.
        controller.pause().stop();
        assertFalse(aliyun.isPlaying());
        controller.destroy();
        EventBus.getDefault().post(new PlayDocEvent(item(4, "x", true)), "playDoc");
        assertEquals(0, records.size());
    }

    @Test
    public void textAndDocumentsShowOnlyWhenFreeOrBoughtAndAreRecorded() {
        // Only the explicit setData is recorded for the text, and the HTML shows as plain Hello.
        tap(item(3, "<b>Hello</b>", true), true);
        fragment.setData(item(3, "<b>Hello</b>", true));
        assertEquals("Hello", text(R.id.txt));
        fragment.setData(item(4, URL, false));
        assertTrue(shown(R.id.tv_buy));
        assertFalse(shown(R.id.pdfView));
        EventBus.getDefault().post(new PlayDocEvent(item(4, "x", true)), "playDoc");
        // Expected: one record for the text, none for the unpaid document, and one for the free
        // document posted on the playDoc tag.
        assertEquals(Arrays.asList("7 0/0 3 true", "7 0/0 4 true"), records);
    }

    @Test
    public void documentDownloadsOnceIntoItsCacheOrSaysItFailed() throws Exception {
        // A small PDF body; the page label later reads 1/2 for it.
        byte[] pdf = "%PDF-1.4 1 0 obj <</Type /Pages>> 2 0 obj <</Type /Page>> 3 0 obj <</Type/Page>>".getBytes();
        List<String> requests = new ArrayList<>();
        // Port 0 lets the system pick a free loopback port; /doc answers 200 with the bytes, and
        // every other path answers 404 with no body.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            boolean found = exchange.getRequestURI().getPath().equals("/doc");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? pdf.length : -1);
            if (found) exchange.getResponseBody().write(pdf);
            exchange.close();
        });
        server.start();
        String base = "http://localhost:" + server.getAddress().getPort();
        DBVideoBean missing = item(4, base + "/missing", true);
        missing.setName("missing");
        tap(missing, false);
        await(() -> text(R.id.txt).equals("加载失败！"));
        assertEquals("加载失败！", text(R.id.txt));
        fragment.setData(item(4, base + "/doc", true));
        fragment.setData(missing);
        // Switching to missing right after /doc must keep the document from showing, so this wait
        // runs out and the page stays empty.
        await(() -> !text(R.id.page).isEmpty());
        assertEquals("", text(R.id.page));
        fragment.setData(item(4, base + "/doc", true));
        // No wait is needed: the document now comes from its cache at once. The three requests are
        // /missing, /doc and /missing again, since only the document was kept.
        assertEquals("1/2", text(R.id.page));
        assertEquals(3, requests.size());
        server.stop(0);
    }

    @Test
    public void completionAsksForTheNextVideoUnlessReplayedOrOffline() {
        // Re-registered at 10 s so that the end arrives within the test.
        media("vod/c.mp4", 10000);
        tap(item(1, "vod/c.mp4", true), true);
        AliyunVodPlayerView aliyun = view(R.id.video_view);
        EventBus.getDefault().register(this);
        // At the end a toast announces the next video; the completion event comes only after three
        // more seconds.
        idle(10);
        assertEquals("三秒后播放下一个视频", ShadowToast.getTextOfLatestToast());
        idle(2);
        assertEquals(0, completions);
        idle(1);
        assertEquals(1, completions);

        // Replay restarts at 1000 ms; replaying again at the next end cancels the pending event,
        // so the count stays at 1.
        click(aliyun, "重播");
        idle(0);
        assertEquals(1000, aliyun.getCurrentPosition());
        idle(9);
        click(aliyun, "重播");
        idle(3);
        assertEquals(1, completions);

        Context app = controller.get().getApplicationContext();
        // With no active network, the broadcast marks the app offline; 12 s is enough for another
        // end and its countdown, yet no event comes.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(12);
        assertEquals(1, completions);
        // Unregistering keeps the default EventBus from holding this test after it ends.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void playPauseMoreAndSpeedControlThePlayer() {
        tap(item(1, "vod/c.mp4", true), true);
        AliyunVodPlayerView aliyun = view(R.id.video_view);
        click(aliyun, "暂停");
        assertFalse(aliyun.isPlaying());
        // Paused time does not count: 3 s paused and then 3 s playing yield one record, at 3.
        idle(3);
        click(aliyun, "播放");
        assertTrue(aliyun.isPlaying());
        idle(3);
        assertEquals(Arrays.asList("7 3/60 1 false"), records);

        click(aliyun, "更多");
        Dialog more = ShadowDialog.getLatestDialog();
        // The more dialog opens on normal speed; its speed, volume and brightness controls act on
        // the player straight away.
        assertTrue(((RadioButton) more.findViewById(R.id.rb_speed_normal)).isChecked());
        more.findViewById(R.id.rb_speed_twice).performClick();
        ((SeekBar) more.findViewById(R.id.seek_voice)).setProgress(30);
        ((SeekBar) more.findViewById(R.id.seek_light)).setProgress(40);
        assertEquals(SpeedValue.Twice, aliyun.getCurrentSpeed());
        assertEquals(30, aliyun.getCurrentVolume());
        assertEquals(40, aliyun.getCurrentScreenBrigtness());

        click(aliyun, "倍速");
        Dialog speed = ShadowDialog.getLatestDialog();
        // The speed dialog shows the speed chosen in the more dialog, and making a choice closes
        // it.
        assertTrue(((RadioButton) speed.findViewById(R.id.rb_speed_twice)).isChecked());
        speed.findViewById(R.id.rb_speed_onehalf).performClick();
        assertEquals(SpeedValue.OneHalf, aliyun.getCurrentSpeed());
        assertFalse(speed.isShowing());
    }

    @Test
    public void expiredUrlOrCredentialsFetchFreshOnesFromTheStsServer() throws Exception {
        HttpServer sts = StsServer.start(0);
        // PlayParameter fields are static, so pointing STS_SERVER at the local server affects the
        // whole process.
        PlayParameter.STS_SERVER = "http://localhost:" + sts.getAddress().getPort() + "/sts";
        // d.mp4 fails with an I/O error 2 s in; the player should then fetch credentials, keeping
        // the held vid v1 and getting an access key id that starts with STS.
        media("vod/d.mp4", 60000).scheduleErrorAtOffset(2000, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        tap(item(1, "vod/d.mp4", true), true);
        AliyunVidSts held = new AliyunVidSts();
        held.setVid("v1");
        ((AliyunVodPlayerView) view(R.id.video_view)).setVidSts(held);
        idle(2);
        assertEquals("v1", PlayParameter.PLAY_PARAM_VID);
        assertTrue(PlayParameter.PLAY_PARAM_AK_ID.startsWith("STS."));

        String token = PlayParameter.PLAY_PARAM_SCU_TOKEN;
        // A timed-out error on the next source must fetch fresh credentials, which changes the
        // stored token.
        media("vod/e.mp4", 60000).scheduleErrorAtOffset(1000, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_TIMED_OUT);
        fragment.setData(item(1, "vod/e.mp4", true));
        idle(1);
        await(() -> !token.equals(PlayParameter.PLAY_PARAM_SCU_TOKEN));
        assertNotEquals(token, PlayParameter.PLAY_PARAM_SCU_TOKEN);
        sts.stop(0);
    }

    // The course details screen

    static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * Opens the details screen for item(1, URL, free); its only fragment is the details fragment.
     */
    private static CourseDetailsFragment open(boolean free) {
        return (CourseDetailsFragment) Robolectric.buildActivity(CourseDetailsActivity.class,
                new Intent().putExtra("data", item(1, URL, free))).setup().get()
                .getSupportFragmentManager().getFragments().get(0);
    }

    private static boolean playing(CourseDetailsFragment fragment) {
        // Null before playVideo has attached the player, which counts as not playing.
        View player = fragment.getView().findViewById(R.id.system_video_view);
        return player != null && ((SystemUrlPlayerView) player).isPlaying();
    }

    @Test
    public void opensWithItsViewsBoundAndItsPartsInjected() {
        // The title reading lesson shows that onAttach read the argument before the views were
        // bound.
        CourseDetailsFragment fragment = open(false);
        assertEquals("lesson", fragment.details_title.getText().toString());
        assertSame(fragment.teacherAdapter, fragment.rvTeacher.getAdapter());
        assertNotNull(fragment.joinGroupAdapter);
    }

    @Test
    public void playAsksForStorageAndPlaysOnlyWhenGranted() {
        // Each result runs on a new screen: the request code is taken from the shadow, and the
        // result is delivered through the activity, which forwards it to the fragment.
        for (int result : new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            CourseDetailsFragment fragment = open(true);
            fragment.mTvPlayImmediately.performClick();
            int code = shadowOf(fragment.getActivity()).getLastRequestedPermission().requestCode;
            fragment.getActivity().onRequestPermissionsResult(code, STORAGE, new int[] {result, result});
            idle(0);
            assertEquals(result == PackageManager.PERMISSION_GRANTED, playing(fragment));
        }
        // When storage is already granted, the tap plays without any request round trip.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        CourseDetailsFragment fragment = open(true);
        fragment.mTvPlayImmediately.performClick();
        idle(0);
        assertTrue(playing(fragment));
    }

    @Test
    public void shareConsultAndBuyEachDoTheirAction() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        CourseDetailsFragment fragment = open(false);
        ShadowActivity activity = shadowOf(fragment.getActivity());
        fragment.toolbar_right_text.performClick();
        idle(0);
        // The chooser wraps the send intent in EXTRA_INTENT.
        Intent share = activity.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("lesson", share.getStringExtra(Intent.EXTRA_TEXT));
        fragment.consult.performClick();
        idle(0);
        assertEquals("tel:" + fragment.getString(R.string.consult_phone), activity.getNextStartedActivity().getDataString());

        fragment.mTvPlayImmediately.performClick();
        // Buying while unpaid leaves the lesson not playing and shows only the toast.
        fragment.shopping_button.performClick();
        idle(1);
        assertFalse(playing(fragment));
        assertEquals("未支付，仍为试看", ShadowToast.getTextOfLatestToast());
        // The paid flag is global, so it is reset right after the one purchase.
        PayService.setPaid(true);
        fragment.shopping_button.performClick();
        PayService.setPaid(false);
        fragment.mTvPlayImmediately.performClick();
        idle(2);
        // After a purchase the lesson plays and the bottom bar is hidden.
        assertTrue(playing(fragment));
        assertFalse(fragment.ll_bottom.isShown());
    }
}

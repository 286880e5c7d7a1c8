/*
 * Shows one course item, chosen by its type: a video in either the Aliyun player view or a system
 * URL player, an HTML text, or a .docx file that is cached or downloaded and then shown in a PDF
 * view. setData cancels pending downloads, hides and stops everything through stop(), then start()
 * shows the right view. Once playback is marked as started, setPlay(true) starts a once-a-second
 * handler tick. The tick reads position and duration from the active player, enforces the trial
 * limit, reports progress to the host listener, toggles a floating marquee and pauses at a popup
 * time so the host can show a question. On completion a VideoPlayCompleteEvent is posted after
 * three seconds, and the usingSystemPlayer flag routes every position, pause and stop call to the
 * player chosen in start().
 */
package com.quaterio.addis.aliplayer.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.quaterio.addis.aliplayer.DBVideoBean;
import com.quaterio.addis.aliplayer.PlayParameter;
import com.quaterio.addis.aliplayer.R;
import com.quaterio.addis.aliplayer.event.PlayDocEvent;
import com.quaterio.addis.aliplayer.event.VideoPlayCompleteEvent;
import com.quaterio.addis.aliplayer.listener.MoreListener;
import com.quaterio.addis.aliplayer.listener.MyChangeQualityListener;
import com.quaterio.addis.aliplayer.listener.MyCompletionListener;
import com.quaterio.addis.aliplayer.listener.MyFrameInfoListener;
import com.quaterio.addis.aliplayer.listener.MyNetConnectedListener;
import com.quaterio.addis.aliplayer.listener.MyOnTimeExpiredErrorListener;
import com.quaterio.addis.aliplayer.listener.MyOnUrlTimeExpiredListener;
import com.quaterio.addis.aliplayer.listener.MyOrientationChangeListener;
import com.quaterio.addis.aliplayer.listener.MyPlayStateBtnClickListener;
import com.quaterio.addis.aliplayer.listener.MyPlayViewClickListener;
import com.quaterio.addis.aliplayer.listener.MyPrepareListener;
import com.quaterio.addis.aliplayer.listener.MyReplayClickListener;
import com.quaterio.addis.aliplayer.listener.MySeekCompleteListener;
import com.quaterio.addis.aliplayer.listener.MySeekStartListener;
import com.quaterio.addis.aliplayer.listener.MyShowMoreClickLisener;
import com.quaterio.addis.aliplayer.listener.MySpeedClickLisener;
import com.quaterio.addis.aliplayer.listener.MyStoppedListener;
import com.quaterio.addis.aliplayer.listener.MyVideoViewListener;
import com.quaterio.addis.aliplayer.listener.RetryExpiredSts;
import com.quaterio.addis.aliplayer.utils.FixedToastUtils;
import com.quaterio.addis.aliplayer.utils.ToastUtils;
import com.quaterio.addis.aliplayer.utils.VidStsUtil;
import com.quaterio.addis.aliplayer.utils.VideoDebugLog;
import com.quaterio.addis.aliplayer.view.choice.AlivcShowMoreDialog;
import com.quaterio.addis.aliplayer.view.choice.AlivcShowSpeedDialog;
import com.quaterio.addis.aliplayer.view.more.AliyunShowMoreValue;
import com.quaterio.addis.aliplayer.view.more.AliyunShowSpeedValue;
import com.quaterio.addis.aliplayer.view.more.ShowMoreView;
import com.quaterio.addis.aliplayer.view.more.SpeedValue;
import com.quaterio.addis.aliplayer.view.more.SpeedView;
import com.quaterio.addis.aliplayer.view.tipsview.ErrorInfo;
import com.quaterio.addis.aliplayer.widget.AliyunScreenMode;
import com.quaterio.addis.aliplayer.widget.AliyunVodPlayerView;
import com.quaterio.addis.aliplayer.widget.SystemUrlPlayerView;
import com.jess.arms.bean.Marquee;
import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnPageChangeListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.Random;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The ValidFragment lint check is suppressed because of the Context-taking constructor. A fragment
 * the system recreates goes through the no-argument constructor, so that Context is not supplied
 * again. Player callbacks reach this class through the MoreListener methods below, and PDF page
 * changes arrive through onPageChanged.
 */
@SuppressLint("ValidFragment")
public class VideoViewFragment extends MBaseFragment implements MoreListener, OnPageChangeListener {


    /**
     * Plays only sources that shouldUseSystemPlayer rejects; sources it accepts go to
     * systemVideoView instead.
     */
    private AliyunVodPlayerView videoView;

    private PDFView pdfView;
    private TextView txt;
    private FrameLayout tx;
    private TextView quan;
    private TextView page;
    private TextView tv_buy;
    /**
     * The item currently shown. It is replaced by setData or a playDoc event, and the tick checks
     * it for null before use.
     */
    private DBVideoBean dvb;
    /**
     * Trial length in seconds; the tick compares it with time, the current position in whole
     * seconds.
     */
    private int playTime;
    private boolean isBuy;
    /**
     * Start position in seconds, converted to milliseconds when it is handed to either player.
     * onReplayClick sets it to 1.
     */
    private long seekToPosition;
    /**
     * Current position in whole seconds, written by each tick and read by showToBuy.
     */
    private long time;
    /**
     * Duration in seconds. It keeps the last nonzero value the player reported, so a tick that
     * reads a zero duration does not clear it.
     */
    private int totalTime;
    private FrameLayout video_fl;
    private ScrollView sv;
    private SystemUrlPlayerView systemVideoView;
    /**
     * Set in start() and reset in stop(). While true, getPlayPositionMs, getPlayDurationMs,
     * pauseActivePlayer and videoStart use systemVideoView rather than videoView.
     */
    private boolean usingSystemPlayer;

    /**
     * Ticks counted since the marquee last appeared or disappeared. showTx resets it to 0 on each
     * toggle.
     */
    private int txTime;
    /**
     * True while the marquee TextView is inside tx.
     */
    private boolean isShowTx;

    public VideoViewFragment(Context mContext) {
        this.mContext = mContext;
    }

    public VideoViewFragment() {
    }

    /**
     * While true, the tick at the popup second does not pause for the question. The tick clears it
     * once the position is again before the popup second, so the question can appear once more
     * after seeking back.
     */
    public void setIsAnwserQuestion(boolean anwserQuestion) {
        isAnwserQuestion = anwserQuestion;
    }

    /**
     * Marquee settings read by showTx: getShow is how many ticks the text stays, getTimes how many
     * ticks it stays hidden, and it is used only when getIs_open is 1.
     */
    Marquee marquee;
    TextView view;

    public void setMarquee(Marquee marquee) {
        this.marquee = marquee;
    }



    /**
     * Runs once per tick, after txTime has been incremented. With show 5 and times 10, the hidden
     * state reaches txTime 10 and 10 % 10 == 0 shows the text and resets the count. Five ticks
     * later, 5 % 5 == 0 removes it. Because the first call already sees txTime 1, the first
     * appearance comes at tick 10.
     */
    private void showTx() {
        if(marquee==null)return;
        // Returning on a zero show count keeps the first modulo below from dividing by zero; a
        // zero times count shows the text again on the next tick.
        if(marquee.getShow()==0)return;
        if(marquee.getIs_open()!=1)return;
        if (isShowTx) {
            if (txTime % marquee.getShow() == 0) {
                txTime = 0;
                tx.removeAllViews();
                isShowTx = !isShowTx;
            }
        } else {
            if (marquee.getTimes() == 0 || txTime % marquee.getTimes() == 0) {
                txTime = 0;
                isShowTx = !isShowTx;
                // The TextView is built once and reused. It is removed with removeAllViews before
                // each new addView, so it never has two parents.
                if (view == null) {
                    view = new TextView(mContext);
                    view.setText(marquee.getContent());
                    view.setTextColor(mContext.getResources().getColor(R.color.alivc_red));
                    view.setTextSize(14.0f);
                view.setClickable(false);
                view.setFocusable(false);
                }
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int tx_h = tx.getHeight();
                int tx_w = tx.getWidth();
                // Before the first layout the TextView measures 0x0, so only the container size
                // limits the first placement.
                int v_h = view.getHeight();
                int v_w = view.getWidth();
                // The 100 and 40 reserve room at the edges. For a 1080x600 container and a 200x40
                // text, screen_h is 460 and screen_w is 840, so top falls in 50..509 and the
                // offset in 0..839.
                int screen_h = tx_h - v_h - 100;
                int screen_w = tx_w - v_w - 40;
                Random random =new Random();
                // Random.nextInt needs a positive bound, so a container too small for the text
                // pins it to 0 instead of throwing.
                int top = screen_h > 0 ? random.nextInt(screen_h) + 50 : 0;
                int leftMargin = screen_w > 0 ? random.nextInt(screen_w) : 0;
                // The third setMargins argument is the right margin. With RIGHT gravity, the
                // random value is the text's distance from the right edge.
                layoutParams.setMargins(0,top, leftMargin,0);
                layoutParams.gravity= Gravity.RIGHT;
                tx.addView(view, layoutParams);
            }
        }
    }

    /**
     * time is a start position in seconds. It becomes seekToPosition and is applied when the
     * player prepares.
     */
    public static VideoViewFragment getInstance(Context context,int time) {
        VideoViewFragment fragment = new VideoViewFragment(context);
        fragment.setTime(time);
        return fragment;
    }

    /**
     * Writes the start position, not the time field, and takes effect only at the next prepare or
     * start().
     */
    public void setTime(long time) {
        this.seekToPosition = time;
    }

    /**
     * The tick loop starts only when isPlay goes from false to true, and a tick still pending from
     * the last loop is removed first, so no second once-a-second loop is queued.
     */
    public void setPlay(boolean isPlay) {
        if(isPlay&&!this.isPlay){
            this.isPlay=isPlay;
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        }else{
            this.isPlay = isPlay;
        }
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public void setIsBuy(boolean isBuy) {
        this.isBuy = isBuy;
    }

    /**
     * Uses the position from the last tick. A free item, or a position still below playTime, hides
     * the buy hint; otherwise it is shown.
     */
    public void showToBuy(boolean is_free) {
        if (is_free||time<playTime) {
            tv_buy.setVisibility(View.GONE);
        } else {
            tv_buy.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Registers with EventBus, which onDestroy undoes. The system player callbacks feed the same
     * paths as the Aliyun listeners: prepare starts the tick, completion runs onCompletion, and
     * the back and full-screen buttons go through onBackClick and applyFullScreen. A playback
     * error only shows a toast.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        videoView = findViewById(R.id.video_view);
        systemVideoView = findViewById(R.id.system_video_view);
        systemVideoView.setReferer("https://www.video-source.example");
        systemVideoView.setKeepScreenOn(true);
        systemVideoView.setCallback(new SystemUrlPlayerView.OnPlayerCallback() {

            @Override
            public void onPrepared() {
                setPlay(true);
            }

            @Override
            public void onCompletion() {
                VideoViewFragment.this.onCompletion();
            }

            @Override
            public void onError(int what, int extra) {
                Toast.makeText(mContext,
                        "系统播放器失败(" + what + "/" + extra + ")",
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onToggleFullScreen(boolean fullScreen) {
                applyFullScreen(fullScreen);
            }

            @Override
            public void onBack() {
                onBackClick();
            }
        });
        pdfView = findId(R.id.pdfView);
        txt = findId(R.id.txt);
        tx = findId(R.id.tx);
        // The marquee layer must not take clicks or focus, so touches still reach the player
        // beneath it.
        tx.setClickable(false);
        tx.setFocusable(false);
        quan = findId(R.id.quan);
        page = findId(R.id.page);
        tv_buy = findId(R.id.tv_buy);
        video_fl = findId(R.id.video_fl);
        sv = findId(R.id.sv);

        // The quan button toggles full screen from the state that setIsFullScreen recorded.
        quan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFullScreen(!isFullScreen);
            }
        });

    }

    /**
     * Does nothing when the fragment is detached or has no host listener, so isFullScreen and the
     * button label then stay unchanged. Otherwise it requests the orientation and tells the host,
     * then updates the label and the system player's own full-screen state.
     */
    private void applyFullScreen(boolean fullScreen) {
        if (getActivity() == null || onFullScreenListener == null) {
            return;
        }
        if (fullScreen) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            onFullScreenListener.onFullScreenListener(true);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            onFullScreenListener.onFullScreenListener(false);
        }
        setIsFullScreen(fullScreen);
        if (systemVideoView != null) {
            systemVideoView.setFullScreen(fullScreen);
        }
    }

    private boolean isFullScreen;

    /**
     * The label names the action the next tap performs, so the full-screen state shows the
     * small-screen text.
     */
    public void setIsFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
        if (isFullScreen) {
            quan.setText("小屏");
        } else {
            quan.setText("全屏");
        }
    }

    /**
     * Swaps the current item without calling start(). It only reports an opening record with
     * document type 4 and zero position and duration.
     */
    @Subscriber(tag = "playDoc")
    public void onEvent(PlayDocEvent event) {
        dvb = event.bean;
        onFullScreenListener.addRecode(dvb.getTid()+"", 0, 0, 4,true);
    }

    /**
     * Order matters: downloads tagged with this fragment are cancelled and every view is stopped
     * before the new item starts. A null item leaves everything hidden and only shows a toast.
     */
    public void setData(DBVideoBean dvb) {
        this.dvb = dvb;
        OkGo.getInstance().cancelTag(this);
        stop();
        if (dvb != null)
            start();
        else
            Toast.makeText(mContext, "没有资源！", Toast.LENGTH_SHORT).show();
    }

    /**
     * Types 0, 1, 2 and 5 play video, 3 shows HTML text and 4 shows a document; any other type
     * leaves everything hidden. A downloaded item plays from path plus extension, and any other
     * item from its URI.
     */
    private void start() {
        int type = dvb.getType();
        VideoDebugLog.i("fragmentStart", "type=" + type
                + ", name=" + dvb.getName()
                + ", exist=" + dvb.isExist()
                + ", uri=" + dvb.getUri()
                + ", path=" + dvb.getPath()
                + ", ext=" + dvb.getExtensions());
        VideoDebugLog.dumpView("fragmentStart-videoView", videoView);
        VideoDebugLog.dumpView("fragmentStart-videoFl", video_fl);
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 5:
                //视频
                if (type == 2) {
                    // Only type 2 items set a cover image on the Aliyun view.
                    videoView.setCoverUri(dvb.getCover());
                }
                video_fl.setVisibility(View.VISIBLE);
                String source;
                if (dvb.isExist()) {
                    source = dvb.getPath() + dvb.getExtensions();
                } else {
                    source = dvb.getUri();
                }
                // Both branches stop the other player, so only one player is visible and running.
                if (shouldUseSystemPlayer(source)) {
                    usingSystemPlayer = true;
                    videoView.setVisibility(View.GONE);
                    if (videoView.isPlaying()) {
                        videoView.onStop();
                    }
                    systemVideoView.setVisibility(View.VISIBLE);
                    VideoDebugLog.i("fragmentStart", "use system player for HEVC/url, url=" + source);
                    // The play call is posted, so it runs after the visibility change has been
                    // handed to the view's message queue.
                    systemVideoView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Seconds become milliseconds: a seekToPosition of 90 starts playback
                            // at 90000.
                            systemVideoView.play(source, (int) (seekToPosition * 1000));
                        }
                    });
                    break;
                } else {
                    usingSystemPlayer = false;
                    systemVideoView.setVisibility(View.GONE);
                    systemVideoView.stopPlayback();
                    videoView.setVisibility(View.VISIBLE);
                    videoView.post(new Runnable() {
                        @Override
                        public void run() {
                            // The posted run can execute after setData(null) has cleared the item,
                            // so it checks again.
                            if (dvb == null) {
                                return;
                            }
                            VideoDebugLog.i("fragmentStartPost", "exist=" + dvb.isExist()
                                    + ", videoSize=" + videoView.getWidth() + "x" + videoView.getHeight());
                            changePlayLocalSource(source, dvb.getName());
                        }
                    });
                }
                break;
            case 3:
                // The text is shown only when the fragment is marked bought or the item is free.
                // Otherwise just the buy hint appears, and no record is made.
                if (!isBuy && !dvb.is_free()) {
                    tv_buy.setVisibility(View.VISIBLE);
                    return;
                }
                txt.setVisibility(View.VISIBLE);
                sv.setVisibility(View.VISIBLE);
                // For text items the URI field carries the HTML content itself.
                setTxt(dvb.getUri());
                onFullScreenListener.addRecode(dvb.getTid()+"", 0, 0, type,true);
                break;
            case 4:
                // .docx
                if (!isBuy && !dvb.is_free()) {
                    tv_buy.setVisibility(View.VISIBLE);
                    return;
                }
                pdfView.setVisibility(View.VISIBLE);
                quan.setVisibility(View.VISIBLE);
                page.setVisibility(View.VISIBLE);
                // Releases the previous document before another one loads.
                pdfView.recycle();
                if (dvb.isExist()) {
                    showPdf(new File(dvb.getPath() + dvb.getExtensions()));
                } else {
                    // A cached copy is reused if it exists in CloudCourses/file under the name
                    // plus tid plus ".docx". Otherwise the file is downloaded to that same path,
                    // so the next visit finds it.
                    if (new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/CloudCourses/file", dvb.getName()+dvb.getTid() + ".docx").exists()) {
                        showPdf(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/CloudCourses/file", dvb.getName()+dvb.getTid() + ".docx"));
                    } else {
                        deleteCloudCoursesFile();
                        // Tagged with this fragment, the request is cancelled when the item
                        // changes or the fragment is destroyed.
                        OkGo.<File>get(dvb.getUri()).tag(this).execute(new DownloadFileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath() + "/CloudCourses/file", dvb.getName()+dvb.getTid() + ".docx"));
                    }
                }
                onFullScreenListener.addRecode(dvb.getTid()+"", 0, 0, type,true);
                break;
            default:
                break;
        }

    }

    /**
     * If a regular file sits at the CloudCourses path, the download folder beneath it could not be
     * created. A directory of that name is left in place.
     */
    private void deleteCloudCoursesFile() {
        File dir = new File(Environment.getExternalStorageDirectory().toString() + "/CloudCourses");
        if (dir.exists() && dir.isFile()) {
            dir.delete();
        }
    }

    private boolean isAnwserQuestion;

    /**
     * An OkGo file callback that saves to the given folder and name. While loading and after a
     * failure it reuses the text view as a status line; on success it hides that line and renders
     * the file.
     */
    private class DownloadFileCallBack extends FileCallback {

        public DownloadFileCallBack(String destFileDir, String destFileName) {
            super(destFileDir, destFileName);
        }

        @Override
        public void onStart(Request<File, ? extends Request> request) {
            txt.setVisibility(View.VISIBLE);
            sv.setVisibility(View.VISIBLE);
            txt.setText("\n\n\n文档加载中\n请稍后...");
        }

        @Override
        public void onError(Response<File> response) {
            super.onError(response);
            txt.setText("加载失败！");
        }

        @Override
        public void onSuccess(final Response<File> response) {
            txt.setVisibility(View.GONE);
            File pdfFile = response.body();
            // A missing body or missing file is reported as a storage-permission problem.
            if (pdfFile != null && pdfFile.exists()) {
                showPdf(pdfFile);
            } else {
                Toast.makeText(mContext, "文件下载失败,请给我文件存储权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens at page 1 and reports each page turn to onPageChanged, which fills the page label.
     */
    private void showPdf(File pdfFile) {
        pdfView.fromFile(pdfFile)
                .defaultPage(1)
                .onPageChange(this).load();
    }

    private void setTxt(String txt) {
        this.txt.setText(Html.fromHtml(txt));
    }

    private boolean shouldUseSystemPlayer(String source) {
        if (TextUtils.isEmpty(source)) {
            return false;
        }
        String lower = source.toLowerCase();
        return lower.startsWith("http://")
                || lower.startsWith("https://")
                || lower.startsWith("file://")
                || lower.startsWith("/");
    }

    /**
     * Reads from whichever player start() chose. A missing view gives 0, which the tick treats as
     * position 0.
     */
    private int getPlayPositionMs() {
        if (usingSystemPlayer && systemVideoView != null) {
            return systemVideoView.getCurrentPosition();
        }
        return videoView == null ? 0 : videoView.getCurrentPosition();
    }

    private int getPlayDurationMs() {
        if (usingSystemPlayer && systemVideoView != null) {
            return systemVideoView.getDuration();
        }
        return videoView == null ? 0 : videoView.getDuration();
    }

    /**
     * The system player is stopped only while it is the active one, but the Aliyun view is stopped
     * whenever it exists.
     */
    private void stopActivePlayer() {
        if (usingSystemPlayer && systemVideoView != null) {
            systemVideoView.stopPlayback();
        }
        if (videoView != null) {
            videoView.onStop();
        }
    }

    /**
     * Unlike stopActivePlayer, this pauses exactly one player.
     */
    private void pauseActivePlayer() {
        if (usingSystemPlayer && systemVideoView != null) {
            systemVideoView.pause();
        } else if (videoView != null) {
            videoView.pause();
        }
    }

    /**
     * Hides every content view, stops both players and clears usingSystemPlayer, so start() begins
     * from a blank state. It does not end the tick loop, and the document view is recycled only by
     * start().
     */
    private void stop() {
        tv_buy.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        if (systemVideoView != null) {
            systemVideoView.setVisibility(View.GONE);
            systemVideoView.stopPlayback();
        }
        usingSystemPlayer = false;
        sv.setVisibility(View.GONE);
        quan.setVisibility(View.GONE);
        if (videoView.isPlaying()) {
            videoView.onStop();
        }
        pdfView.setVisibility(View.GONE);
        page.setVisibility(View.GONE);
        txt.setVisibility(View.GONE);
    }


    /**
     * Host callbacks for full-screen changes, progress records (addRecode) and question popups.
     */
    private MyVideoViewListener.OnFullScreenListener onFullScreenListener;

    public void setOnFullScreenListener(MyVideoViewListener.OnFullScreenListener onFullScreenListener) {
        this.onFullScreenListener = onFullScreenListener;
    }

    /**
     * Configures the Aliyun view once. Each My* wrapper receives this fragment, whose MoreListener
     * methods below handle the callbacks.
     */
    @Override
    public void initListener() {
        videoView.setReferer("https://www.video-source.example");
        //设置视频保持屏幕高亮
        videoView.setKeepScreenOn(true);
        String savePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String albumPath = savePath + "/test_save_cache";
        // Playback caching is turned off.
        videoView.setPlayingCache(false, albumPath, 60 * 60, 300);
        // 皮肤样式设置
        videoView.setTheme(AliyunVodPlayerView.Theme.Blue);
        videoView.setAutoPlay(true);
        videoView.setOnPreparedListener(new MyPrepareListener(this));
        videoView.setNetConnectedListener(new MyNetConnectedListener(this));
        videoView.setOnCompletionListener(new MyCompletionListener(this));
        videoView.setOnFirstFrameStartListener(new MyFrameInfoListener(this));
        videoView.setOnChangeQualityListener(new MyChangeQualityListener(this));
        videoView.setOnStoppedListener(new MyStoppedListener(this));
        videoView.setmOnPlayerViewClickListener(new MyPlayViewClickListener(this));
        videoView.setOrientationChangeListener(new MyOrientationChangeListener(this));
        videoView.setOnUrlTimeExpiredListener(new MyOnUrlTimeExpiredListener(this));
        videoView.setOnTimeExpiredErrorListener(new MyOnTimeExpiredErrorListener(this));
        videoView.setOnShowMoreClickListener(new MyShowMoreClickLisener(this));
        videoView.setOnPlayStateBtnClickListener(new MyPlayStateBtnClickListener(this));
        videoView.setOnSeekCompleteListener(new MySeekCompleteListener(this));
        videoView.setOnSeekStartListener(new MySeekStartListener(this));
        videoView.setOnSpeedClickListener(new MySpeedClickLisener(this));
        videoView.setOnRePlayListener(new MyReplayClickListener(this));
        videoView.enableNativeLog();
    }

    /**
     * Playback is stopped rather than paused when the fragment stops, and nothing here resumes it.
     */
    @Override
    public void onStop() {
        super.onStop();
        if ((usingSystemPlayer && systemVideoView != null && systemVideoView.isPlaying())
                || (videoView != null && videoView.isPlaying())) {
            stopActivePlayer();
        }
    }

    /**
     * Starts the tick before resuming, and resumes only the active player.
     */
    public void videoStart() {
        setPlay(true);
        if (usingSystemPlayer && systemVideoView != null) {
            systemVideoView.start();
            return;
        }
        videoView.start();
    }

    /**
     * Ticking, a pending tick, the next-video post and a document download are cancelled before
     * the players are torn down. play_time is reset, so the
     * every-third-tick recording restarts from zero.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        setPlay(false);
        handler.removeMessages(0);
        completeHandler.removeCallbacks(completeRun);
        OkGo.getInstance().cancelTag(this);
        if (systemVideoView != null) {
            systemVideoView.stopPlayback();
        }
        videoView.onDestroy();
        changePlayLocalSource("", "");
        if (onFullScreenListener != null)
            onFullScreenListener = null;
        videoView.setOrientationChangeListener(null);
        play_time = 0;
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_view;
    }

    @Override
    protected String getFragmentName() {
        return "VideoViewFragment";
    }

    /**
     * Aliyun prepare callback. It seeks to the stored start in milliseconds (1 after a replay
     * gives 1000) and then starts the tick.
     */
    @Override
    public void onPrepared() {
        videoView.setCurrentPosition((int) (seekToPosition * 1000));
        setPlay(true);
    }

    /**
     * Tracks only connectivity. onNext skips the automatic next item while it is
     * UnConnectInternet.
     */
    private ErrorInfo currentError = ErrorInfo.Normal;

    @Override
    public void onReNetConnected(boolean isReconnect) {
        currentError = ErrorInfo.Normal;
    }

    @Override
    public void onNetUnConnected() {
        currentError = ErrorInfo.UnConnectInternet;
    }

    /**
     * Runs for both players. It schedules the next item, stops the tick and reports a final record
     * with position and duration both set to the last known totalTime.
     */
    @Override
    public void onCompletion() {
        onNext();
        setPlay(false);
        onFullScreenListener.addRecode(dvb.getTid()+"", totalTime, totalTime,  dvb.getType(),true);
    }

    public void onNext() {
        // 如果当前的播放界面不是错误界面就播放下一个
        if (currentError != ErrorInfo.UnConnectInternet) {
            // The delay matches this message. completeRun is cancelled by onReplayClick and
            // onDestroy.
            ToastUtils.show(mContext, "三秒后播放下一个视频");
            completeHandler.postDelayed(completeRun, 3000);
        }

    }

    /**
     * 是否是暂停状态
     */
    boolean isPause = false;


    private AlivcShowMoreDialog showMoreDialog;
    private AlivcShowSpeedDialog showSpeedDialog;
    private AliyunScreenMode currentScreenMode = AliyunScreenMode.Small;


    /**
     * Dismisses only when the player goes back to small mode, and records the screen mode only in
     * that case.
     */
    @Override
    public void hideShowMoreDialog(boolean isShowing, AliyunScreenMode screenMode) {
        if (showMoreDialog != null && (screenMode==AliyunScreenMode.Small)) {
            showMoreDialog.dismiss();
            currentScreenMode = screenMode;
        }
    }

    @Override
    public void hideDownloadDialog(boolean isShowing, AliyunScreenMode screenMode) {

    }

    /**
     * Reports Full and Small to the host, but the quan label and isFullScreen are not updated
     * here.
     */
    @Override
    public void orientationChange(boolean isLandscape, AliyunScreenMode currentMode) {
        if (onFullScreenListener != null) {
            if (currentMode == AliyunScreenMode.Full) {
                onFullScreenListener.onFullScreenListener(true);
            } else if (currentMode == AliyunScreenMode.Small) {
                onFullScreenListener.onFullScreenListener(false);
            }
        }
    }

    /**
     * Without a host listener the back press does nothing. Otherwise it leaves full screen and
     * switches the Aliyun view back to small mode.
     */
    public void onBackClick() {
        if (onFullScreenListener != null) {
            applyFullScreen(false);
            if (videoView != null) {
                videoView.changeScreenMode(AliyunScreenMode.Small);
            }
        }
    }

    @Override
    public void onChangeQualityFail(int code, String msg) {

    }

    @Override
    public void onChangeQualitySuccess(String finalQuality) {

    }

    @Override
    public void onFirstFrameStart() {
    }

    /**
     * Fetches fresh STS credentials for the vid and stores them in the static PlayParameter fields
     * shared across the app, then gives them to the player.
     */
    @Override
    public void onUrlTimeExpired(String vid, String quality) {
        AliyunVidSts vidSts = VidStsUtil.getVidSts(vid);
        PlayParameter.PLAY_PARAM_VID = vidSts.getVid();
        PlayParameter.PLAY_PARAM_AK_SECRE = vidSts.getAkSceret();
        PlayParameter.PLAY_PARAM_AK_ID = vidSts.getAcId();
        PlayParameter.PLAY_PARAM_SCU_TOKEN = vidSts.getSecurityToken();
        if (videoView != null) {
            videoView.setVidSts(vidSts);
        }
    }

    @Override
    public void onStopped() {

    }

    @Override
    public void onTimeExpiredError() {
        // RetryExpiredSts is handed this fragment and the vid last stored in PlayParameter.
        // onStsRetrySuccess rebuilds the credentials from the values it receives.
        VidStsUtil.getVidSts(PlayParameter.PLAY_PARAM_VID, new RetryExpiredSts(this));
    }

    @Override
    public void onSeekStart() {

    }

    @Override
    public void onSeekComplete() {

    }


    @Override
    public void onStsRetrySuccess(String vid, String akId, String akSecret, String token) {
        // The static fields are written first, and the new AliyunVidSts is built from them, so
        // other readers of PlayParameter see the same values the player gets.
        PlayParameter.PLAY_PARAM_VID = vid;
        PlayParameter.PLAY_PARAM_AK_ID = akId;
        PlayParameter.PLAY_PARAM_AK_SECRE = akSecret;
        PlayParameter.PLAY_PARAM_SCU_TOKEN = token;
        AliyunVidSts vidSts = new AliyunVidSts();
        vidSts.setVid(PlayParameter.PLAY_PARAM_VID);
        vidSts.setAcId(PlayParameter.PLAY_PARAM_AK_ID);
        vidSts.setAkSceret(PlayParameter.PLAY_PARAM_AK_SECRE);
        vidSts.setSecurityToken(PlayParameter.PLAY_PARAM_SCU_TOKEN);
        videoView.setVidSts(vidSts);
    }

    /**
     * Both players get the same setting, so the back button matches whichever one is visible.
     */
    public void showBackButton(boolean isShow) {
        if (videoView != null) {
            videoView.showBackButton(isShow);
        }
        if (systemVideoView != null) {
            systemVideoView.showBackButton(isShow);
        }
    }

    @Override
    public void showMore() {
        // A new dialog is built on each call, seeded with the Aliyun view's current speed, volume
        // and brightness.
        showMoreDialog = new AlivcShowMoreDialog(getContext());
        AliyunShowMoreValue mShowMoreValue = new AliyunShowMoreValue();
        mShowMoreValue.setSpeed(videoView.getCurrentSpeed());
        mShowMoreValue.setVolume(videoView.getCurrentVolume());
        mShowMoreValue.setScreenBrightness(videoView.getCurrentScreenBrigtness());

        ShowMoreView showMoreView = new ShowMoreView(getContext(), mShowMoreValue);
        showMoreDialog.setContentView(showMoreView);
        showMoreDialog.show();
        showMoreView.setOnDownloadButtonClickListener(new ShowMoreView.OnDownloadButtonClickListener() {
            @Override
            public void onDownloadClick() {
                showMoreDialog.dismiss();
                showAddDownloadView(AliyunScreenMode.Full);
            }
        });
        showMoreView.setOnScreenCastButtonClickListener(new ShowMoreView.OnScreenCastButtonClickListener() {
            @Override
            public void onScreenCastClick() {
                FixedToastUtils.show(getContext(), "功能开发中, 敬请期待...");
            }
        });
        showMoreView.setOnBarrageButtonClickListener(new ShowMoreView.OnBarrageButtonClickListener() {
            @Override
            public void onBarrageClick() {
                FixedToastUtils.show(getContext(), "功能开发中, 敬请期待...");
            }
        });

        // Each radio id maps to one SpeedValue; an unknown id changes nothing.
        showMoreView.setOnSpeedCheckedChangedListener(new ShowMoreView.OnSpeedCheckedChangedListener() {
            @Override
            public void onSpeedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_speed_normal) {
                    videoView.changeSpeed(SpeedValue.One);
                } else if (checkedId == R.id.rb_speed_onequartern) {
                    videoView.changeSpeed(SpeedValue.OneQuartern);

                } else if (checkedId == R.id.rb_speed_onehalf) {

                    videoView.changeSpeed(SpeedValue.OneHalf);
                } else if (checkedId == R.id.rb_speed_twice) {

                    videoView.changeSpeed(SpeedValue.Twice);
                }
            }
        });
        showMoreView.setOnLightSeekChangeListener(new ShowMoreView.OnLightSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {

            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                // Slider progress is passed straight through as the brightness value, and the
                // volume slider below works the same way.
                videoView.setCurrentScreenBrigtness(progress);
            }

            @Override
            public void onStop(SeekBar seekBar) {

            }
        });
        showMoreView.setOnVoiceSeekChangeListener(new ShowMoreView.OnVoiceSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {

            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                videoView.setCurrentVolume(progress);
            }

            @Override
            public void onStop(SeekBar seekBar) {

            }
        });

    }

    @Override
    public void onSpeedClick() {
        showSpeedDialog = new AlivcShowSpeedDialog(getContext());
        AliyunShowSpeedValue mShowSpeedValue = new AliyunShowSpeedValue();
        mShowSpeedValue.setSpeed(videoView.getCurrentSpeed());

        SpeedView showSpeedView = new SpeedView(getContext(), mShowSpeedValue);
        showSpeedDialog.setContentView(showSpeedView);
        showSpeedDialog.show();
        // Same id-to-speed mapping as the more dialog, but this dialog closes after any selection.
        showSpeedView.setOnSpeedCheckedChangedListener(new SpeedView.OnSpeedCheckedChangedListener() {
            @Override
            public void onSpeedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_speed_normal) {
                    videoView.changeSpeed(SpeedValue.One);
                } else if (checkedId == R.id.rb_speed_onequartern) {
                    videoView.changeSpeed(SpeedValue.OneQuartern);

                } else if (checkedId == R.id.rb_speed_onehalf) {

                    videoView.changeSpeed(SpeedValue.OneHalf);
                } else if (checkedId == R.id.rb_speed_twice) {

                    videoView.changeSpeed(SpeedValue.Twice);
                }

                showSpeedDialog.dismiss();
            }
        });
    }

    @Override
    public void onReplayClick() {
        // The next prepare seeks to 1 second, and the pending switch to the next item is
        // cancelled.
        seekToPosition = 1;
        completeHandler.removeCallbacks(completeRun);
    }

    @Override
    public void onPlayStateSwitch(IAliyunVodPlayer.PlayerState state) {
        // Started and Error end the tick, Paused and Replay restart it, and any other state leaves
        // it unchanged.
        if (state == IAliyunVodPlayer.PlayerState.Started || state == IAliyunVodPlayer.PlayerState.Error) {
            setPlay(false);
        } else if (state == IAliyunVodPlayer.PlayerState.Paused || state == IAliyunVodPlayer.PlayerState.Replay) {
            setPlay(true);
        }
    }

    @Override
    public void onClick(AliyunScreenMode screenMode, AliyunVodPlayerView.PlayViewType viewType) {
        if (viewType == AliyunVodPlayerView.PlayViewType.Download) {
            videoView.getPlayerState();
            videoView.isPlaying();

        }

    }



    /**
     * Wraps the URL and title in an AliyunLocalSource and hands it to the Aliyun view; only the
     * Aliyun branch of start() and onDestroy call it.
     */
    private void changePlayLocalSource(String url, String title) {
        VideoDebugLog.i("changePlayLocalSource", "title=" + title + ", url=" + url);
        AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        alsb.setSource(url);
        alsb.setTitle(title);
        AliyunLocalSource localSource = alsb.build();
        videoView.setLocalSource(localSource);
    }

    /**
     * The tick reschedules only while this is true. setPlay is the only method that writes it, and
     * only its false-to-true edge queues a new tick.
     */
    private boolean isPlay = false;


    @Override
    public void onPageChanged(int page, int pageCount) {
        // Shown as, for example, "3/12".
        this.page.setText(page + "/" + pageCount);
    }


    private void showAddDownloadView(AliyunScreenMode screenMode) {

    }

    /**
     * Ticks counted for periodic progress records. onDestroy resets it to 0.
     */
    private int play_time = 0;

    /**
     * 播放中每秒刷新一次进度
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // One tick: read position and duration, apply the trial limit, which ends the loop without
        // rescheduling, then advance the counters and marquee, report progress, and finally either
        // pause for the question, reschedule, or stop. Each rescheduled tick runs 1000 ms after
        // the previous one ends.
        @Override
        public void handleMessage(Message msg) {
            // Integer division floors: 2999 ms gives position 2.
            time = getPlayPositionMs() / 1000;//当前播放的位置时长

            if (getPlayDurationMs() != 0) {
                totalTime = getPlayDurationMs() / 1000;//视频总时长
            }
            // The trial limit applies only when the item is not free and neither this fragment nor
            // the item is marked bought.
            if (dvb != null && !dvb.is_free() && !isBuy && !dvb.isBuy()) {
                // 试看时长到期
                if (time >= playTime) {
                    // With playTime 60, the first tick whose position reaches 60 stops the player,
                    // shows the buy hint and sends a non-final record.
                    setPlay(false);
                    tv_buy.setVisibility(View.VISIBLE);
                    stopActivePlayer();
                    onFullScreenListener.addRecode(dvb.getTid()+"", time, totalTime, dvb.getType(),false);
                    return;
                }
            }
            play_time++;
            txTime++;
            showTx();
            // Only video types 1, 2 and 5 are reported, and type 0 is not. Ticks 3, 6, 9 and so on
            // report, which is roughly every three seconds of playback, and a position of 0 is
            // skipped.
            if (onFullScreenListener != null &&
                    dvb != null &&
                    (dvb.getType() == 1 || dvb.getType() == 2||dvb.getType() == 5) &&
                    time != 0 &&
                    play_time % 3 == 0)
                onFullScreenListener.addRecode(
                        dvb.getTid() + "",
                        time,
                        totalTime,
                        dvb.getType(), false);

            // The test is equality, so the question appears only if a tick lands on exactly the
            // popup second. Pausing and ending the tick leave the player waiting for the host's
            // question.
            if (dvb != null &&
                    dvb.getPopup_time() != 0 &&
                    time == dvb.getPopup_time()&&
                    !isAnwserQuestion){
                pauseActivePlayer();
                setPlay(false);
                onFullScreenListener.showQuestion(dvb.getTid(),dvb.getQid());
            }else if(dvb != null &&
                    dvb.getPopup_time() != 0 &&
                    time < dvb.getPopup_time()&&
                    isAnwserQuestion){
                // Reschedules here even when isPlay is false.
                isAnwserQuestion = false;
                handler.sendEmptyMessageDelayed(0, 1000);
            }else if (isPlay &&
                    (totalTime == 0 || totalTime > time)
                    ) {
                // Continues while the duration is still unknown (0) or the position is below it.
                // With totalTime 300, the tick at position 300 falls through to the stop below.
                handler.sendEmptyMessageDelayed(0, 1000);
            } else {
                // Ends the loop, so the next setPlay(true) can start a new one.
                setPlay(false);
            }

        }
    };

    /**
     * A separate handler, so the delayed switch to the next item can be cancelled without touching
     * the tick messages.
     */
    Handler completeHandler = new Handler();
    Runnable completeRun = new Runnable() {
        @Override
        public void run() {
            // Announces that the next item should be played; subscribers to VideoPlayCompleteEvent
            // decide what follows.
            EventBus.getDefault().post(new VideoPlayCompleteEvent());
        }
    };
}

/*
 * Binds the lesson details layout, fills it from the lesson passed in the arguments and wires its
 * buttons. The lesson is read in onAttach, before onCreateView uses it. The play button goes
 * through the permissions dispatcher; its result comes back through onRequestPermissionsResult and
 * ends in playVideo, which adds a VideoViewFragment once and hands it the lesson. That fragment's
 * full-screen listener resizes the header and hides the bars around it. onClick shares, dials or
 * buys, and tells the player when a purchase succeeds.
 */
package com.quaterio.nsccw.home.mvp.ui.course.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ConvertUtils;
import com.jess.arms.base.BaseBackFragment;
import com.quaterio.addis.aliplayer.DBVideoBean;
import com.quaterio.addis.aliplayer.fragment.VideoViewFragment;
import com.quaterio.addis.aliplayer.listener.MyVideoViewListener;
import com.quaterio.nsccw.R;
import com.quaterio.nsccw.home.mvp.presenter.CoursePresenter;
import com.quaterio.nsccw.home.mvp.ui.course.adapter.CourseTeacherAdapter;
import com.quaterio.nsccw.home.mvp.ui.course.adapter.JoinGroupAdapter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A lesson's details, with the lesson playing in the header once play is tapped and the storage
 * permissions are held.
 */
public class CourseDetailsFragment extends BaseBackFragment<CoursePresenter> {
    /**
     * These views are bound by ButterKnife in onCreateView; the two adapters come from the
     * injector in onAttach.
     */
    TabLayout tabs;
    ViewPager viewPager;
    TextView toolbar_right_text;
    TextView price2;
    TextView details_title;
    TextView students_number;
    TextView old_price;
    TextView shopping_button;
    LinearLayout ll_bottom;
    ImageView cover;
    FrameLayout flPlayerContainer;
    LinearLayout llCourseHeader;
    View appbarDivider;
    RelativeLayout video;
    AppBarLayout mAppbar;
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    Toolbar mToolbar;
    TextView mTvAv;
    TextView mTvPlayImmediately;
    RelativeLayout dvDoc;
    TextView consult;
    RelativeLayout rlCourseEvent;
    RecyclerView rvTeacher;
    CourseTeacherAdapter teacherAdapter;
    JoinGroupAdapter joinGroupAdapter;

    private DBVideoBean lesson;
    private VideoViewFragment vvf;
    private Unbinder unbinder;

    public static CourseDetailsFragment newInstance(DBVideoBean lesson) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("data", lesson);
        CourseDetailsFragment fragment = new CourseDetailsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fills the presenter and both adapters from these constructor references; this runs
        // before onCreateView, which sets teacherAdapter on the list.
        CourseDetailsFragment_MembersInjector.create(CoursePresenter::new, CourseTeacherAdapter::new, JoinGroupAdapter::new)
                .injectMembers(this);
        // Read here so that the lesson exists before any view is built from it.
        lesson = (DBVideoBean) getArguments().getSerializable("data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_details, container, false);
        unbinder = ButterKnife.bind(this, view);
        details_title.setText(lesson.getName());
        rvTeacher.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTeacher.setAdapter(teacherAdapter);
        // Play does not call playVideo directly: the dispatcher calls it at once when storage
        // access is already granted, or requests it and waits for the result.
        mTvPlayImmediately.setOnClickListener(v -> CourseDetailsFragmentPermissionsDispatcher.playVideoWithPermissionCheck(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets a granted request continue into playVideo; a denial leaves the cover in
        // place.
        CourseDetailsFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /** Plays the lesson in the header; the player is attached once. */
    void playVideo() {
        cover.setVisibility(View.GONE);
        mTvPlayImmediately.setVisibility(View.GONE);
        // Every tap reaches here, so the player fragment is made and listened to only the first
        // time; later taps just reload the lesson.
        if (vvf == null) {
            vvf = VideoViewFragment.getInstance(getContext(), 0);
            vvf.setOnFullScreenListener(new MyVideoViewListener.OnFullScreenListener() {
                @Override
                public void onFullScreenListener(boolean bool) {
                    mAppbar.setVisibility(bool ? View.GONE : View.VISIBLE);
                    ll_bottom.setVisibility(bool ? View.GONE : View.VISIBLE);
                    // Full screen fills the parent's height; otherwise the height is 200 dp
                    // converted to pixels, e.g. 400 px at density 2.
                    video.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, bool ? LinearLayout.LayoutParams.MATCH_PARENT : ConvertUtils.dp2px(200)));
                    // The back button is needed only in full screen, where the app bar is hidden.
                    vvf.showBackButton(bool);
                }

                @Override
                public void addRecode(String videoId, long duration, long step, int marker, boolean isManageDialog) {
                }

                @Override
                public void showQuestion(int index, String title) {
                }
            });
            // commitNow adds the fragment synchronously, so it is attached before setData runs
            // below.
            getChildFragmentManager().beginTransaction().add(R.id.fl_player_container, vvf).commitNow();
        }
        vvf.setData(lesson);
    }

    /** Share, consult and buy share this listener. */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.toolbar_right_text) {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, lesson.getName());
            startActivity(Intent.createChooser(send, "分享"));
        } else if (id == R.id.consult) {
            // ACTION_DIAL only opens the dialer with the number filled in; no call is placed
            // without the user.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.consult_phone))));
        } else if (id == R.id.shopping_button) {
            // The presenter's result decides: on payment the player is told the lesson is bought
            // and the buy bar hides; otherwise only a toast is shown.
            if (mPresenter.buy(lesson)) {
                if (vvf != null) vvf.setIsBuy(true);
                ll_bottom.setVisibility(View.GONE);
            } else {
                Toast.makeText(getContext(), "未支付，仍为试看", Toast.LENGTH_SHORT).show();
            }
        }
    }
}

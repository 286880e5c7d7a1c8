/*
 * Binds a course details fragment's view fields to views found by id under a root view, and routes
 * clicks on three of them to the fragment's onClick; unbind undoes all of it. The constructor must
 * run after the root view is inflated, since each lookup throws if its id is missing or the view
 * has the wrong type. The three clickable views are also kept here, so unbind can detach their
 * listeners after the fragment's fields are cleared. One binding serves one fragment, and a second
 * unbind throws.
 */
package com.quaterio.nsccw.home.mvp.ui.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaterio.nsccw.R;

public class CourseDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what marks the binding as cleared.
   */
  private CourseDetailsFragment target;

  /**
   * Kept apart from the fragment's field so its listener can still be removed after
   * target.toolbar_right_text is nulled.
   */
  private View toolbarRightTextView;

  private View shoppingButtonView;

  private View consultView;

  @UiThread
  public CourseDetailsFragment_ViewBinding(final CourseDetailsFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the untyped view so the listener is set on it after
    // the typed cast.
    View view;
    // findRequiredViewAsType finds and casts in one step, used for fields without a click handler.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.projectPager, "field 'viewPager'", ViewPager.class);
    // The description names both the field and the method, so a failed lookup's message points at
    // each binding that needs this id.
    view = Utils.findRequiredView(source, R.id.toolbar_right_text, "field 'toolbar_right_text' and method 'onClick'");
    target.toolbar_right_text = Utils.castView(view, R.id.toolbar_right_text, "field 'toolbar_right_text'", TextView.class);
    toolbarRightTextView = view;
    // A DebouncingOnClickListener ignores a click posted before the previous one has cleared, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.price2 = Utils.findRequiredViewAsType(source, R.id.price2, "field 'price2'", TextView.class);
    target.details_title = Utils.findRequiredViewAsType(source, R.id.details_title, "field 'details_title'", TextView.class);
    target.students_number = Utils.findRequiredViewAsType(source, R.id.students_number, "field 'students_number'", TextView.class);
    target.old_price = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'old_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shopping_button, "field 'shopping_button' and method 'onClick'");
    target.shopping_button = Utils.castView(view, R.id.shopping_button, "field 'shopping_button'", TextView.class);
    shoppingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.flPlayerContainer = Utils.findRequiredViewAsType(source, R.id.fl_player_container, "field 'flPlayerContainer'", FrameLayout.class);
    target.llCourseHeader = Utils.findRequiredViewAsType(source, R.id.ll_course_header, "field 'llCourseHeader'", LinearLayout.class);
    // No type is asked for, so any kind of View under this id is accepted.
    target.appbarDivider = Utils.findRequiredView(source, R.id.appbar_divider, "field 'appbarDivider'");
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", RelativeLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolbar'", Toolbar.class);
    target.mTvAv = Utils.findRequiredViewAsType(source, R.id.tv_av, "field 'mTvAv'", TextView.class);
    target.mTvPlayImmediately = Utils.findRequiredViewAsType(source, R.id.tv_play_immediately, "field 'mTvPlayImmediately'", TextView.class);
    target.dvDoc = Utils.findRequiredViewAsType(source, R.id.dv_doc, "field 'dvDoc'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.consult, "field 'consult' and method 'onClick'");
    target.consult = Utils.castView(view, R.id.consult, "field 'consult'", TextView.class);
    consultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlCourseEvent = Utils.findRequiredViewAsType(source, R.id.rl_course_event, "field 'rlCourseEvent'", RelativeLayout.class);
    target.rvTeacher = Utils.findRequiredViewAsType(source, R.id.rv_teacher, "field 'rvTeacher'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailsFragment target = this.target;
    // Guards against a double unbind: the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as done even if a later line throws.
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
    target.toolbar_right_text = null;
    target.price2 = null;
    target.details_title = null;
    target.students_number = null;
    target.old_price = null;
    target.shopping_button = null;
    target.ll_bottom = null;
    target.cover = null;
    target.flPlayerContainer = null;
    target.llCourseHeader = null;
    target.appbarDivider = null;
    target.video = null;
    target.mAppbar = null;
    target.mCollapsingToolbarLayout = null;
    target.mToolbar = null;
    target.mTvAv = null;
    target.mTvPlayImmediately = null;
    target.dvDoc = null;
    target.consult = null;
    target.rlCourseEvent = null;
    target.rvTeacher = null;

    // Each listener captured the fragment as target, so removing it drops that reference from the
    // view.
    toolbarRightTextView.setOnClickListener(null);
    toolbarRightTextView = null;
    shoppingButtonView.setOnClickListener(null);
    shoppingButtonView = null;
    consultView.setOnClickListener(null);
    consultView = null;
  }
}

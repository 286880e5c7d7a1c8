/*
 * Fills a course details fragment's injected fields from three providers: the presenter goes
 * through the base fragment's injector, and the two adapters go through static setters here. Each
 * injectMembers call asks every provider for a fresh get, so whether fragments share instances
 * depends on how the providers are scoped.
 */
package com.quaterio.nsccw.home.mvp.ui.course.activity;

import com.quaterio.nsccw.home.mvp.presenter.CoursePresenter;
import com.quaterio.nsccw.home.mvp.ui.course.adapter.CourseTeacherAdapter;
import com.quaterio.nsccw.home.mvp.ui.course.adapter.JoinGroupAdapter;
import com.jess.arms.base.BaseBackFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseDetailsFragment_MembersInjector implements MembersInjector<CourseDetailsFragment> {
  private final Provider<CoursePresenter> mPresenterProvider;

  private final Provider<CourseTeacherAdapter> teacherAdapterProvider;

  private final Provider<JoinGroupAdapter> joinGroupAdapterProvider;

  public CourseDetailsFragment_MembersInjector(Provider<CoursePresenter> mPresenterProvider, Provider<CourseTeacherAdapter> teacherAdapterProvider, Provider<JoinGroupAdapter> joinGroupAdapterProvider) {  
      this.mPresenterProvider = mPresenterProvider;
      this.teacherAdapterProvider = teacherAdapterProvider;
      this.joinGroupAdapterProvider = joinGroupAdapterProvider;
  }

  /**
   * Does the same as the constructor; the providers are stored and not called until injectMembers
   * runs.
   */
  public static MembersInjector<CourseDetailsFragment> create(Provider<CoursePresenter> mPresenterProvider, Provider<CourseTeacherAdapter> teacherAdapterProvider, Provider<JoinGroupAdapter> joinGroupAdapterProvider) {
      return new CourseDetailsFragment_MembersInjector(mPresenterProvider, teacherAdapterProvider, joinGroupAdapterProvider);
  }

  @Override
  public void injectMembers(CourseDetailsFragment instance) {  
      // The three writes touch separate fields, so their order here has no effect on the result.
      BaseBackFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
      injectTeacherAdapter(instance, teacherAdapterProvider.get());
      injectJoinGroupAdapter(instance, joinGroupAdapterProvider.get());
  }

  /**
   * Static so a caller can set the adapter field directly without building this injector; it
   * writes the value as given, null included.
   */
  public static void injectTeacherAdapter(CourseDetailsFragment instance, CourseTeacherAdapter teacherAdapter) {
    instance.teacherAdapter = teacherAdapter;
  }

  public static void injectJoinGroupAdapter(CourseDetailsFragment instance, JoinGroupAdapter joinGroupAdapter) {
    instance.joinGroupAdapter = joinGroupAdapter;
  }
}

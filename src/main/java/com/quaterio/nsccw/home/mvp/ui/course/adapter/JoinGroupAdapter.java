/*
 * The same one-TextView-per-name list as CourseTeacherAdapter, under its own type.
 */
package com.quaterio.nsccw.home.mvp.ui.course.adapter;

public class JoinGroupAdapter extends CourseTeacherAdapter {
}

/*
 * Gates video playback behind the storage permissions: the check method plays at once when they
 * are held, otherwise asks the fragment to request them, and the result callback finishes the job.
 */
package com.quaterio.nsccw.home.mvp.ui.course.activity;

import permissions.dispatcher.PermissionUtils;

final class CourseDetailsFragmentPermissionsDispatcher {
  private static final int REQUEST_PLAYVIDEO = 0;

  private static final String[] PERMISSION_PLAYVIDEO = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private CourseDetailsFragmentPermissionsDispatcher() {
  }

  static void playVideoWithPermissionCheck(CourseDetailsFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_PLAYVIDEO)) {
      target.playVideo();
    } else {
      target.requestPermissions(PERMISSION_PLAYVIDEO, REQUEST_PLAYVIDEO);
    }
  }

  /**
   * Request codes other than 0 are ignored, and a denied grant plays nothing.
   */
  static void onRequestPermissionsResult(CourseDetailsFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_PLAYVIDEO:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.playVideo();
      }
      break;
      default:
      break;
    }
  }
}

/*
 * Serves only as a holder for OnFullScreenListener, the callbacks a host screen implements. The
 * outer class has no members of its own.
 */
package com.quaterio.addis.aliplayer.listener;

public class MyVideoViewListener {

    /** What the screen hosting the player does for it. */
    public interface OnFullScreenListener {
        void onFullScreenListener(boolean bool);

        void addRecode(String videoId, long duration, long step, int marker, boolean isManageDialog);

        void showQuestion(int index, String title);
    }
}

/*
 * Maps each offered playback rate to its radio button id. AliyunVodPlayerView passes speed to the
 * player, and SpeedView checks buttonId.
 */
package com.quaterio.addis.aliplayer.view.more;

import com.quaterio.addis.aliplayer.R;

/** The playback speeds offered, each with its radio button. */
public enum SpeedValue {
    One(1f, R.id.rb_speed_normal),
    OneQuartern(1.25f, R.id.rb_speed_onequartern),
    OneHalf(1.5f, R.id.rb_speed_onehalf),
    Twice(2f, R.id.rb_speed_twice);

    public final float speed;
    public final int buttonId;

    SpeedValue(float speed, int buttonId) {
        this.speed = speed;
        this.buttonId = buttonId;
    }
}

/*
 * Inflates R.layout.alivc_speed and checks the radio button of the given speed. The listener
 * setter passes the group's later changes on to the caller.
 */
package com.quaterio.addis.aliplayer.view.more;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.quaterio.addis.aliplayer.R;

/** The speed choices, checked at the current speed. */
public class SpeedView extends FrameLayout {

    public interface OnSpeedCheckedChangedListener {
        void onSpeedChanged(RadioGroup group, int checkedId);
    }

    public SpeedView(Context context, AliyunShowSpeedValue value) {
        super(context);
        inflate(context, R.layout.alivc_speed, this);
        checkSpeed(this, value.getSpeed());
    }

    /**
     * Static and package-private, so ShowMoreView can check the same group id inside its own
     * layout. It fails if the view has no such group.
     */
    static void checkSpeed(View view, SpeedValue speed) {
        ((RadioGroup) view.findViewById(R.id.rg_speed)).check(speed.buttonId);
    }

    public void setOnSpeedCheckedChangedListener(OnSpeedCheckedChangedListener l) {
        ((RadioGroup) findViewById(R.id.rg_speed)).setOnCheckedChangeListener(l::onSpeedChanged);
    }
}

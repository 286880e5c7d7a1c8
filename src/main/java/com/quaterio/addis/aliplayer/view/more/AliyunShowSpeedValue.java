/*
 * Holds the selected speed. It starts null, and SpeedView.checkSpeed dereferences it, so it must
 * be set before a view is built.
 */
package com.quaterio.addis.aliplayer.view.more;

public class AliyunShowSpeedValue {
    private SpeedValue speed;

    public SpeedValue getSpeed() { return speed; }
    public void setSpeed(SpeedValue speed) { this.speed = speed; }
}

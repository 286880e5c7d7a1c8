/*
 * Adds volume and brightness to the inherited speed, giving ShowMoreView all three starting values
 * in one object. The ints are stored as given, with no clamping here.
 */
package com.quaterio.addis.aliplayer.view.more;

/** What the more dialog opens with; volume and brightness from 0 to 100. */
public class AliyunShowMoreValue extends AliyunShowSpeedValue {
    private int volume;
    private int screenBrightness;

    public int getVolume() { return volume; }
    public void setVolume(int volume) { this.volume = volume; }
    public int getScreenBrightness() { return screenBrightness; }
    public void setScreenBrightness(int screenBrightness) { this.screenBrightness = screenBrightness; }
}

/*
 * Builds the more panel from R.layout.alivc_dialog_more, sets the speed radio group and the two
 * seek bars from an AliyunShowMoreValue, and offers setters that wire each control to a small
 * listener interface. The seek bars are kept in fields, while the buttons and radio group are
 * looked up each time a setter runs. Each setter replaces the control's previous listener, so only
 * the last one registered hears events.
 */
package com.quaterio.addis.aliplayer.view.more;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.quaterio.addis.aliplayer.R;

/**
 * Speed, brightness and volume, opened at their current values, with download, screen-cast and
 * barrage buttons.
 */
public class ShowMoreView extends LinearLayout {

    public interface OnDownloadButtonClickListener { void onDownloadClick(); }

    public interface OnScreenCastButtonClickListener { void onScreenCastClick(); }

    public interface OnBarrageButtonClickListener { void onBarrageClick(); }

    /**
     * Extends SpeedView's interface, so one implementation can serve both the speed-only view and
     * this panel.
     */
    public interface OnSpeedCheckedChangedListener extends SpeedView.OnSpeedCheckedChangedListener { }

    public interface OnLightSeekChangeListener {
        void onStart(SeekBar seekBar);

        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStop(SeekBar seekBar);
    }

    /**
     * Has the same three callbacks as the brightness listener, so seekListener can adapt either
     * one.
     */
    public interface OnVoiceSeekChangeListener extends OnLightSeekChangeListener { }

    private final SeekBar light;
    private final SeekBar voice;

    public ShowMoreView(Context context, AliyunShowMoreValue value) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.alivc_dialog_more, this);
        // Must come after inflate, because it finds the radio group inside this view. A null speed
        // throws here.
        SpeedView.checkSpeed(this, value.getSpeed());
        light = findViewById(R.id.seek_light);
        // SeekBar clamps out-of-range progress, so a value above the bar's maximum shows as full.
        light.setProgress(value.getScreenBrightness());
        voice = findViewById(R.id.seek_voice);
        voice.setProgress(value.getVolume());
    }

    public void setOnDownloadButtonClickListener(OnDownloadButtonClickListener l) {
        findViewById(R.id.tv_download).setOnClickListener(v -> l.onDownloadClick());
    }

    public void setOnScreenCastButtonClickListener(OnScreenCastButtonClickListener l) {
        findViewById(R.id.tv_cast_screen).setOnClickListener(v -> l.onScreenCastClick());
    }

    public void setOnBarrageButtonClickListener(OnBarrageButtonClickListener l) {
        findViewById(R.id.tv_barrage).setOnClickListener(v -> l.onBarrageClick());
    }

    /**
     * The method reference adapts RadioGroup's checked-change callback and passes on the group and
     * the id of the newly checked button.
     */
    public void setOnSpeedCheckedChangedListener(OnSpeedCheckedChangedListener l) {
        ((RadioGroup) findViewById(R.id.rg_speed)).setOnCheckedChangeListener(l::onSpeedChanged);
    }

    public void setOnLightSeekChangeListener(OnLightSeekChangeListener l) {
        light.setOnSeekBarChangeListener(seekListener(l));
    }

    public void setOnVoiceSeekChangeListener(OnVoiceSeekChangeListener l) {
        voice.setOnSeekBarChangeListener(seekListener(l));
    }

    /**
     * Wraps a three-method interface into SeekBar's listener and passes each event through
     * unchanged. fromUser separates user drags from setProgress calls.
     */
    private static SeekBar.OnSeekBarChangeListener seekListener(OnLightSeekChangeListener l) {
        return new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { l.onProgress(seekBar, progress, fromUser); }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { l.onStart(seekBar); }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { l.onStop(seekBar); }
        };
    }
}

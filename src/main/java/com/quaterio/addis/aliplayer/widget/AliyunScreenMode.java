/*
 * The two player sizes. AliyunVodPlayerView starts in Small and maps Full to landscape.
 */
package com.quaterio.addis.aliplayer.widget;

public enum AliyunScreenMode {
    Small, Full
}

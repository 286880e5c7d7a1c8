package com.quaterio.addis.aliplayer.event;

/** Asks for the next video once one has played to its end. */
public class VideoPlayCompleteEvent {
}

/*
 * Package-private base that stores the MoreListener every My*Listener class forwards to. The field
 * is final and set once, in the constructor.
 */
package com.quaterio.addis.aliplayer.listener;

/** Hands player and control events on to the MoreListener. */
abstract class BaseMoreListener {
    final MoreListener listener;

    BaseMoreListener(MoreListener listener) {
        this.listener = listener;
    }
}

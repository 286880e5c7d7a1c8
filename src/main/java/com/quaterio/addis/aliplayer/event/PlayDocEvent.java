/*
 * Carries one DBVideoBean, in a public mutable field, from the sender to whoever handles the
 * event.
 */
package com.quaterio.addis.aliplayer.event;

import com.quaterio.addis.aliplayer.DBVideoBean;

/** A document opened elsewhere, to be recorded as viewed. */
public class PlayDocEvent {
    public DBVideoBean bean;

    public PlayDocEvent(DBVideoBean bean) {
        this.bean = bean;
    }
}

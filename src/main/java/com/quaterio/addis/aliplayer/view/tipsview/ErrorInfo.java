/*
 * Names two error kinds as plain constants, with no fields or messages attached.
 */
package com.quaterio.addis.aliplayer.view.tipsview;

public enum ErrorInfo {
    Normal, UnConnectInternet
}

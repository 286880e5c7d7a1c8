/*
 * Public static mutable strings shared across the process with no synchronization. VidStsUtil
 * reads STS_SERVER on every request, so a change takes effect on the next one.
 */
package com.quaterio.addis.aliplayer;

/**
 * The Aliyun play credentials in use, and the STS server that issues them.
 */
public class PlayParameter {
    public static String PLAY_PARAM_VID = "";
    public static String PLAY_PARAM_AK_ID = "";
    public static String PLAY_PARAM_AK_SECRE = "";
    public static String PLAY_PARAM_SCU_TOKEN = "";
    /** The STS server's address, this machine's by default. */
    public static String STS_SERVER = "http://localhost:8090/sts";
}

/*
 * Fetches temporary credentials with an HTTP GET to PlayParameter.STS_SERVER, sending the video id
 * as a query parameter, and reads the JSON reply into an AliyunVidSts. The blocking overload does
 * the work and turns every failure into null. The listener overload runs it on a new thread, posts
 * the result to the main looper, and maps null to onFail.
 */
package com.quaterio.addis.aliplayer.utils;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.quaterio.addis.aliplayer.PlayParameter;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** Temporary play credentials for a video, from the STS server at PlayParameter.STS_SERVER. */
public class VidStsUtil {

    public interface OnStsResultListener {
        void onSuccess(String vid, String akid, String akSecret, String token);

        void onFail();
    }

    /** Asks the server on the calling thread; null when it cannot answer. */
    public static AliyunVidSts getVidSts(String vid) {
        try {
            // Uri.encode escapes the id, so characters such as & or spaces cannot break the query.
            URL url = new URL(PlayParameter.STS_SERVER + "?videoId=" + Uri.encode(vid));
            // An HTTP error status makes getInputStream throw, so such replies also end as null.
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            String body;
            try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
                // The \A delimiter makes the whole stream one token. An empty body throws
                // NoSuchElementException, which reaches the catch and returns null.
                body = in.useDelimiter("\\A").next();
            } finally {
                connection.disconnect();
            }
            JSONObject json = new JSONObject(body);
            AliyunVidSts vidSts = new AliyunVidSts();
            vidSts.setVid(vid);
            // A missing key makes getString throw JSONException, which the catch below handles, so
            // partial credentials are never returned.
            vidSts.setAcId(json.getString("AccessKeyId"));
            vidSts.setAkSceret(json.getString("AccessKeySecret"));
            vidSts.setSecurityToken(json.getString("SecurityToken"));
            return vidSts;
        } catch (Exception e) {
            Log.e("VidStsUtil", "no credentials for " + vid, e);
            return null;
        }
    }

    /** Asks the server off the main thread and answers on it. */
    public static void getVidSts(final String vid, final OnStsResultListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            AliyunVidSts vidSts = getVidSts(vid);
            main.post(() -> {
                if (vidSts == null) {
                    listener.onFail();
                } else {
                    listener.onSuccess(vid, vidSts.getAcId(), vidSts.getAkSceret(), vidSts.getSecurityToken());
                }
            });
        }).start();
    }
}

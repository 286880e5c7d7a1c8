/*
 * Starts one course screen under Robolectric with a lesson item built from -D system properties,
 * taps its play control and lets the looper run for some seconds. It then prints the visible view
 * tree and saves a PNG of the whole window. Both tests go through show, and only details grants
 * the storage permission first. Inside show the order matters: the item and its media are set up
 * before the activity is built, and the tree is printed and drawn only after the wait.
 */
package com.quaterio.nsccw.home.mvp.ui.course.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaterio.addis.aliplayer.DBVideoBean;
import com.quaterio.addis.aliplayer.widget.AliyunVodPlayerView;
import com.quaterio.addis.aliplayer.widget.SystemUrlPlayerView;
import com.quaterio.nsccw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;

/** The README's start runs: a screen started from its activity with the item given by -D properties. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void offline() throws Exception {
        show(CourseDetailsOfflineActivity.class, R.id.btn_caozuo);
    }

    @Test
    public void details() throws Exception {
        // The grant has to come before show, because show builds and starts the activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ScreensTest.STORAGE);
        show(CourseDetailsActivity.class, R.id.tv_play_immediately);
    }

    /** Starts the screen, taps its play button, lets it play, then prints and pictures it. */
    private static void show(Class<? extends Activity> screen, int play) throws Exception {
        // When a property is missing, type falls back to 1 and src to ScreensTest.URL; free and
        // buy count as true only for the text true in any case, so -Dfree=yes gives false.
        DBVideoBean item = ScreensTest.item(Integer.getInteger("type", 1), System.getProperty("src", ScreensTest.URL), Boolean.getBoolean("free"));
        item.setName(System.getProperty("name", "lesson"));
        item.setBuy(Boolean.getBoolean("buy"));
        // A duration that is missing or not a number gives 60000 ms.
        ScreensTest.media(item.getUri(), Integer.getInteger("duration", 60000));
        // This is set before the activity is built, so log output from its creation also reaches
        // the console.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(screen, new Intent().putExtra("data", item)).setup().get();
        // If the layout has no view with this id, findViewById gives null and the click throws.
        activity.findViewById(play).performClick();
        ScreensTest.idle(Integer.getInteger("seconds", 3));
        View root = activity.getWindow().getDecorView();
        print(root);
        // This uses the size that setup gave the decor view; a width or height of 0 would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if target does not exist, the stream
        // cannot be opened and the test fails.
        String file = "target/" + screen.getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file);
    }

    private static void print(View view) {
        // A view that is hidden, or sits under a hidden parent, is skipped together with its whole
        // subtree.
        if (!view.isShown()) return;
        // Ids of 0 or below, NO_ID among them, print no name; an id that names no resource would
        // make getResourceEntryName throw.
        String line = view.getClass().getSimpleName() + (view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "");
        if (view instanceof TextView) line += " \"" + ((TextView) view).getText() + "\"";
        if (view instanceof AliyunVodPlayerView) line += " at " + ((AliyunVodPlayerView) view).getCurrentPosition() + " ms";
        if (view instanceof SystemUrlPlayerView) line += " at " + ((SystemUrlPlayerView) view).getCurrentPosition() + " ms";
        System.out.println(line);
        // The instanceof test sits in the loop condition, so plain views run zero rounds; children
        // print depth first, in child order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}

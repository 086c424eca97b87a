/*
 * Robolectric tests for MediaVideo, which reads the ad unit (iu) and size (sz) from a tag URL's
 * query, asks the bid server, and plays the returned media in a VideoView added to the given
 * container. The tests fire the VideoView's prepared and completion listeners through its shadow
 * and idle the main looper so that posted callbacks reach the OnVideoAdListener. That listener
 * logs each event as a string in one list. Each test calls initialize itself, because the first
 * test also checks loading before the SDK is initialized.
 */
package com.tellevo.ads.core.ad.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import com.tellevo.ads.core.AdsSdk;
import com.tellevo.ads.core.ad.listener.OnSdkInitializationListener;
import com.tellevo.ads.core.ad.listener.OnVideoAdListener;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ads.error.AdsSdkError;
import standin.StandInServer;
import testsupport.Looping;

@RunWith(RobolectricTestRunner.class)
public class MediaVideoTest {
    private static StandInServer server;
    /**
     * Built for each test instance, so every test gets a fresh, set-up activity to host its
     * containers.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * A thread-safe list, since listener calls and assertions may run on different threads.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private final OnVideoAdListener listener = new OnVideoAdListener() {
        public void onAdLoadSuccess(@NonNull String ad) { heard.add("loaded " + ad); }

        public void onAdLoadFailed(@NonNull AdsSdkError adError) { heard.add("load failed " + adError.getCode()); }

        public void onAdDisplayed() { heard.add("displayed"); }

        public void onAdDisplayFailed(@NonNull AdsSdkError adError) { heard.add("display failed"); }

        public void onAdHidden() { heard.add("hidden"); }

        public void onAdVideoStarted() { heard.add("started"); }

        public void onAdVideoCompleted() { heard.add("completed"); }

        public void onAdClicked() { heard.add("clicked"); }

        public void onContentPause() { heard.add("content pause"); }

        public void onContentResume() { heard.add("content resume"); }

        public void onAdTapped() { heard.add("tapped"); }

        public void onAdProgress(long time, long max) { heard.add("progress"); }

        public void onAdSkip() { heard.add("skip"); }

        public void onAdResume() { heard.add("resume"); }

        public void onAdPause() { heard.add("pause"); }
    };

    /**
     * Every MediaVideo made here reports into the same listener and list.
     */
    private MediaVideo video(String tag) {
        MediaVideo video = new MediaVideo.Builder(activity, tag).build();
        video.setAdListener(listener);
        return video;
    }

    private void initialize() {
        boolean[] done = new boolean[1];
        AdsSdk.initialize(activity, "vide0001", new OnSdkInitializationListener() {
            public void onInitializeSuccess() { done[0] = true; }

            public void onInitializeFailed(@NonNull AdsSdkError error) { }
        });
        assertTrue(Looping.until(() -> done[0]));
    }

    @Test
    public void videoLoadsThroughTheBidServerAndPlaysInItsContainer() throws Exception {
        FrameLayout container = new FrameLayout(activity);
        // Before initialize, the load reports error code 105 at once, with no looping.
        video("https://host/tag?iu=video-1&sz=640x480").loadAd(container, null);
        assertEquals(List.of("load failed 105"), heard);
        heard.clear();

        initialize();
        MediaVideo video = video("https://host/tag?iu=video-1&sz=640x480");
        video.loadAd(container, null);
        // A VideoView appearing in the container shows the bid came back.
        assertTrue(Looping.until(() -> container.getChildCount() == 1));
        JSONObject ad = new JSONObject(server.received("/app/rtb").get(0).body).getJSONObject("ad");
        assertEquals(6, ad.getInt("type"));
        assertEquals("video-1", ad.getString("id"));
        // The tag's sz value is sent in the ad's ext, and its iu value as the ad id.
        assertEquals("640x480", ad.getJSONObject("ext").getString("sz"));

        VideoView view = (VideoView) container.getChildAt(0);
        // Robolectric does not prepare media, so onPrepared is fired through the shadow and the
        // looper is idled to deliver the posted callbacks.
        shadowOf(view).getOnPreparedListener().onPrepared(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(video.isReady());
        // loaded carries the media URL from the bid, followed by displayed and content pause.
        assertEquals(List.of("loaded " + server.baseUrl() + "/media/video-1.wav", "displayed", "content pause"), heard);
        heard.clear();

        video.start();
        shadowOf(Looper.getMainLooper()).idle();
        video.pause();
        video.resume();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(view).getOnCompletionListener().onCompletion(null);
        // Moving the clock 10 ms lets delayed work after completion run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        // Progress is reported after each start and after each resume; completion hides the ad,
        // resumes content and removes the view.
        assertEquals(List.of("started", "progress", "pause", "resume", "progress", "completed", "hidden", "content resume"), heard);
        assertEquals(0, container.getChildCount());

        // After destroy, start does nothing: no events are heard and the video is not ready.
        video.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        heard.clear();
        video.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(video.isReady());
        assertEquals(List.of(), heard);
    }

    @Test
    public void aTagWithoutAnAdUnitFailsToLoad() {
        initialize();
        FrameLayout container = new FrameLayout(activity);
        // Without iu the tag has no ad unit, so the load fails with 107 and nothing is added to
        // the container.
        video("https://host/tag?sz=640x480").loadAd(container, null);
        assertTrue(Looping.until(() -> !heard.isEmpty()));
        assertEquals(List.of("load failed 107"), heard);
        assertEquals(0, container.getChildCount());
    }
}

/*
 * Implements the core video provider with Android's VideoView. load only resets state and
 * remembers the placement, extras and load listener. show does its work on the main thread: it
 * builds the VideoView, wires the prepared, completion, error and click listeners, and adds the
 * view to the container, so load success fires only after the video is prepared. play, pause and
 * resume flip the playing flag and drive a one-second progress loop on the main-thread handler.
 * Completion or a playback error hides the view and reports that content may resume, and destroy
 * stops playback and clears all state.
 */
package com.tellevo.ads.core.internal;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.callback.AdEventListener;
import ads.callback.AdSettingsCallback;
import ads.error.AdsSdkError;
import ads.log.AdLogger;
import ads.video.VideoAdProvider;
import callback.AdLoadListener;
import model.AdResponse;

/**
 * The video provider: plays the media file the bid names ("media_file") in a VideoView inside the
 * container and reports its events. One ad at a time; load starts over.
 */
public final class VideoViewProvider implements VideoAdProvider {

    /** The bid extra that names the media file. */
    public static final String MEDIA_FILE = "media_file";

    /**
     * Runs show's work and the progress loop on the main looper, because VideoView must be touched
     * on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Views registered as friendly obstructions; the list is emptied by destroy and by
     * unregisterAllFriendlyObstructions.
     */
    private final List<View> obstructions = new ArrayList<>();
    private String placementId;
    /**
     * Extras from load. show passes them to onImaSdkSettings, or passes an empty map when they are
     * null.
     */
    private HashMap settings;
    /**
     * Set by load; show returns without doing anything while this is null.
     */
    private AdLoadListener loadListener;
    private AdEventListener adEventListener;
    private AdSettingsCallback settingsCallback;
    /**
     * Assigned in show before the VideoView is created, so any path that finds videoView set also
     * finds this non-null.
     */
    private callback.AdEventListener events;
    private VideoView videoView;
    private ViewGroup container;
    /**
     * True from the prepared callback until hide or destroy; play and resume do nothing until it
     * is set.
     */
    private boolean ready;
    /**
     * Blocks a double start or pause, and ends the progress loop once it is cleared.
     */
    private boolean playing;

    /**
     * Reports position and duration in whole seconds, as milliseconds divided by 1000, so 2999 ms
     * becomes 2. It reposts itself every second and stops on its own once playing is false or the
     * view is gone.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (videoView == null || !playing) return;
            events.onVideoAdProgress(videoView.getCurrentPosition() / 1000, videoView.getDuration() / 1000);
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void load(@NonNull Context context, String placementId, HashMap extras, @NonNull AdLoadListener listener) {
        // Clears any earlier view, loop and obstructions first, so a second load starts clean;
        // nothing is fetched here, because the media only arrives in show.
        destroy();
        this.placementId = placementId;
        this.settings = extras;
        this.loadListener = listener;
    }

    @Override
    public void show(@NonNull ViewGroup container, @Nullable Object videoAd, @Nullable Map mediaFiles,
                     @NonNull callback.AdEventListener listener) {
        // Posted to the main looper so the view work runs on the UI thread even when show is
        // called from another thread; the checks below run at that later time.
        handler.post(() -> {
            // The media URL is the MEDIA_FILE entry; a null map counts the same as a missing
            // entry.
            Object media = mediaFiles == null ? null : mediaFiles.get(MEDIA_FILE);
            // Without an earlier load there is no one to report to, so show is dropped silently.
            if (loadListener == null) return;
            if (media == null) {
                // Reported to the load listener, not to events, because nothing has loaded yet.
                loadListener.onAdLoadFailed(new AdsSdkError(107, "No Video Ad For " + placementId));
                return;
            }
            events = listener;
            // These settings hooks fire before the view exists: the request hook gets the whole
            // mediaFiles map, and the player settings hook gets the load extras.
            if (settingsCallback != null) {
                settingsCallback.onAdsRequest(mediaFiles);
                settingsCallback.onImaSdkSettings(settings == null ? new HashMap<>() : settings);
            }
            this.container = container;
            videoView = new VideoView(container.getContext());
            // Readiness, the load success (an AdResponse built from the media string), and the
            // display and content-pause events all wait for the video to be prepared; playback
            // still waits for play.
            videoView.setOnPreparedListener(mp -> {
                ready = true;
                event("LOADED");
                loadListener.onAdLoadSuccess(new AdResponse(String.valueOf(media)));
                events.onAdDisplayed();
                events.onContentPause();
            });
            // playing is cleared before hide, so the progress loop also sees it stopped.
            videoView.setOnCompletionListener(mp -> {
                playing = false;
                event("COMPLETED");
                events.onVideoAdCompleted();
                hide();
            });
            // The platform's error code is reused as the AdsSdkError code. Returning true marks
            // the error as handled, so VideoView shows no error dialog of its own and does not
            // also call the completion listener.
            videoView.setOnErrorListener((mp, what, extra) -> {
                playing = false;
                events.onAdDisplayFailed(new AdsSdkError(what, "Video playback error " + what + "/" + extra));
                hide();
                return true;
            });
            videoView.setOnClickListener(v -> {
                event("CLICKED");
                events.onVideoAdClicked();
            });
            // Lets the app adjust the VideoView itself before the URI is set and the view is
            // attached.
            if (settingsCallback != null) settingsCallback.onRenderingSettings(videoView);
            videoView.setVideoURI(Uri.parse(String.valueOf(media)));
            // The view fills the container; the container is kept so that hide and destroy can
            // remove the view.
            container.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        });
    }

    @Override
    public void play() {
        // Ignored before the video is prepared, after hide or destroy, and while already playing,
        // so repeated calls neither restart playback nor stack progress loops.
        if (videoView == null || !ready || playing) return;
        videoView.start();
        playing = true;
        event("STARTED");
        events.onVideoAdStart();
        // pause does not remove this loop; the loop ends on its next run because playing is false
        // by then.
        handler.post(progress);
    }

    @Override
    public void pause() {
        if (videoView == null || !playing) return;
        videoView.pause();
        playing = false;
        event("PAUSED");
        events.onVideoAdPause();
    }

    @Override
    public void resume() {
        // Same guards as play; only the event name and the listener call differ.
        if (videoView == null || playing || !ready) return;
        videoView.start();
        playing = true;
        event("RESUMED");
        events.onVideoAdResume();
        handler.post(progress);
    }

    @Override
    public void destroy() {
        // Stops playback before removing the view; no listener is told anything on this path.
        if (videoView != null) {
            videoView.stopPlayback();
            if (container != null) container.removeView(videoView);
        }
        handler.removeCallbacks(progress);
        videoView = null;
        container = null;
        ready = false;
        playing = false;
        // Obstructions do not survive a destroy or a new load.
        obstructions.clear();
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void setAdEventListener(@NonNull AdEventListener listener) {
        adEventListener = listener;
    }

    @Override
    public void setAdSettingsCallback(@NonNull AdSettingsCallback callback) {
        settingsCallback = callback;
    }

    @Override
    public void registerFriendlyObstruction(@NonNull View view, int obstruction, @Nullable String reason) {
        // The view is stored, while the obstruction code and the reason are only logged.
        AdLogger.debugWithTag("Video", "friendly obstruction %s: %s", obstruction, reason);
        obstructions.add(view);
    }

    @Override
    public void unregisterAllFriendlyObstructions() {
        obstructions.clear();
    }

    /**
     * Removes the view but keeps the VideoView reference. ready becomes false, so play and resume
     * stay blocked until a new show; only destroy sets videoView to null.
     */
    private void hide() {
        handler.removeCallbacks(progress);
        if (container != null && videoView != null) container.removeView(videoView);
        ready = false;
        events.onAdHidden();
        events.onContentResume();
    }

    /**
     * Event names go only to the optional adEventListener; when none is set they are dropped.
     */
    private void event(String type) {
        if (adEventListener != null) adEventListener.onAdEvent(type);
    }
}

// Replacement for the unserved library DKPlayer (com.dueeeke.videoplayer): a video player view on
// android.media.MediaPlayer drawing to a TextureView, with its controller laid on top. No full-screen
// mode. States go to the controller and to the OnStateChangeListeners.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dueeeke.videoplayer.controller.BaseVideoController;

import java.util.ArrayList;
import java.util.List;

/**
 * DKPlayer's VideoView picks its decoder through a player factory and offers looping, mute and
 * screen scale types. This one always uses android.media.MediaPlayer and has none of those.
 */
public class VideoView extends FrameLayout implements TextureView.SurfaceTextureListener,
        AudioManager.OnAudioFocusChangeListener {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;

    public static final int PLAYER_NORMAL = 10;

    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    public static class SimpleOnStateChangeListener implements OnStateChangeListener {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
        }
    }

    private final List<OnStateChangeListener> listeners = new ArrayList<>();
    private final int[] videoSize = {0, 0};
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private String url;
    private int playState = STATE_IDLE;
    private boolean playWhenPrepared;
    private boolean enableAudioFocus = true;
    private BaseVideoController controller;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setEnableAudioFocus(boolean enableAudioFocus) {
        this.enableAudioFocus = enableAudioFocus;
    }

    public void setVideoController(BaseVideoController videoController) {
        if (controller != null) {
            removeView(controller);
        }
        controller = videoController;
        if (controller != null) {
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setMediaPlayer(this);
        }
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        listeners.add(listener);
    }

    /** Prepares the URL and plays it, or goes on after a pause or from the start after the end. */
    public void start() {
        playWhenPrepared = true;
        if (mediaPlayer == null || playState == STATE_ERROR) {
            prepare();
        } else if (playState == STATE_PREPARED || playState == STATE_PAUSED
                || playState == STATE_PLAYBACK_COMPLETED) {
            play();
        }
    }

    public void pause() {
        playWhenPrepared = false;
        if (isPlaying()) {
            mediaPlayer.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (playState == STATE_PAUSED) {
            start();
        }
    }

    public void release() {
        playWhenPrepared = false;
        releasePlayer();
        setPlayState(STATE_IDLE);
    }

    public boolean isPlaying() {
        return mediaPlayer != null && (playState == STATE_PLAYING || playState == STATE_BUFFERING);
    }

    public int getCurrentPlayState() {
        return playState;
    }

    public long getDuration() {
        return inPlayback() ? mediaPlayer.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return inPlayback() ? mediaPlayer.getCurrentPosition() : 0;
    }

    public void seekTo(long position) {
        if (inPlayback()) {
            mediaPlayer.seekTo((int) position);
        }
    }

    /** Width and height of the video, 0 until they are known. */
    public int[] getVideoSize() {
        return videoSize.clone();
    }

    private boolean inPlayback() {
        return mediaPlayer != null && playState >= STATE_PREPARED;
    }

    private void prepare() {
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            setPlayState(STATE_PREPARED);
            if (playWhenPrepared) {
                play();
            } else {
                setPlayState(STATE_PAUSED);
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> setPlayState(STATE_PLAYBACK_COMPLETED));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setPlayState(STATE_ERROR);
            return true;
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && playState == STATE_PLAYING) {
                setPlayState(STATE_BUFFERING);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && playState == STATE_BUFFERING) {
                setPlayState(STATE_PLAYING);
            }
            return false;
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            videoSize[0] = width;
            videoSize[1] = height;
        });
        try {
            mediaPlayer.setDataSource(url);
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            setPlayState(STATE_PREPARING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            setPlayState(STATE_ERROR);
        }
    }

    private void play() {
        if (enableAudioFocus) {
            audioManager().requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        mediaPlayer.start();
        setPlayState(STATE_PLAYING);
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            audioManager().abandonAudioFocus(this);
        }
        videoSize[0] = 0;
        videoSize[1] = 0;
    }

    private AudioManager audioManager() {
        return (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    private void setPlayState(int state) {
        playState = state;
        if (controller != null) {
            controller.setPlayState(state);
        }
        for (OnStateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPlayStateChanged(state);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            pause();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {
    }
}

/*
 * Owns one ExoPlayer that is built in init and released in onCleared, and exposes video size,
 * loading and playing state as LiveData for the screen. Callers drive it through playUrl,
 * startPlayback and pausePlayback, which set playingState directly and so must run on the main
 * thread. The inner listener reports player callbacks with postValue.
 */
package app.media

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.video.VideoSize
import util.Logger

class PlayerViewModel(context: Application) : AndroidViewModel(context) {

    companion object {
        private const val TAG = "PlayerViewModel"
    }

    val videoSizeData = MutableLiveData<Pair<Int, Int>>()
    val loadingState = MutableLiveData<Boolean>()
    val playingState = MutableLiveData(false)
    /**
     * One instance serves the whole life of the view model; it is unusable after onCleared
     * releases it.
     */
    var player: ExoPlayer

    init {
        // 2: prefer extension renderers
        val renderersFactory = DefaultRenderersFactory(context)
            .setExtensionRendererMode(2)
        val trackSelector = DefaultTrackSelector(context)
        val parameters = DefaultTrackSelector.Parameters.Builder(context).build()
        player = ExoPlayer.Builder(context).setRenderersFactory(renderersFactory)
            .setTrackSelector(trackSelector).build()
        // The default track selection parameters are applied explicitly after the player is built.
        player.trackSelectionParameters = parameters
        player.addListener( PlayerListener())
        player.addAnalyticsListener(
            EventLogger(
                trackSelector
            )
        )
        // The true flag makes the player handle audio focus itself.
        player.setAudioAttributes(
            AudioAttributes.DEFAULT, true
        )
        // Nothing plays until playUrl or startPlayback is called.
        player.playWhenReady = false
    }

    override fun onCleared() {
        super.onCleared()
        player.release()
        Logger.debug(TAG, "onClear = $player")
    }

    fun pausePlayback() {
        // 2: buffering, 3: ready
        if (player.playbackState == 2 || player.playbackState == 3) {
            player.pause()
            playingState.value = false
        }
    }

    /**
     * The checks run in sequence, but each branch leaves the state outside the later ones, so at
     * most one fires. In buffering (2) nothing happens.
     */
    fun startPlayback() {
        // 3: ready, 4: ended
        if (player.playbackState == 3) {
            player.play()
            playingState.value = true
        }
        if (player.playbackState == 4) {
            player.seekTo(0L)
            player.play()
            playingState.value = true
        }
        // 1: idle, as after an error; prepare again before playing
        if (player.playbackState == 1) {
            player.prepare()
            player.play()
            playingState.value = true
        }
    }


    fun playUrl(url: String) {
        val mediaItem = MediaItem.fromUri(url)
        Logger.debug(TAG, "startPlay = $player")
        player.setMediaItem(mediaItem)
        player.prepare()
        player.play()
        // playingState turns true as soon as play is requested, before any frame is rendered.
        playingState.value = true
    }

    inner class PlayerListener : Player.Listener {

        override fun onIsLoadingChanged(isLoading: Boolean) {
            loadingState.postValue(isLoading)
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            // 1: idle, 4: ended
            if (playbackState == 1 || playbackState == 4) {
                playingState.postValue(false)
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // 1002: behind live window
            if (error.errorCode == 1002) {
                // The player is re-prepared at its default position, but playingState still goes
                // false below.
                player.seekToDefaultPosition()
                player.prepare()
            }
            playingState.postValue(false)
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            // The pair is width first, then height.
            videoSizeData.postValue(videoSize.width to videoSize.height)
        }
    }

}

package app.media

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import e3.j2_2
import e3.m2_2
import e3.m_2
import e3.q_2
import e3.u1_2
import s4.l_2
import u4.k_2
import util.Logger
import v4.s_2

/**
 * The player is built in init and released in onCleared, so it lives exactly as long as this view
 * model.
 */
class PlayerViewModel(context: Application) : AndroidViewModel(context) {

    companion object {
        private const val TAG = "PlayerViewModel"
    }

    val videoSizeData = MutableLiveData<Pair<Int, Int>>()
    val loadingState = MutableLiveData<Boolean>()
    val playingState = MutableLiveData(false)
    var player: q_2

    init {
        // 2: prefer extension renderers
        val renderersFactory = m_2(context)
            .j(2)
        val trackSelector = l_2(context)
        val parameters = l_2.e_2(context).z()
        player = q_2.b_2(context).n(renderersFactory)
            .o(trackSelector).g()
        player.e(parameters)
        player.j( PlayerListener())
        player.n(
            k_2(
                trackSelector
            )
        )
        player.f(
            g3.d_2.h, true
        )
        player.l(false)
    }

    override fun onCleared() {
        super.onCleared()
        player.release()
        Logger.debug(TAG, "onClear = $player")
    }

    fun pausePlayback() {
        // 3: ready
        if (player.playbackState == 3) {
            player.pause()
            playingState.value = false
        }
    }

    fun startPlayback() {
        // 3: ready, 4: ended
        if (player.playbackState == 3) {
            player.play()
            playingState.value = true
        }
        // Checked separately: after the first block the state is still ready, so this block only
        // restarts an ended item from position 0.
        if (player.playbackState == 4) {
            player.seekTo(0L)
            player.play()
            playingState.value = true
        }
    }


    fun playUrl(url: String) {
        val mediaItem = u1_2.e(url)
        Logger.debug(TAG, "startPlay = $player")
        player.x(mediaItem)
        player.prepare()
        player.play()
        // Set to true at once, before the player has reached the ready state.
        playingState.value = true
    }

    inner class PlayerListener : m2_2.d_2 {

        override fun C(isLoading: Boolean) {
            // Callbacks use postValue, which works from any thread; the public methods set value
            // directly.
            loadingState.postValue(isLoading)
        }

        override fun I(playbackState: Int) {
            // 1: idle, 4: ended
            if (playbackState == 1 || playbackState == 4) {
                playingState.postValue(false)
            }
        }

        override fun f0(error: j2_2) {
            // 1002: behind live window
            if (error.b == 1002) {
                // Only this error code is retried by preparing again; playingState becomes false
                // for every error.
                player.g()
                player.prepare()
            }
            playingState.postValue(false)
        }

        override fun u(videoSize: s_2) {
            videoSizeData.postValue(videoSize.b to videoSize.c)
        }
    }

}

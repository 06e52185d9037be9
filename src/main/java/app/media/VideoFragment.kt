/*
 * Plays one video in a preview page, using the player held by PlayerViewModel and drawing frames
 * into a TextureView on a black root. newInstance packs the thumbnail info and a flag into the
 * arguments. setupViews connects the texture view, seek bar and buttons, and onLazyLoadFinished
 * subscribes to the view models' LiveData so each state change updates the views. Each reported
 * video size resizes the texture view, starts the once-a-second progress loop and marks the item
 * Ready in previewViewModel. onResume and onPause resume and pause playback around the fragment
 * lifecycle.
 */
package app.media

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.annotation.ColorInt
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.VideoFragmentBinding
import app.util.DisplayUtils
import app.util.Logger
import app.util.hide
import app.util.show
import com.google.android.exoplayer2.Player
import com.norlavik.android.app.base.R
import com.norlavik.android.app.base.preview.SmoothImageView
import com.norlavik.android.app.base.preview.ThumbViewInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VideoFragment : BasePreviewFragment<VideoFragmentBinding>() {

    /**
     * Set from the first element of each pair that previewViewModel.urlInfo publishes.
     */
    var videoUrl : String? = null
    private val viewModel : PlayerViewModel by viewModels()
    companion object {

        // Computed once, when the companion is initialised, as screen height minus 200 dp;
        // resizeVideoView never lets the texture view grow taller than this.
        private val maxVideoHeight = DisplayUtils.screenHeight() - DisplayUtils.dp(200f)

        @JvmStatic
        fun newInstance(
            viewInfo: ThumbViewInfo,
            isTransPhoto: Boolean
        ): VideoFragment {
            // Values go into the arguments bundle, which the system keeps when it re-creates the
            // fragment, unlike constructor parameters.
            return VideoFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("arg_content", viewInfo)
                    putBoolean("arg_is_trans_photo", isTransPhoto)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.log("VideoFragment","onResume")
        val info = thumbInfo ?: return
        Logger.log("VideoFragment","playbackState = ${viewModel.player.playbackState}")
        // In idle or buffering state the url from thumbInfo is passed to playUrl again; a ready or
        // ended player only resumes.
        if(viewModel.player.playbackState!=Player.STATE_READY&&viewModel.player.playbackState!=Player.STATE_ENDED){
            viewModel.playUrl(info.url)
        }else{
            viewModel.startPlayback()
        }
    }

    override fun onStart() {
        super.onStart()
        Logger.log("VideoFragment","onStart")
    }
    /**
     * Left empty, so calls leave the black background set in setupViews unchanged.
     */
    override fun setRootBackground(@ColorInt i: Int) {

    }

    /**
     * Observers are bound to this fragment's lifecycle, and none is registered until lazy loading
     * has finished.
     */
    override fun onLazyLoadFinished() {
        super.onLazyLoadFinished()
        viewModel.playingState.observe(this) {
            onPlayingStateChanged(it)
        }
        viewModel.videoSizeData.observe(this){
            onVideoSizeChanged(it)
        }
        viewModel.loadingState.observe(this){
            onLoadingChanged(it)
        }
        previewViewModel.urlInfo.observe(this){
            onUrlChanged(it)
        }
        previewViewModel.readyState.observe(this){
            onReadyChanged(it)
        }
    }

    override fun setupViews() {
        rootView = mBinding.rootView
        imageView = mBinding.photoView
        super.setupViews()
        rootView.setBackgroundColor(Color.BLACK)
        thumbInfo?.let {
            imageView.setThumbRect(it.bounds)
            rootView.tag = it.url
        }
        // Without this the player has no surface, and playback shows no frames.
        viewModel.player.setVideoTextureView(mBinding.textureView)
        mBinding.progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if(fromUser){
                    val player = viewModel.player
                    // Maps the 0–100 bar onto the duration; progress 25 of an 80,000 ms video
                    // seeks to 20,000 ms. The fromUser check keeps the progress loop's own updates
                    // from seeking.
                    val seekToTime = (progress*1.0f/100*player.duration).toLong()
                    player.seekTo(seekToTime)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })

        // btnVideo only starts playback, while playButton toggles between play and pause.
        mBinding.btnVideo.setOnClickListener {
            onPlayClicked(it)
        }
        mBinding.playButton.setOnClickListener {
            onToggleClicked(it)
        }
    }

    override fun loadFullImage() {
        mBinding.root.setBackgroundColor(Color.BLACK)
        rootView.setBackgroundColor(Color.BLACK)
    }

    override fun setupTransformListener(transformCallback: SmoothImageView.TransformCallback?) {
        // Reports STATE_OUT as completed at once, with no transform animation.
        transformCallback?.onTransformCompleted(SmoothImageView.TransformState.STATE_OUT)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): VideoFragmentBinding {
        return VideoFragmentBinding.inflate(inflater,parent,false)
    }


    override fun onDestroy() {
        super.onDestroy()
        Logger.log("VideoFragment","onDestroy")
    }

    private fun onPlayingStateChanged(playing:Boolean){
        if(playing){
            mBinding.btnVideo.hide()
            mBinding.playButton.setImageResource(R.drawable.ic_pause)
        }else{
            mBinding.btnVideo.show()
            mBinding.playButton.setImageResource(R.drawable.ic_play)
        }
    }

    private fun onVideoSizeChanged(pair: Pair<Int,Int>){
        // Posting runs the resize on the view's message queue, after the work already queued
        // there.
        mBinding.textureView.post {
            applyVideoSize(pair)
        }
        startProgressUpdates()
        markThumbReady()
    }

    private fun applyVideoSize(pair: Pair<Int,Int>){
        resizeVideoView(pair.first,pair.second)
        mBinding.playerController.show()
    }

    private fun onLoadingChanged(loading:Boolean){
        if(loading){
            mBinding.loadingProgressVideo.show()
            mBinding.btnVideo.hide()
        }else{
            mBinding.loadingProgressVideo.hide()
        }
    }

    private fun onUrlChanged(pair: Pair<String,String>){
        videoUrl = pair.first
        val time = pair.second
    }

    private fun markThumbReady() {
        // Does nothing when the fragment is not added. A missing entry or a null url leaves every
        // state unchanged.
        if (!isAdded) return
        val state = previewViewModel.items[thumbInfo?.url]
        state?.updateState(LoadState.Ready)
    }

    private fun onReadyChanged(ready: Boolean){
        if(ready){
            // Only a READY player is paused; other states are left alone.
            if(viewModel.player.playbackState==Player.STATE_READY){
                viewModel.pausePlayback()
            }
        }
    }

    private fun onPlayClicked(view: View){
        // A null playingState counts as not playing.
        if(viewModel.playingState.value!=true)
            viewModel.startPlayback()
    }

    private fun onToggleClicked(view: View){
        if(viewModel.playingState.value!=true){
            viewModel.startPlayback()
        }else{
            viewModel.pausePlayback()
        }
    }

    private fun formatDuration(time:Long):String{
        // Zero or negative time gives "00:00". For 3,725,000 ms: seconds = 3725 % 60 = 5, minutes
        // = 62 % 60 = 2, hours = 1, giving "01:02:05".
        if(time<=0){
            return "00:00"
        }
        val seconds = time / 1000%60
        val minutes = time / 1000/60%60
        val hours   = time / 1000/60/60
        return if(hours==0L){
            String.format("%02d:%02d",minutes,seconds)
        }else{
            String.format("%02d:%02d:%02d",hours,minutes,seconds)
        }
    }

    private fun resizeVideoView(videoWidth:Int,videoHeight:Int){
        val params = mBinding.textureView.layoutParams
        params.width = DisplayUtils.screenWidth()
        // Fills the screen width and keeps the aspect ratio: a 1080-pixel screen and a 1920x1080
        // video give height 607. A 720x1280 video gives 1920, so with a 1800 cap the height
        // becomes 1800 and the width 1800 × 720 / 1280 = 1012.
        params.height = (DisplayUtils.screenWidth()*videoHeight*1.0f/videoWidth).toInt()
        if(params.height>maxVideoHeight){
            params.height = maxVideoHeight
            params.width = (params.height * videoWidth*1.0f/videoHeight).toInt()
        }
        // Changed layout params take effect only after a layout request.
        mBinding.textureView.requestLayout()
        mBinding.loadingProgressVideo.hide()
    }

    override fun onPause() {
        super.onPause()
        Logger.log("VideoFragment","onPause")
        // Any player set to play is paused, including one still buffering. onResume later resumes
        // a ready player and loads the url again in other states.
        if(viewModel.player.playWhenReady){
            viewModel.pausePlayback()
        }
    }

    // Refreshes the seek bar and the time labels once per second
    private fun startProgressUpdates() {
        // lifecycleScope cancels this loop when the fragment is destroyed.
        lifecycleScope.launch {
            Logger.log("VideoFragment","updateProgress")
            delay(1000)
            while (true){
                val player = viewModel.player
                // Percent of the duration played: position 30,000 of 120,000 ms sets the bar to
                // 25.
                mBinding.progressBar.progress = (player.currentPosition*1.0f/player.duration*100).toInt()
                mBinding.playTime.text = formatDuration(player.currentPosition)
                mBinding.totalTime.text = formatDuration(player.duration)
                Logger.log("VideoFragment","updateProgress")
                delay(1000)
            }
        }
    }
}

package com.myapp.weimilan.base

/**
 * Video hooks of a main-screen page; a page overrides the ones it plays video for.
 */
interface VideoPageListener {
    val isPlaying: Boolean
        get() = false

    fun releaseVideo() {}

    fun exitFullScreen() {}

    fun isVideoPlaying(): Boolean = false

    fun pauseVideoOnDestroy() {}

    fun onBack() {}

    fun hasPlayingVideo(): Boolean = false

    fun onShown() {}

    fun onResumed() {}

    fun isChildVisible(): Boolean = false
}

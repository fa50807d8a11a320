package com.torvetra.ms.entity.focus

import android.media.MediaPlayer

data class FocusMusicEntity(
    var name: String = "",
    var url: String = "",
    var vip: Boolean = true,
    val mediaPlayer:MediaPlayer = MediaPlayer()
) {

    companion object{
        /**
         * Shared instance whose fields are set before play(); it owns a single MediaPlayer.
         */
        var instance: FocusMusicEntity = FocusMusicEntity()
    }


    fun play() {
        // An empty url means no track is selected, so playback is stopped rather than preparing an
        // empty source.
        if(url == ""){
            stop()
            return
        }
        // reset() is required before setDataSource(), because a player already holding a source
        // rejects a new one.
        mediaPlayer.reset()
        mediaPlayer.setDataSource(url)
        mediaPlayer.prepareAsync() // 异步准备音频，防止阻塞主线程
        mediaPlayer.setOnPreparedListener { mp ->
            mp.isLooping = true
            mp.start() // 准备完成后开始播放
        }
    }

    fun pause() {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause() // 暂停播放
        }
    }

    fun stop() {
        // After stop() the player can only be reused once it has been reset.
        mediaPlayer.stop()
        mediaPlayer.reset()
    }

    fun release() {
        mediaPlayer.release()
    }


}

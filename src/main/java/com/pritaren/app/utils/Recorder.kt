/*
 * Records audio on a background thread. start builds an AudioRecord sized by getMinBufferSize, and
 * RecordThread reads into one shared buffer and hands each chunk to the listener until stop sets
 * the flag. The thread itself releases and clears the recorder, so start returns false while an
 * earlier session is still running.
 */
package com.pritaren.app.utils

import android.annotation.SuppressLint
import android.media.AudioRecord

class Recorder(val listener: IRecordListener) {

    private var recorder: AudioRecord? = null
    private var recorderThread: RecordThread? = null
    @Volatile
    private var stopRequested = false

    private lateinit var buffer: ByteArray


    interface IRecordListener {
        fun onRecord(pcm: ByteArray, dataLen: Int)
    }

    @SuppressLint("MissingPermission")
    fun start(audioSource: Int, sampleRate: Int, channelConfig: Int, audioFormat: Int): Boolean {

        if (recorder != null) {
            return false
        }
        val bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat)
        buffer = ByteArray(bufferSize)
        recorder = AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSize)
        stopRequested = false
        recorderThread = RecordThread()
        recorderThread?.start()
        return true
    }

    @Throws(InterruptedException::class)
    fun stop() {
        stopRequested = true
        recorder?.stop()
        // Waits until the thread has released the recorder and set it to null, so start can
        // succeed once stop returns.
        recorderThread?.join()
        recorderThread = null
    }

    inner class RecordThread : Thread() {
        override fun run() {
            super.run()
            recorder?.startRecording()
            while (!stopRequested && recorder?.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                recorder?.let {
                    val dataLen = it.read(buffer, 0, buffer.size)
                    // The same buffer array is reused for every read, and dataLen is whatever read
                    // returned.
                    listener.onRecord(buffer, dataLen)

                }
            }
            recorder?.release()
            recorder = null
        }
    }

}

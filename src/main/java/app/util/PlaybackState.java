/*
 * Shared static playback timing. startTime and completionTime are public statics that any code can
 * read or set, and CompletionListener, once registered on a MediaPlayer, stamps completionTime
 * with the wall-clock time when playback ends. The class also exposes a public static byte array,
 * data.
 */
package app.util;

import android.media.MediaPlayer;
import android.util.Log;

public class PlaybackState {

    public static long startTime = 0;
    /**
     * Stays 0 until a CompletionListener fires, and is measured by System.currentTimeMillis, so
     * compare it only with times from that same clock.
     */
    public static long completionTime;
    public static byte[] data=new byte[]{(byte)0xff,(byte)0xfb,(byte)0x10,(byte)0xc4,(byte)0,(byte)0x3,(byte)0x81,(byte)0xf4,(byte)0x1,(byte)0x26,(byte)0x60,(byte)0,(byte)0x40,(byte)0x20,(byte)0x59,(byte)0x80,(byte)0x23,(byte)0x48,(byte)0,(byte)0x9,(byte)0x74,(byte)0,(byte)0x1,(byte)0x12,(byte)0x3,(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xfe,(byte)0x9f,(byte)0x63,(byte)0xbf,(byte)0xd1,(byte)0x7a,(byte)0x3f,(byte)0x5d,(byte)0x1,(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xfe,(byte)0x8d,(byte)0xad,(byte)0x6c,(byte)0x31,(byte)0x42,(byte)0xc3,(byte)0x2,(byte)0xc7,(byte)0xc,(byte)0x9,(byte)0x86,(byte)0x83,(byte)0xa8,(byte)0x7a,(byte)0x3a,(byte)0x68,(byte)0x4c,(byte)0x41,(byte)0x4d,(byte)0x45,(byte)0x33,(byte)0x2e,(byte)0x39,(byte)0x38,(byte)0x2e,(byte)0x32,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0};

    public static class CompletionListener implements MediaPlayer.OnCompletionListener
    {

        @Override
        public synchronized void onCompletion(MediaPlayer mediaPlayer) {
            Log.i("Ringdroid", "Got callback");
            completionTime = System.currentTimeMillis();

        }
    }
}

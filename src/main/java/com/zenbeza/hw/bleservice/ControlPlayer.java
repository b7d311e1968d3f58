/*
 * Applies band commands to the phone's media playback. Key presses are posted to the supplied
 * Handler as a down and up pair, while volume changes call AudioManager directly on the caller's
 * thread.
 */
package com.zenbeza.hw.bleservice;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.view.KeyEvent;

/**
 * 手环控制手机的播放器（媒体按键）和音量
 */
public class ControlPlayer {
    private AudioManager audioManager;
    private Handler mHandler;

    public ControlPlayer(Context context, Handler handler) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mHandler = handler;
    }

    /**
     * 发送一次媒体按键（按下、抬起）
     */
    public void sendKeyCtroPlayAciton(final int keyCode) {
        // Both events go in one Runnable, so the down and the up are dispatched back to back on
        // the Handler's thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
                audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
            }
        });
    }

    /**
     * @param direction 大于0 增加音量，否则减少
     */
    public void controVolume(int direction) {
        // FLAG_SHOW_UI shows the system volume panel; a direction of 0 lowers the volume.
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                direction > 0 ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }
}

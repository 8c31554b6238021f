/*
 * Runs on the sound worker thread, playing EVENT_PLAY_SOUND messages and ignoring all other
 * message types.
 */
package app.codes;

import com.badlogic.gdx.audio.Sound;

import app.components.Message;
import app.components.MessageHandler;
import app.components.MessageQueue;

class SoundTask extends MessageHandler {

    final SoundPlayer player;

    SoundTask(SoundPlayer player, MessageQueue queue) {
        super(queue);
        this.player = player;
    }

    @Override
    public void handle(Message message) {
        if (message.type == SoundPlayer.EVENT_PLAY_SOUND) {
            Sound sound = (Sound) message.obj;
            float volume = message.value / 100f;
            long soundId = sound.play(volume);
            // Sound.play returns -1 when playing fails, which this code treats as the clip not
            // being ready yet. tried counts failures, so with the bound of 30 a clip gets at most
            // 30 attempts, 50 ms apart (arg 0 through 29).
            if (soundId == -1){
                int tried = message.arg + 1 ;
                System.out.println("sound effect is not ready post delay " + 50 + " millis try times=" + tried);
                if (tried < 30) {
                    player.playWithDelay(sound, volume, tried, 50L);
                }
            }
        }
    }
}

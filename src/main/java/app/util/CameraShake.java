/*
 * Moves a camera around a base position with smoothed random noise while shake time remains. The
 * constructor fills a table of period times frequency samples, each in [-1, 1). Each frame, shake
 * advances a clock that wraps every period seconds and reads the table at elapsed times frequency.
 * setDuration starts a shake, and with fadeOut the offset shrinks during the final second.
 */
package app.util;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class CameraShake {
    
    float elapsed = 0f;
    float duration = 0f;    
    int period = 5;
    int frequency = 35;
    float amplitude = 20f;
    boolean fadeOut = true;
    int noiseLength = period * frequency;
    float[] noise = new float[noiseLength + 1];


    public CameraShake() {
        for (int i = 0; i < noiseLength; i ++) {
            noise[i] = MathUtils.random() * 2f - 1f;
        }
    }

    public void shake(float delta,  Camera camera, Vector2 position) {
        elapsed += delta;
        if (elapsed > period) elapsed -= period;
        if (duration > 0f) {
            duration -= delta;
            float x1 = elapsed * frequency;
            int x2 = (int)x1;
            // For example, elapsed 0.5 gives x1 17.5, so a, b and c are 17, 18 and 19 and both
            // weights are 0.5. The y offset reads the pair shifted by one, so it differs from x.
            int a = x2 % noiseLength;
            int b = (a + 1) % noiseLength;
            int c = (a + 2) % noiseLength;
            // blend neighbouring noise samples by the fractional position
            float s1 = x1 - x2;
            float s2 = 1f - s1;
            camera.position.x = position.x + (noise[a] * s2 + noise[b] * s1) * amplitude * (fadeOut ? Math.min(duration, 1f) : 1f);
            camera.position.y = position.y + (noise[b] * s2 + noise[c] * s1) * amplitude * (fadeOut ? Math.min(duration, 1f) : 1f);
            camera.update();
        }
    }    

   public void setDuration(float duration) {
       this.duration = duration;
   }     
 
}

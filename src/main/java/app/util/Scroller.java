/*
 * Computes a 2D scroll position over time in one of two modes, set by the last start call.
 * startScroll eases between two points over a fixed duration; fling derives a duration and
 * distance from a velocity and follows a precomputed spline table. Callers start a motion, call
 * update each frame, then read getCurrX and getCurrY; update returns false once the motion has
 * finished. Timing uses TimeUtils wall-clock milliseconds, so positions depend on when update is
 * called, not how often.
 */
package app.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.TimeUtils;

/** Helper class to compute the scrolling
 * positions between two values. 
 * 
 * You can choose between different interpolation algorithms.
 *
 */
public class Scroller  {
    /**
     * mode selects which branch of update computes the position.
     */
    private static final int MODE_INTERPOLATION = 0;
    private static final int MODE_FLING = 1;
    
    public static final float GRAVITY_EARTH	 = 9.80665f;
    public static final float DECELERATION_BASE = 0.015f;
    

    private static final int SPLINE_SIZE = 100;

    private static float exponent = (float) (Math.log(0.75) / Math.log(0.9));
    private static float inflectionVelocity = 800f;
    private static float inflectionRatio = 0.4f;
    private static float inflectionTail = 1.0f - inflectionRatio;

    private final float ppi;
    /**
     * Entry i holds the fraction of fling distance reached at time fraction i/100; update
     * interpolates linearly between neighbouring entries.
     */
    private static final float [] splineTable = new float [SPLINE_SIZE+1];
        
    private static float decayScale = 8.0f;
    private static float splineNormalize = 1f;
    
    static {
        // x_min is not reset between entries: the bisection continues from the previous value
        float x_min = 0.0f;
        
        // For each time fraction alpha, bisection moves x between x_min and 1 until the cubic tx
        // is within 1e-5 of alpha, then stores the matching value coef + x^3.
        for (int i = 0; i <= SPLINE_SIZE; i++) {
            float alpha = (float) i / SPLINE_SIZE;
            
            float x_max = 1.0f;
            float x, tx, coef;
            
            while (true) {
                x = x_min + (x_max - x_min) / 2.0f;
                coef = 3.0f * x * (1.0f - x);
                tx = coef * ((1.0f - x) * inflectionRatio + x * inflectionTail) + x * x * x;
                if (Math.abs(tx - alpha) < 1E-5) break;
                if (tx > alpha) x_max = x;
                else x_min = x;
            }
            splineTable[i] = coef + x * x * x;
        }
        // The last entry is forced to exactly 1, so a fling ends at its full distance.
        splineTable[SPLINE_SIZE] = 1.0f;

        // Runs after the splineNormalize = 1f initializer, so splineEase(1) is first computed
        // unscaled; the stored factor then makes splineEase(1) return 1.
        splineNormalize = 1.0f / splineEase(1.0f);

    }

    private float deceleration;
    private float initialVelocity;
    private float invDuration;
    private float deltaX;
    private float deltaY;
    
    private Interpolation interpolation;
    
    private int startX;
    private int startY;
    private int minX;
    private int maxX;
    private int minY;
    private int maxY;
    private int finalX;
    private int finalY;
    private int currX;
    private int currY;    
    private long startTime;
    private int duration;
    private boolean finished = true;
    private boolean continueMotion;
    private int mode;

    public Scroller(Interpolation interpolation, boolean continueMotion) {
        this.interpolation = interpolation;
        // Reads screen density from Gdx.graphics, so the Scroller has to be built after the
        // graphics backend exists.
        ppi = Gdx.graphics.getPpiX();
        // deceleration is read only by getCurrVelocity; it does not change fling durations or
        // distances.
        deceleration = toPixels(DECELERATION_BASE);
        this.continueMotion = continueMotion;
    }

    private float toPixels(float value) {
        // gravity expressed in inches per second squared
        return ppi * 386.0878f * value;
    }
    
    public final void setFriction(float friction) {
        deceleration = toPixels(friction);
    }
   
    public boolean update() {        
        if (finished) {
            return false;
        }

        int timePassed = (int) (TimeUtils.millis() - startTime);

        if (timePassed < duration) {
            switch (mode) {
            case MODE_INTERPOLATION:
                // Interpolation mode: progress runs from 0 to 1 across the duration, and a null
                // interpolation falls back to splineEase.
                final float progress = timePassed * invDuration;
                Interpolation itp = interpolation;
                final float proc = (itp == null) ? 
                	splineEase(progress) : itp.apply(progress);
                currX = startX + Math.round(proc * deltaX);
                currY = startY + Math.round(proc * deltaY);
                break;
            case MODE_FLING:
                // Fling mode: timePassed < duration keeps time below 1 and index in 0..99, so
                // index + 1 stays inside the table. Example: time 0.255 gives index 25 and
                // distanceCoef = table[25] + 0.005 * (table[26] - table[25]) / 0.01.
                final float time = (float)timePassed / duration;
                final int index = (int) (time * SPLINE_SIZE);
                float distanceCoef = 1f;
                float velocityCoef = 0f;
                
                final float t_inf = (float) index / SPLINE_SIZE;
                final float t_sup = (float) (index + 1) / SPLINE_SIZE;
                final float d_inf = splineTable[index];
                final float d_sup = splineTable[index + 1];
                velocityCoef = (d_sup - d_inf) / (t_sup - t_inf);
                distanceCoef = d_inf + (time - t_inf) * velocityCoef;

                currX = startX + Math.round(distanceCoef * (finalX - startX));
                // Pin to minX <= currX <= maxX
                currX = Math.min(currX, maxX);
                currX = Math.max(currX, minX);
    
                currY = startY + Math.round(distanceCoef * (finalY - startY));
                // Pin to minY <= currY <= maxY
                currY = Math.min(currY, maxY);
                currY = Math.max(currY, minY);
    
                // Reaching the clamped target on both axes ends the fling before its duration runs
                // out.
                if (currX == finalX && currY == finalY) {
                    finished = true;
                }
                break;
            }
        } else {
            // Once the duration has passed, the position snaps to the target; this call still
            // returns true, and only the next one returns false.
            currX = finalX;
            currY = finalY;
            finished = true;
        }
        
        return true;
    }
    
    public final int getCurrX() {
        return currX;
    }

    
    public final int getCurrY() {
        return currY;
    }

    
    public final int getDuration() {
        return duration;
    }

    
    public final int getFinalX() {
        return finalX;
    }

    
    public final int getFinalY() {
        return finalY;
    }

    
    public final int getStartX() {
        return startX;
    }

    
    public final int getStartY() {
        return startY;
    }

    
    public final boolean isFinished() {
        return finished;
    }
    
    public int timePassed() {
       return (int) (TimeUtils.millis() - startTime); 
    }
    
    public final void setFinished(boolean finished) {
        this.finished = finished;
    }
    
    public float getCurrVelocity() {
        // Slows linearly from the fling's starting speed by deceleration, based on milliseconds
        // since the start.
        return initialVelocity - deceleration * timePassed() / 2000.0f;
    }

    public void startScroll(int startX, int startY, int dx, int dy) {
    	// Uses a default duration of 250 ms.
    	startScroll(startX, startY, dx, dy, 250);
    }

	public void setFinalY(int newY) {
		// Retargets the y end of an interpolation while keeping the start, and revives a finished
		// scroller; the existing startTime and duration still apply.
		finalY = newY;
        deltaY = finalY - startY;
        finished = false;		
	}

    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        mode = MODE_INTERPOLATION;
        finished = false;
        this.duration = duration;
        startTime = TimeUtils.millis();
        this.startX = startX;
        this.startY = startY;
        finalX = startX + dx;
        finalY = startY + dy;
        deltaX = dx;
        deltaY = dy;
        // invDuration turns elapsed ms into progress by multiplication. A duration of 0 makes it
        // infinite, but update then goes straight to the target because timePassed < 0 fails.
        invDuration = 1.0f / this.duration;
    }

    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
    	// When continueMotion is set and a motion is still running, the current speed is split
    	// along the old start-to-target direction and added to the new velocity, but only if the
    	// signs agree on both axes.
    	if(continueMotion && !finished){
        	// Continue a scroll or fling in progress
            float oldVel = getCurrVelocity();
            float dx = (float) (finalX - this.startX);
            float dy = (float) (finalY - this.startY);
            float hyp = (float) Math.sqrt(dx * dx + dy * dy);
            float ndx = dx / hyp;
            float ndy = dy / hyp;
            float oldVelocityX = ndx * oldVel;
            float oldVelocityY = ndy * oldVel;
            if (Math.signum(velocityX) == Math.signum(oldVelocityX) &&
                    Math.signum(velocityY) == Math.signum(oldVelocityY)) {
                velocityX += oldVelocityX;
                velocityY += oldVelocityY;
            }
        }
    	mode = MODE_FLING;
    	finished = false;
    	
    	final float velocity = (float) Math.sqrt(velocityX * velocityX + velocityY * velocityY);
        initialVelocity = velocity;
        // Example: velocity 2000 gives 0.4 * 2000 / 800 = 1, whose log is 0, so duration = 1000 ms
        // and totalDistance = 800 px. A zero velocity sends the log to negative infinity, giving
        // duration 0 and distance 0, so the next update finishes at the start point.
        duration = (int) (1000 * Math.exp(Math.log((inflectionRatio * velocity) / inflectionVelocity) / (exponent - 1.0)));
        startTime = TimeUtils.millis();
        
        this.startX = startX;
        this.startY = startY;
        
        // Unit direction of the velocity: velocityX 1200 and velocityY 1600 (speed 2000) give 0.6
        // and 0.8, so the example above moves 480 and 640 px before clamping.
        final float coeffX = velocity == 0 ? 1.0f: velocityX / velocity;
        final float coeffY = velocity == 0 ? 1.0f: velocityY / velocity;
        
        double totalDistance = inflectionVelocity * Math.exp((double) exponent / (exponent - 1.0) *
                Math.log((inflectionRatio * velocity) / inflectionVelocity));
        
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        
        finalX = startX + Math.round(coeffX * (int) totalDistance);
        // The target is clamped into the bounds, which lets update end early once the clamped
        // position is reached.
        finalX = Math.min(finalX, this.maxX);
        finalX = Math.max(finalX, this.minX);
        
        finalY = startY + Math.round((int) totalDistance * coeffY);
        finalY = Math.min(finalY, this.maxY);
        finalY = Math.max(finalY, this.minY);
    }

    static float splineEase(float x) {
		final float tg = x * decayScale;
        // Below tg = 1, that is x < 1/8, one curve applies and above it another; splineNormalize
        // scales the result so that x = 1 maps to 1.
        return ((tg<1.0f) ? (tg - (1.0f - (float) Math.exp(-tg))) :
                        ((1.0f - (float) Math.exp(1.0f - tg)) * 0.63212055f + 0.36787945f)
                )
                * splineNormalize;
	}

	public void setFinalX(int newX) {
        finalX = newX;
        // Same as setFinalY, for the x axis.
        deltaX = finalX - startX;
        finished = false;

	}


	public void finish() {
        // Jumps to the target and stops, so later update calls return false.
        currX = finalX;
        currY = finalY;
        finished = true;
	}

	
	public void extendDuration(int extend) {
        // Sets the duration so the motion ends extend ms from now, and recomputes invDuration so
        // interpolation progress stretches to match.
        int passed = timePassed();
        duration = passed + extend;
        invDuration = 1.0f / duration;
        finished = false;
	}

	public boolean isMovingInDirection(float xvel, float yvel) {
        // True only while moving, and only if each velocity's sign matches the sign of the
        // start-to-target offset on that axis; a zero on one side must meet a zero on the other.
        return !isFinished() && Math.signum(xvel) == Math.signum(finalX - startX)
                && Math.signum(yvel) == Math.signum(finalY - startY);
	}
}

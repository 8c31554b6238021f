/*
 * Counts play seconds per interval tick and keeps the last server time reported by TimeSync, whose
 * listener it registers and starts in init. getPlaytime estimates the current server time as that
 * value plus the play time since the last response, capped at five minutes. Every 60 ticks it
 * fetches again. Otherwise, once more than a minute of wall time has passed since the last
 * response or init, it calls resync.
 */
package app.render;

import app.util.TimeSync;
import app.ecs.Entity;
import app.ecs.utils.EntityArray;
import engine.Family;
import engine.system.IntervalSystem;
import com.badlogic.gdx.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PlaytimeSystem extends IntervalSystem implements TimeSync.TimeListener {

	static final int MILLIS_PER_MINUTE = 60 * 1000;
	static final int SECONDS_PER_MINUTE = 60;
	int frameCounter;
	long lastUpdateMillis;
	int playSeconds;
	float rate;
	long serverTime;
	int startSeconds;
	TimeSync tracker;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
	Calendar calendar = Calendar.getInstance();

	public PlaytimeSystem() {
		super(Family.getEmpty(), 1);
	}

	@Override
	public void onError(Exception e) {

	}

	@Override
	public void onServerTime(final long serverTimeMillis) {
		startSeconds = playSeconds;
		lastUpdateMillis = TimeUtils.millis();

		serverTime = serverTimeMillis;

	}
	
	@Override
	protected void render(EntityArray<Entity> entities) {
		frameCounter++;
		playSeconds += getIntervalDelta();
		if (frameCounter >= SECONDS_PER_MINUTE) {
			frameCounter = 0;
			tracker.fetch(true);
		} else if (TimeUtils.millis() - lastUpdateMillis > MILLIS_PER_MINUTE && lastUpdateMillis != 0) {
			// no server response for a minute: resync
			frameCounter = 0;
			tracker.resync();
		}
	}

	@Override
	protected void init() {
		super.init();
		tracker = app.core.ServiceLocator.get().getInstance(TimeSync.class);
		tracker.addListener(this);
		tracker.start();
		playSeconds = 0;
		startSeconds = 0;
		lastUpdateMillis = TimeUtils.millis();
	}

	public long getPlaytime() {
		if (serverTime == 0) {
			return 0;
		}
		int max = 5 * MILLIS_PER_MINUTE;

		// Example: 90 play seconds since the last server response add 90000 ms, while 400 seconds
		// would give 400000 and are capped at 300000.
		int delta = (int) Math.min(max, 1000 * (playSeconds - startSeconds));
		return serverTime + delta;
	}

	public float getPlaySeconds() {
		return playSeconds;
	}

}

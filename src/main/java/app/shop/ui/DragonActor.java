/*
 * Spine pet dragon that steers toward a target while active. With a positive mode the pet area
 * supplies the target and arrival sits it down; with mode zero it wanders between random far
 * points. A drag, set by PetGestureListener through the package fields, ends in one of two ways.
 * Arriving near the pet area centre deactivates the dragon; otherwise it returns to wandering
 * about ten seconds after touch up.
 */
package app.shop.ui;

import app.codes.ProfileManager;
import app.codes.SkeletonCache;
import app.pay.AnimationPlayer;
import b.f.a.a.screens.GameWorld;
import app.core.ServiceLocator;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.privodex.game.core.WorldBounds;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonRenderer;

public class DragonActor extends SkeletonActor {
  static final float FAR_DIST_SQ = 40000.0f;
  static final float MAX_MOVE_X = 1000.0f;
  static final float MAX_MOVE_Y = 1000.0f;
  static final float MAX_SPEED = 8.0f;
  static final float MIN_SPEED = 4.0f;
  static final int STATE_DRAG = 3;
  static final int STATE_MOVE = 1;
  static final int STATE_SIT = 2;
  private boolean active;
  /**
   * Zero means wander; a positive value is passed to the pet area's findSpot to choose the target.
   */
  int mode = 1;
  private float decisionTimer;
  private float moveDuration = 1.0f;
  /**
   * Time spent in the drag state; the gesture listener zeroes it on touch up.
   */
  float returnTimer;
  private Vector2 foundPoint = new Vector2();
  private Vector2 target = new Vector2();
  private float stateTime;
  private Vector2 velocity = new Vector2();
  private float maxSpeed = 300.0f;
  GameWorld world;
  int state;
  private float sitX;
  private float sitY;

  public DragonActor(GameWorld w, SkeletonRenderer pool) {
    super(pool, null, null);
    this.world = w;
    SkeletonCache cache = ServiceLocator.get().getInstance(SkeletonCache.class);
    AnimationStateData data = cache.getSkeleton("colour_dragon");
    setSkeleton(new Skeleton(data.getSkeletonData()));
    setAnimationState(new AnimationState(data));
    getAnimationState().setAnimation(0, "fly", true);
    setSize(80.0f, 75.0f);
    setOffset(40.0f, 37.0f);
    resetWander();
    addListener(new PetGestureListener(this));
  }

  private void rollIdleAction() {
    // Runs every ten seconds. A 5% roll lets a wandering dragon take the positive mode from
    // findPetSlot; otherwise a sitting dragon resumes wandering.
    if (MathUtils.randomBoolean(0.05f)) {
      if (this.mode != 0) {
        return;
      }
      int petMode = ServiceLocator.get().getInstance(ProfileManager.class).player.findPetSlot();
      if (petMode > 0) {
        setMode(petMode);
        return;
      }
      return;
    }
    if (this.state == 2) {
      resetWander();
    }
  }

  private void pickRandomTarget() {
    float currentX = getX();
    float currentY = getY();
    float chosenX;
    float chosenY;
    // The first of up to 100 random world points farther than 200 units (squared 40000) becomes
    // the target; if none qualifies, the old target stays.
    int attempts = 100;
    for (int i = 0; i < attempts; i++) {
      chosenX = MathUtils.random(WorldBounds.WIDTH);
      chosenY = MathUtils.random(WorldBounds.HEIGHT);
      float dist2 = Vector2.dst2(currentX, currentY, chosenX, chosenY);
      if (dist2 > FAR_DIST_SQ) {
        // This random value from MIN_SPEED to MAX_SPEED is stored as the move duration, not as a
        // speed.
        float speed = MathUtils.random(MIN_SPEED, MAX_SPEED);
        setTarget(chosenX, chosenY, speed);
        return;
      }
    }
  }

  private void handleArrival() {
    if (this.state != 3) {
      if (this.mode > 0) {
        startSit();
      } else {
        pickRandomTarget();
        startWander();
      }
    } else {
      Rectangle hole = this.world.getPetArea().getBounds();
      float cx = hole.x + (hole.width / 2.0f);
      float cy = hole.y + (hole.height / 2.0f);
      // The offset point used by pan is compared with the pet area centre. Within 30 units the
      // dragon hides and marks the area occupied.
      float dist = Vector2.dst(cx, cy, getX() + 40.0f, getY() + 37.0f);
      if (dist < 30.0f) {
        setActive(false);
        this.world.getPetArea().setOccupied(true);
      }
    }
  }

  private void startWander() {
    int i = this.state;
    // Only a sitting dragon needs the fly animation back; zeroing stateTime gives the new leg its
    // full duration.
    if (i == 2) {
      this.getAnimationState().setAnimation(0, "fly", true);
    }
    this.stateTime = 0.0f;
    this.state = STATE_MOVE;
  }

  private void startSit() {
    this.sitX = getX();
    this.sitY = getY();
    this.state = STATE_SIT;
    this.getAnimationState().setAnimation(0, "sit", true);
  }

  private void refreshTarget() {
    int i = this.mode;
    if (i > 0 && this.world.getPetArea().findSpot(foundPoint, i)) {
      target.set(foundPoint);
      // If the spot lies more than about 24.5 units (squared 600) from where the dragon sat, it
      // drops its mode and wanders.
      if (this.state == STATE_SIT && foundPoint.dst2(this.sitX, this.sitY) > 600.0f) {
        setMode(0);
      }
    }
  }

  @Override
  public void act(float delta) {
    super.act(delta);
    if (active) {
      refreshTarget();
      updateMovement(delta);
    }
  }

  public void setActive(boolean on) {
    this.active = on;
    setVisible(on);
  }

  public void setAttachedVisible(boolean v) {
    AnimationPlayer.setVisible(getSkeleton(), v);
  }

  public boolean isActive() {
    return this.active;
  }

  public void updateUnlockState() {
    ProfileManager pm = ServiceLocator.get().getInstance(ProfileManager.class);
    // Attachments show only when colorDragons has no entry for the level after the player's
    // current one.
    setAttachedVisible(pm.colorDragons.get(pm.player.colorDragonLevel.getValue() + 1) == null);
  }

  public void resetWander() {
    this.mode = 0;
    pickRandomTarget();
    startWander();
  }

  private void updateMovement(float delta) {
    this.stateTime += delta;
    this.decisionTimer += delta;
    if (this.decisionTimer > 10.0f) {
      this.decisionTimer = 0.0f;
      rollIdleAction();
    }
    int i = this.state;
    float dx;
    if (i == STATE_DRAG) {
      returnTimer += delta;
      if (returnTimer > 10.0f) {
        returnTimer = 0.0f;
        state = STATE_MOVE;
        setMode(0);
      }
    }
    int i2 = this.state;
    if (i2 == STATE_MOVE || i2 == STATE_DRAG) {
      float targetX = this.target.x;
      float targetY = this.target.y;
      float currentX = getX();
      float currentY = getY();
      float distSq = Vector2.dst2(targetX, targetY, currentX, currentY);
      // Speed on each axis is distance over time left, capped by maxSpeed and the 1000 limits. For
      // example, 150 units away with duration 4 after 1 second gives 150 / 3 = 50 per second. The
      // 0.05 floor keeps the divisor positive.
      float timeLeft = Math.max(this.moveDuration - this.stateTime, 0.05f);
      float maxTotalSpeed = Math.max(0.0f, this.maxSpeed);
      float dx2 = targetX - currentX;
      float vx = Math.signum(dx2) * Math.min(MAX_MOVE_X, Math.min(Math.abs(dx2) / timeLeft, maxTotalSpeed));
      dx = targetY - currentY;
      float vy = Math.signum(dx) * Math.min(MAX_MOVE_Y, Math.min(Math.abs(dx) / timeLeft, maxTotalSpeed));
      getSkeleton().setFlipX(vx < 0.0f);
      this.velocity.set(vx, vy);
      moveBy(vx * delta, vy * delta);
      // Arrival is tested with the distance measured before this frame's move.
      if (distSq < 600.0f) {
        handleArrival();
      }
    }
  }

  public void setMode(int m) {
    this.mode = m;
    if (this.mode == 0) {
      pickRandomTarget();
    }
    startWander();
  }

  final void setTarget(float x, float y, float dur) {
    this.target.set(x, y);
    this.moveDuration = dur;
  }
}

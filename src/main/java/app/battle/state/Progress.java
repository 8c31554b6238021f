/*
 * Tracks a float progress toward a target alongside an int value and stage; isComplete holds once
 * progress reaches or passes target.
 */
package app.battle.state;

public class Progress {
  public float progress, target;
  public int value, stage;

  public Progress(int val, int stage, float target) {
    this.value = val;
    this.stage = stage;
    this.target = target;
    this.progress = 0;
  }

  private void resetAll() {
    this.value = 0;
    this.stage = 0;
    this.target = 0;
    this.progress = 0;
  }

  public void resetProgress() {
    progress = 0;
  }

  public boolean isComplete() {
    return (progress >= target);
  }
}

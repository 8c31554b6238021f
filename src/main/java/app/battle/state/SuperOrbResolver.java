/*
 * Turns the player's forge quantity into six bonus steps, hero and dragon damage, health and crit
 * damage, each from its own threshold curve. refresh must run first, since it stores the
 * ProfileManager in gameData, which the other methods read. It then runs computeSteps, which finds
 * every step and the lowest next threshold among them, and computePercents, which gives the
 * progress through each current step. Later computePercents calls recompute the steps and post
 * event 1049 once the quantity reaches that threshold.
 */
package app.battle.state;

import app.codes.ProfileManager;
import app.core.EventBus;
import app.core.ServiceLocator;
import app.util.SecureLong;

import javax.inject.Singleton;

@Singleton
public class SuperOrbResolver {
  /**
   * Each bonus is its step times 0.01, so step 3 means 0.03.
   */
  public float heroDmg, heroHp, heroCriDmg, dragonDmg, dragonHp, dragonCriDmg;

  public ProfileManager gameData;

  /**
   * The smallest quantity at which any of the six steps rises; computePercents compares against
   * it.
   */
  private long nextThreshold;

  public int heroDmgStep, heroHpStep, heroCriDmgStep, dragonDmgStep, dragonHpStep, dragonCriDmgStep;

  public float heroDmgPercent, heroHpPercent, heroCriDmgPercent, dragonDmgPercent, dragonHpPercent, dragonCriDmgPercent;

  /**
   * [0]为线性系数 [1]为1.2次幂系数 [2]为1.5次幂系数 [3]为三次幂系数
   */
  float[] heroDmgTable = new float[] { 5000, 1000, 500, 50 },
      heroHpTable = new float[] { 5000, 1500, 600, 70 },
      heroCriDmgTable = new float[] { 50000, 2000, 1000, 60 },
      dragonDmgTable = new float[] { 30000, 1500, 1000, 70 },
      dragonHpTable = new float[] { 60000, 10000, 1000, 80 },
      dragonCriDmgTable = new float[] { 10000, 1000, 100, 30 };

  public SecureLong forgeQuantity = new SecureLong();

  public SuperOrbResolver() {

  }

  /**
   * 重置
   *
   */
  public void refresh() {
    gameData = ServiceLocator.get().getInstance(ProfileManager.class);
    // forgeQuantity is copied only here, on refresh.
    forgeQuantity.setValue(gameData.player.getForgeQuantity());
    computeSteps();
    computePercents();
  }

  public void computeSteps() {
    long strQuantity = gameData.player.getForgeQuantity();
    // 示步骤数的换算成义凝钢数公式，然后计算得义凝阶数
    heroDmgStep = findStep(heroDmgTable, strQuantity);
    heroDmg = (heroDmgStep * 0.01f);
    // Starting the running minimum from Float.MAX_VALUE makes the first table's next threshold the
    // first candidate.
    float nextDmg = Math.min(thresholdAt(heroDmgTable, heroDmgStep + 1), Float.MAX_VALUE);
    // 生命
    heroHpStep = findStep(heroHpTable, strQuantity);
    heroHp = (heroHpStep * 0.01f);
    nextDmg = Math.min(thresholdAt(heroHpTable, heroHpStep + 1), nextDmg);
    // 暴击
    heroCriDmgStep = findStep(heroCriDmgTable, strQuantity);
    heroCriDmg = (heroCriDmgStep * 0.01f);
    nextDmg = Math.min(thresholdAt(heroCriDmgTable, heroCriDmgStep + 1), nextDmg);

    // 龙吼伤害
    dragonDmgStep = findStep(dragonDmgTable, strQuantity);
    dragonDmg = (dragonDmgStep * 0.01f);
    nextDmg = Math.min(thresholdAt(dragonDmgTable, dragonDmgStep + 1), nextDmg);
    // 龙吼生命
    dragonHpStep = findStep(dragonHpTable, strQuantity);
    dragonHp = (dragonHpStep * 0.01f);
    nextDmg = Math.min(thresholdAt(dragonHpTable, dragonHpStep + 1), nextDmg);
    // 龙吼暴击
    dragonCriDmgStep = findStep(dragonCriDmgTable, strQuantity);
    dragonCriDmg = (dragonCriDmgStep * 0.01f);
    // 再计算下一节的数值
    nextDmg = Math.min(thresholdAt(dragonCriDmgTable, dragonCriDmgStep + 1), nextDmg);
    // The minimum over all six next thresholds, cast to long.
    nextThreshold = (long) nextDmg;
  }

  public void computePercents() {
    long strQuantity = gameData.player.getForgeQuantity();

    // Crossing the stored threshold recomputes every step and announces it with event 1049 before
    // the percents are measured, so they are taken within the new steps.
    if (strQuantity >= nextThreshold) {
      computeSteps();
      ServiceLocator.get().getInstance(EventBus.class).post(1049, null);
    }

    // 示当前义凝的比例
    // 伤害加成
    long prevThreshold = thresholdAt(heroDmgTable, heroDmgStep);
    long nextDmg = thresholdAt(heroDmgTable, heroDmgStep + 1);
    // Percent is progress from this step's threshold to the next: with heroDmgTable, step 0 starts
    // at 0 and step 1 at 6550, so a quantity of 3275 gives 50.
    heroDmgPercent = (strQuantity - prevThreshold) * 100.0f / (nextDmg - prevThreshold);
    // 生命加成
    prevThreshold = thresholdAt(heroHpTable, heroHpStep);
    nextDmg = thresholdAt(heroHpTable, heroHpStep + 1);
    heroHpPercent = (strQuantity - prevThreshold) * 100.0f / (nextDmg - prevThreshold);

    // 暴击加成
    prevThreshold = thresholdAt(heroCriDmgTable, heroCriDmgStep);
    nextDmg = thresholdAt(heroCriDmgTable, heroCriDmgStep + 1);
    heroCriDmgPercent = (strQuantity - prevThreshold) * 100.0f / (nextDmg - prevThreshold);
    // 龙吼加成
    prevThreshold = thresholdAt(dragonDmgTable, dragonDmgStep);
    nextDmg = thresholdAt(dragonDmgTable, dragonDmgStep + 1);
    dragonDmgPercent = (strQuantity - prevThreshold) * 100.0f / (nextDmg - prevThreshold);
    // 生命加成
    prevThreshold = thresholdAt(dragonHpTable, dragonHpStep);
    nextDmg = thresholdAt(dragonHpTable, dragonHpStep + 1);
    dragonHpPercent = (strQuantity - prevThreshold) * 100.0f / (nextDmg - prevThreshold);

    // 暴击加成
    prevThreshold = thresholdAt(dragonCriDmgTable, dragonCriDmgStep);
    nextDmg = thresholdAt(dragonCriDmgTable, dragonCriDmgStep + 1);
    dragonCriDmgPercent = (strQuantity - prevThreshold) * 100.0f / (nextDmg - prevThreshold);
  }

  @Override
  public String toString() {
    return "SuperOrbResolver [heroDmg=" + heroDmg + ", heroHp=" + heroHp + ", heroCriDmg=" + heroCriDmg
        + ", dragonDmg=" + dragonDmg + ", dragonHp=" + dragonHp + ", dragonCriDmg=" + dragonCriDmg
        + ", nextThreshold=" + nextThreshold + ", heroDmgStep=" + heroDmgStep + ", heroHpStep=" + heroHpStep
        + ", heroCriDmgStep=" + heroCriDmgStep + ", dragonDmgStep=" + dragonDmgStep + ", dragonHpStep="
        + dragonHpStep + ", dragonCriDmgStep=" + dragonCriDmgStep + ", heroDmgPercent=" + heroDmgPercent
        + ", heroHpPercent=" + heroHpPercent + ", heroCriDmgPercent=" + heroCriDmgPercent + ", dragonDmgPercent="
        + dragonDmgPercent + ", dragonHpPercent=" + dragonHpPercent + ", dragonCriDmgPercent=" + dragonCriDmgPercent
        + ", forgeQuantity=" + forgeQuantity + "]";
  }

  /**
   * Returns the highest step whose threshold is at most quantity, or 0 below step 1's threshold.
   * It jumps 100 steps while quantity exceeds the threshold 100 ahead, then walks one step at a
   * time until the threshold passes quantity.
   */
  private int findStep(float[] params, long quantity) {
    int step=1;
    long nextDmg = thresholdAt(params, step);
    if (quantity < nextDmg)
      return 0;
    boolean laterOut = false;
    // Example with heroDmgTable: quantity 6550 equals step 1's threshold, the 100-step jump is too
    // far, and step 2 costs 14112, so the loop stops at step 2 and returns 1.
    while (quantity >= nextDmg) {
      if (!laterOut) {
        int next = step + 100;
        long tmp = thresholdAt(params, next);
        if (quantity > tmp) {
          // 一次跨越100阶
          step = next;
          nextDmg = tmp;
        } else {
          laterOut = true;
        }

      } else {
        step += 1;
        nextDmg = thresholdAt(params, step);
      }
    }
    return step - 1;
  }

  /**
   * Rounds a * s + b * s^1.2 + c * s^1.5 + d * s^3 for step s and table [a, b, c, d]; step 0 gives
   * 0 and step 1 gives the table's sum.
   */
  private long thresholdAt(float[] params, int step) {
    return Math.round(params[0] * step
        + Math.pow(step, 1.2f) * params[1]
        + Math.pow(step, 1.5f) * params[2]
        + Math.pow(step, 3.0f) * params[3]);
  }

}

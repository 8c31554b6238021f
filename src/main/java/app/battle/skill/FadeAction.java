package app.battle.skill;

/**
 * After delay seconds, fades the sprite out over duration seconds along interpolation (DelayedFade).
 */
public class FadeAction extends DelayedFade {
}

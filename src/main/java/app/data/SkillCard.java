package app.data;

/**
 * A skill card that SkillCardDialog shows. No code reads its members yet.
 */
public class SkillCard {
}

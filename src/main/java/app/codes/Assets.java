/*
 * Holds static state that the battle code shares: a ComponentMapper for each battle component
 * type, for finding components on entities, several EntityArray lists, and the current world's
 * GroupManager and TagManager. Every field is static, so all systems and every Stage2 see the same
 * mappers, lists and managers.
 */
package app.codes;

import app.ecs.Entity;
import app.ecs.GroupManager;
import app.ecs.TagManager;
import app.ecs.utils.EntityArray;
import app.hero.HeroEntity3;
import battle.component.AnimationComponent;
import battle.component.AnimationPlayer;
import battle.component.ChargeComponent;
import battle.component.Combatant;
import battle.component.ItemBuffer;
import battle.component.ScaleTween;
import battle.component.SkeletonHolder;
import engine.ComponentMapper;

/**
 * Battle component mappers, the battle's entity lists, and the world's group and tag managers
 * (set by each new Stage2).
 */
public class Assets {

    /**
     * The mappers are final and built once when the class loads, so they outlive any single world.
     */
    public static final ComponentMapper<AnimationPlayer> animations = new ComponentMapper<AnimationPlayer>(AnimationPlayer.class);
    public static final ComponentMapper<AnimationComponent> tweens = new ComponentMapper<AnimationComponent>(AnimationComponent.class);
    public static final ComponentMapper<Combatant> combatants = new ComponentMapper<Combatant>(Combatant.class);
    public static final ComponentMapper<ChargeComponent> charges = new ComponentMapper<ChargeComponent>(ChargeComponent.class);
    public static final ComponentMapper<ItemBuffer> items = new ComponentMapper<ItemBuffer>(ItemBuffer.class);
    public static final ComponentMapper<SkeletonHolder> skeletons = new ComponentMapper<SkeletonHolder>(SkeletonHolder.class);
    public static final ComponentMapper<HeroEntity3> heroStats = new ComponentMapper<HeroEntity3>(HeroEntity3.class);
    public static final ComponentMapper<ScaleTween> scaleTweens = new ComponentMapper<ScaleTween>(ScaleTween.class);

    /**
     * The lists are static and not final, so they can be replaced as well as filled, and their
     * contents last for as long as the class stays loaded.
     */
    public static EntityArray<Entity> entities = new EntityArray<Entity>();
    public static EntityArray<Entity> monsters = new EntityArray<Entity>();
    public static EntityArray<Entity> monsterList = new EntityArray<Entity>();
    public static EntityArray<Entity> combatantList = new EntityArray<Entity>();
    public static EntityArray<Entity> targets = new EntityArray<Entity>();
    public static EntityArray<Entity> defaultTargets = new EntityArray<Entity>();
    public static EntityArray<Entity> enemies = new EntityArray<Entity>();
    public static EntityArray<Entity> players = new EntityArray<Entity>();
    public static EntityArray<Entity> pendingEffects = new EntityArray<Entity>();

    /**
     * Both managers stay null until something assigns them, so reading them before any world
     * exists gives null.
     */
    public static GroupManager groupManager;
    public static TagManager tagged;
}

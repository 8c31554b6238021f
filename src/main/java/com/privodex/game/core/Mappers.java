/*
 * Holds one shared ComponentMapper per app.entity component type, so callers write
 * Mappers.Healths.get(entity) instead of naming the class. Each mapper only calls
 * entity.getComponent with its class, so the mappers carry no state of their own. Several field
 * names differ from the class they read, and callers must use them as they stand: Bodies reads
 * SpriteStyle, Actions2 StateStack, Cooldowns ChildLayout, Blinkers Oscillator, Spawner
 * ChildEntities and Rewards SubEntities.
 */
package com.privodex.game.core;

import app.entity.Acceleration;
import app.entity.AnimationState;
import app.entity.Attachment;
import app.entity.ChildEntities;
import app.entity.ChildLayout;
import app.entity.DebugShape;
import app.entity.Effect;
import app.entity.Gauge;
import app.entity.Health;
import app.entity.Lifetime;
import app.entity.Oscillator;
import app.entity.ParticleEmitter;
import app.entity.PhysicsBody;
import app.entity.Position;
import app.entity.Sensor;
import app.entity.Shape;
import app.entity.SpriteStyle;
import app.entity.StateStack;
import app.entity.SubEntities;
import app.entity.TextLabel;
import app.entity.Velocity;
import engine.ComponentMapper;

/**
 * Mappers of the app.entity components.
 */
public class Mappers {

    /**
     * TargetFinder sorts monsters by this x, and the battle tests set x and y on it to place
     * units.
     */
    public static final ComponentMapper<Position> Positions = new ComponentMapper<Position>(Position.class);
    /**
     * Reads SpriteStyle, not a class named Bodies.
     */
    public static final ComponentMapper<SpriteStyle> Bodies = new ComponentMapper<SpriteStyle>(SpriteStyle.class);
    public static final ComponentMapper<AnimationState> animations = new ComponentMapper<AnimationState>(AnimationState.class);
    /**
     * Reads the StateStack; the skill tests push ScriptedActions onto it and use peekState to look
     * at the top one.
     */
    public static final ComponentMapper<StateStack> Actions2 = new ComponentMapper<StateStack>(StateStack.class);
    public static final ComponentMapper<Velocity> Velocities = new ComponentMapper<Velocity>(Velocity.class);
    public static final ComponentMapper<Acceleration> accelerations = new ComponentMapper<Acceleration>(Acceleration.class);
    public static final ComponentMapper<TextLabel> labels = new ComponentMapper<TextLabel>(TextLabel.class);
    public static final ComponentMapper<Gauge> gauges = new ComponentMapper<Gauge>(Gauge.class);
    /**
     * Its target is the entity that the attached one belongs to, as the barrier test checks
     * against the hero.
     */
    public static final ComponentMapper<Attachment> Attachments = new ComponentMapper<Attachment>(Attachment.class);
    /**
     * Reads ChildLayout; its children list holds entities hung on a unit, such as the slow icon
     * the skill tests find on a monster.
     */
    public static final ComponentMapper<ChildLayout> Cooldowns = new ComponentMapper<ChildLayout>(ChildLayout.class);
    public static final ComponentMapper<Oscillator> Blinkers = new ComponentMapper<Oscillator>(Oscillator.class);
    public static final ComponentMapper<DebugShape> DebugShapes = new ComponentMapper<DebugShape>(DebugShape.class);
    public static final ComponentMapper<Shape> Shapes = new ComponentMapper<Shape>(Shape.class);
    public static final ComponentMapper<Effect> Effects = new ComponentMapper<Effect>(Effect.class);
    public static final ComponentMapper<Lifetime> Lifetimes = new ComponentMapper<Lifetime>(Lifetime.class);
    public static final ComponentMapper<ParticleEmitter> Particles = new ComponentMapper<ParticleEmitter>(ParticleEmitter.class);
    public static final ComponentMapper<PhysicsBody> PhysicsBodies = new ComponentMapper<PhysicsBody>(PhysicsBody.class);
    public static final ComponentMapper<Sensor> Sensors = new ComponentMapper<Sensor>(Sensor.class);
    /**
     * Reads ChildEntities, not a class named Spawner.
     */
    public static final ComponentMapper<ChildEntities> Spawner = new ComponentMapper<ChildEntities>(ChildEntities.class);
    /**
     * Reads SubEntities, not a class named Rewards.
     */
    public static final ComponentMapper<SubEntities> Rewards = new ComponentMapper<SubEntities>(SubEntities.class);
    /**
     * Health has current and max; the battle tests read current after each hit.
     */
    public static final ComponentMapper<Health> Healths = new ComponentMapper<Health>(Health.class);
}

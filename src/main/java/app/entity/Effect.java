package app.entity;

import app.ecs.Component;
import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Per-pass hooks: enter runs in EnterEffectSystem's pass, exit in ExitEffectSystem's.
 */
public abstract class Effect implements Component
{
	public abstract void enter(Stage2 stage, Entity entity, float delta);

	public abstract void exit(Stage2 stage, Entity entity, float delta);
}

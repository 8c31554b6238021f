/*
 * Builds the scripted actions and effects that battle skills run, taking each instance from a
 * shared libGDX pool instead of allocating it with new. Every create method goes through
 * obtainPooled, either directly or through the ScaleAction overload. obtainPooled fetches or
 * creates the pool for the exact class and binds the instance to that pool. The method then writes
 * the caller's arguments into public fields of the instance. A few methods add fixed or derived
 * values, such as a centred hit rectangle or an angle chosen by stage, and the last four pass
 * their arguments to an init method instead. The class keeps no state of its own, so all sharing
 * happens through the pools that libGDX Pools holds per class.
 */
package app.battle.skill;

import app.actions.CallbackAction;
import app.actions.ScriptedAction;
import app.actions.TimerAction;
import app.battle.audio.MusicFadeAction;
import app.battle.effects.BoxEffect;
import app.battle.effects.FlashEffect;
import app.battle.effects.ImpactEffect;
import app.battle.effects.LineEffect;
import app.battle.scene.ShockwaveEffect;
import app.battle.visual.GlowEffect;
import app.battle.visual.TrailEffect;
import app.ecs.Entity;
import app.ecs.utils.EntityArray;
import app.data.BuffConfig;
import app.data.Item;
import app.data.SetupConfig;
import app.data.SkillConfig;
import app.data.StatsData;
import app.data.TriggerConfig;
import app.data.UnitConfig;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

/**
 * Has no fields and only static methods. libGDX Pools and Pool do no locking, so calls that share
 * a pool must not run at the same time on different threads. Nothing in this class ever frees an
 * instance, so instances go back to their pools only through code outside it.
 */
public class PooledEffectFactory {

    // Takes an instance from the shared pool of its class and tells it which pool to return to.
    public static <T extends ScriptedAction> T obtainPooled(Class<T> clazz) {
        // Pools.get returns the single pool libGDX keeps for this exact class and builds a
        // reflection-based pool only on the first request. The 10000 cap therefore applies only if
        // this call creates the pool; a pool made earlier elsewhere keeps its own cap. The cap
        // limits how many freed instances are kept for reuse, not how many can be live at once.
        Pool<T> pool = Pools.get(clazz, 10000);
        // obtain returns a previously freed instance if one is waiting; otherwise it constructs a
        // new one through the class's no-argument constructor, and a class without an accessible
        // one fails here at runtime. A recycled instance carries whatever field values survived
        // its return to the pool, which is why each factory below writes every field it relies on.
        T action = pool.obtain();
        // Runs for every instance, new or recycled, so each caller gets an action bound to the
        // pool keyed on its exact class. A subclass passed as clazz gets a pool separate from its
        // parent's.
        action.setPool(pool);
        // Typed as T, so callers get the concrete class back and need no cast.
        return action;
    }

    /**
     * Stores count exactly as given; zero or negative counts are not checked here, so whatever
     * CountAction does with them applies.
     */
    public static CountAction createCountAction(int count) {
        CountAction action = obtainPooled(CountAction.class);
        action.count = count;
        return action;
    }

    /**
     * Same shape as createCountAction but draws from the StepCountAction pool, so the two types
     * never share recycled instances even though they are filled identically.
     */
    public static StepCountAction createStepCountAction(int count) {
        StepCountAction action = obtainPooled(StepCountAction.class);
        action.count = count;
        return action;
    }

    /**
     * duration and speed are floats while interval is a long; each goes into its field unchanged,
     * and nothing converts between the float and long time values.
     */
    public static SpeedTimedAction createSpeedTimedAction(float duration, float speed, long interval) {
        SpeedTimedAction action = obtainPooled(SpeedTimedAction.class);
        action.duration = duration;
        action.speed = speed;
        action.interval = interval;
        return action;
    }

    /**
     * Only duration is written; any other field of the DurationAction is whatever the pool handed
     * out.
     */
    public static DurationAction createDurationAction(float duration) {
        DurationAction action = obtainPooled(DurationAction.class);
        action.duration = duration;
        return action;
    }

    /**
     * The delay argument lands in the field named limit, not in a field named delay. TimerAction
     * comes from app.actions rather than this package, yet it satisfies the ScriptedAction bound
     * of obtainPooled.
     */
    public static TimerAction createTimerAction(float delay) {
        TimerAction action = obtainPooled(TimerAction.class);
        action.limit = delay;
        return action;
    }

    /**
     * One of ten factories that write only a duration: duration, wait, pause, hold, stall, idle,
     * rest, sleep, linger and freeze. Each keeps its own pool because Pools keys on the exact
     * class, though the code that fills them is the same.
     */
    public static WaitAction createWaitAction(float duration) {
        WaitAction action = obtainPooled(WaitAction.class);
        action.duration = duration;
        return action;
    }

    /**
     * The duration passes through unchanged, including zero or negative values, because this
     * factory does no range check.
     */
    public static PauseAction createPauseAction(float duration) {
        PauseAction action = obtainPooled(PauseAction.class);
        action.duration = duration;
        return action;
    }

    /**
     * Each call either reuses a freed HoldAction or constructs one; the returned instance is
     * already bound to the HoldAction pool.
     */
    public static HoldAction createHoldAction(float duration) {
        HoldAction action = obtainPooled(HoldAction.class);
        action.duration = duration;
        return action;
    }

    /**
     * Live StallAction instances beyond the pool cap are still created on demand, since the cap
     * only bounds the freed instances kept for reuse.
     */
    public static StallAction createStallAction(float duration) {
        StallAction action = obtainPooled(StallAction.class);
        action.duration = duration;
        return action;
    }

    /**
     * Like the other single-duration factories, it writes one float and returns the bound
     * instance.
     */
    public static IdleAction createIdleAction(float duration) {
        IdleAction action = obtainPooled(IdleAction.class);
        action.duration = duration;
        return action;
    }

    /**
     * Writes only duration; every other RestAction field comes from the pooled instance as
     * supplied.
     */
    public static RestAction createRestAction(float duration) {
        RestAction action = obtainPooled(RestAction.class);
        action.duration = duration;
        return action;
    }

    /**
     * Writes only duration, stored unchanged; the SleepAction pool is separate from the WaitAction
     * and PauseAction pools.
     */
    public static SleepAction createSleepAction(float duration) {
        SleepAction action = obtainPooled(SleepAction.class);
        action.duration = duration;
        return action;
    }

    /**
     * Unlike the duration factories, this writes a field named delay; the float is stored as
     * given.
     */
    public static DelayAction createDelayAction(float delay) {
        DelayAction action = obtainPooled(DelayAction.class);
        action.delay = delay;
        return action;
    }

    /**
     * speed is stored unscaled, and a zero or negative speed passes through without a check.
     */
    public static SpeedAction createSpeedAction(float speed) {
        SpeedAction action = obtainPooled(SpeedAction.class);
        action.speed = speed;
        return action;
    }

    /**
     * FlashEffect lives in the effects package but is still a ScriptedAction, as the type bound on
     * obtainPooled requires, so it is pooled and bound the same way as the actions here.
     */
    public static FlashEffect createFlashEffect(float duration) {
        FlashEffect action = obtainPooled(FlashEffect.class);
        action.duration = duration;
        return action;
    }

    /**
     * The writes run period, speed, amount while the parameters run speed, period, amount. The
     * writes are independent, so their order has no effect, but callers must pass speed first.
     */
    public static PulseAction createPulseAction(float speed, long period, int amount) {
        PulseAction action = obtainPooled(PulseAction.class);
        action.period = period;
        action.speed = speed;
        action.amount = amount;
        return action;
    }

    /**
     * A single float goes into height unchanged; nothing else on the HeightAction is touched.
     */
    public static HeightAction createHeightAction(float height) {
        HeightAction action = obtainPooled(HeightAction.class);
        action.height = height;
        return action;
    }

    /**
     * count is an int and interval a long, while x and speed are floats. The Interpolation is
     * stored by reference, so the action uses the same object the caller passed.
     */
    public static TweenAction createTweenAction(float x, int count, long interval, float speed,
            Interpolation interpolation) {
        TweenAction action = obtainPooled(TweenAction.class);
        action.x = x;
        action.interpolation = interpolation;
        action.count = count;
        action.interval = interval;
        action.speed = speed;
        return action;
    }

    /**
     * targets is stored by reference and not copied, so changes the caller makes to that
     * EntityArray afterwards are what the action sees. Passing null stores null.
     */
    public static AreaTimedAction createAreaTimedAction(float duration, float x, long interval,
            EntityArray<Entity> targets) {
        AreaTimedAction action = obtainPooled(AreaTimedAction.class);
        action.interval = interval;
        action.duration = duration;
        action.x = x;
        action.targets = targets;
        return action;
    }

    /**
     * startTime is a long and delay a float, so the compiler rejects some swaps between them,
     * unlike two adjacent floats.
     */
    public static LevelTimedAction createLevelTimedAction(float delay, long startTime, int level) {
        LevelTimedAction action = obtainPooled(LevelTimedAction.class);
        action.startTime = startTime;
        action.level = level;
        action.delay = delay;
        return action;
    }

    /**
     * Writes only duration into a LingerAction drawn from its own pool.
     */
    public static LingerAction createLingerAction(float duration) {
        LingerAction action = obtainPooled(LingerAction.class);
        action.duration = duration;
        return action;
    }

    /**
     * Parameter order is startTime, delay, speed, x. delay, speed and x are all floats, so
     * swapping any two of them compiles without complaint.
     */
    public static TimedMoveAction createTimedMoveAction(long startTime, float delay, float speed, float x) {
        TimedMoveAction action = obtainPooled(TimedMoveAction.class);
        action.delay = delay;
        action.startTime = startTime;
        action.speed = speed;
        action.x = x;
        return action;
    }

    /**
     * Sets nothing, so the ClearAction comes back exactly as the pool holds it, either newly
     * constructed or as it was when freed.
     */
    public static ClearAction createClearAction() {
        return obtainPooled(ClearAction.class);
    }

    /**
     * target is a single Entity held by reference; a null target is stored without a check. level
     * is an int and duration a float.
     */
    public static TargetLevelAction createTargetLevelAction(float duration, int level, Entity target) {
        TargetLevelAction action = obtainPooled(TargetLevelAction.class);
        action.duration = duration;
        action.target = target;
        action.level = level;
        return action;
    }

    /**
     * Takes the same three values as createSpeedTimedAction, in the same order, but fills a
     * DashAction from a separate pool.
     */
    public static DashAction createDashAction(float duration, float speed, long interval) {
        DashAction action = obtainPooled(DashAction.class);
        action.duration = duration;
        action.interval = interval;
        action.speed = speed;
        return action;
    }

    /**
     * Writes only duration; a FreezeAction obtained here is bound to the FreezeAction pool alone.
     */
    public static FreezeAction createFreezeAction(float duration) {
        FreezeAction action = obtainPooled(FreezeAction.class);
        action.duration = duration;
        return action;
    }

    /**
     * name may be any String, including null, and the action keeps that same reference. delay is
     * the third argument but is written second.
     */
    public static NamedSpeedAction createNamedSpeedAction(float speed, String name, float delay) {
        NamedSpeedAction action = obtainPooled(NamedSpeedAction.class);
        action.speed = speed;
        action.delay = delay;
        action.name = name;
        return action;
    }

    /**
     * Of the five values, period is a long and the rest are floats. y is the only coordinate
     * written; there is no x.
     */
    public static SlideAction createSlideAction(float duration, float delay, float speed, long period, float y) {
        SlideAction action = obtainPooled(SlideAction.class);
        action.period = period;
        action.delay = delay;
        action.speed = speed;
        action.y = y;
        action.duration = duration;
        return action;
    }

    /**
     * duration is a float, interval a long and level an int, so each position has a distinct type
     * and a swap at the call site fails to compile.
     */
    public static LevelUpAction createLevelUpAction(float duration, long interval, int level) {
        LevelUpAction action = obtainPooled(LevelUpAction.class);
        action.duration = duration;
        action.interval = interval;
        action.level = level;
        return action;
    }

    /**
     * payload is typed Object, so any value fits and the compiler cannot check what the action
     * will expect. index is an int and period a long.
     */
    public static PayloadAction createPayloadAction(float duration, int index, long period, Object payload) {
        PayloadAction action = obtainPooled(PayloadAction.class);
        action.duration = duration;
        action.index = index;
        action.payload = payload;
        action.period = period;
        return action;
    }

    /**
     * Parameters arrive as lifetime, width, height, while the writes go height then width. Both
     * are floats, so the order at the call site alone decides which is which.
     */
    public static ResizeAction createResizeAction(long lifetime, float width, float height) {
        ResizeAction action = obtainPooled(ResizeAction.class);
        action.lifetime = lifetime;
        action.height = height;
        action.width = width;
        return action;
    }

    /**
     * Seven floats come in a row before targets: speed, x, duration, delay, y, height, width. Any
     * swap among them at a call site compiles and silently mixes up values; targets is kept by
     * reference.
     */
    public static BarrageAction createBarrageAction(float speed, float x, float duration, float delay, float y,
            float height, float width, EntityArray<Entity> targets) {
        BarrageAction action = obtainPooled(BarrageAction.class);
        action.duration = duration;
        action.y = y;
        action.height = height;
        action.targets = targets;
        action.delay = delay;
        action.speed = speed;
        action.x = x;
        action.width = width;
        return action;
    }

    /**
     * Takes no arguments and writes nothing, like the clear, stop and end factories.
     */
    public static ResetAction createResetAction() {
        return obtainPooled(ResetAction.class);
    }

    /**
     * The names varargs may be left out, which gives an empty array, or passed as an explicit
     * null; both are handled below.
     */
    public static NameListAction createNameListAction(int type, float delay, float speed, String... names) {
        NameListAction action = obtainPooled(NameListAction.class);
        action.delay = delay;
        action.speed = speed;
        action.type = type;
        // Clearing first matters because a recycled instance may still hold names from an earlier
        // use; without the clear, the new names would be appended to the old ones.
        action.names.clear();
        // Covers both an explicit null and no names at all, and either way the list stays empty
        // after the clear. Example: createNameListAction(0, 1f, 2f, "a", "b") leaves exactly two
        // names.
        if (names != null && names.length > 0) {
            action.names.addAll(names);
        }
        return action;
    }

    /**
     * interval is a long and comes first; x and speed are floats written in the reverse order of
     * their parameters.
     */
    public static DriftAction createDriftAction(long interval, float x, float speed) {
        DriftAction action = obtainPooled(DriftAction.class);
        action.interval = interval;
        action.speed = speed;
        action.x = x;
        return action;
    }

    /**
     * deadline is a long stored as given; nothing here compares it with a current time.
     */
    public static DeadlineAction createDeadlineAction(long deadline) {
        DeadlineAction action = obtainPooled(DeadlineAction.class);
        action.deadline = deadline;
        return action;
    }

    /**
     * The two long and float groups are interval, then duration, x, y and speed; the four floats
     * are positional, so a swap compiles.
     */
    public static MoveToAction createMoveToAction(long interval, float duration, float x, float y, float speed) {
        MoveToAction action = obtainPooled(MoveToAction.class);
        action.interval = interval;
        action.duration = duration;
        action.x = x;
        action.y = y;
        action.speed = speed;
        return action;
    }

    /**
     * targets is held by reference and cooldown, a long, comes last. createPointStrikeAction has
     * the same parameter order.
     */
    public static TargetPointAction createTargetPointAction(float x, float y, EntityArray<Entity> targets,
            long cooldown) {
        TargetPointAction action = obtainPooled(TargetPointAction.class);
        action.x = x;
        action.y = y;
        action.targets = targets;
        action.cooldown = cooldown;
        return action;
    }

    /**
     * amount is an int and time a long; x and width are floats written in reverse order.
     */
    public static SpawnAction createSpawnAction(int amount, float x, float width, long time) {
        SpawnAction action = obtainPooled(SpawnAction.class);
        action.amount = amount;
        action.time = time;
        action.width = width;
        action.x = x;
        return action;
    }

    /**
     * Six floats come before tier, which is an int. Positional mistakes among speed, x, y, height,
     * angle and scale are not caught by the compiler.
     */
    public static RotateAction createRotateAction(float speed, float x, float y, float height, float angle,
            float scale, int tier) {
        RotateAction action = obtainPooled(RotateAction.class);
        action.speed = speed;
        action.tier = tier;
        action.x = x;
        action.y = y;
        action.height = height;
        action.scale = scale;
        action.angle = angle;
        return action;
    }

    /**
     * The order is width, y, x, time, so x comes after y here, unlike most factories in this
     * class.
     */
    public static PlaceAction createPlaceAction(float width, float y, float x, long time) {
        PlaceAction action = obtainPooled(PlaceAction.class);
        action.time = time;
        action.y = y;
        action.width = width;
        action.x = x;
        return action;
    }

    /**
     * Mirrors createAccelerateAction in parameters and fields but fills a DelaySpeedAction from
     * its own pool.
     */
    public static DelaySpeedAction createDelaySpeedAction(float delay, float speed, long startTime) {
        DelaySpeedAction action = obtainPooled(DelaySpeedAction.class);
        action.startTime = startTime;
        action.delay = delay;
        action.speed = speed;
        return action;
    }

    /**
     * Seven floats, then stage as an int, endTime as a long and an Interpolation held by
     * reference. The float order speed, x, y, width, duration, height, alpha must be matched
     * exactly by callers.
     */
    public static ArcAction createArcAction(float speed, float x, float y, float width, float duration, float height,
            float alpha, int stage, long endTime, Interpolation interpolation) {
        ArcAction action = obtainPooled(ArcAction.class);
        action.endTime = endTime;
        action.duration = duration;
        action.interpolation = interpolation;
        action.height = height;
        action.alpha = alpha;
        action.speed = speed;
        action.x = x;
        action.y = y;
        action.width = width;
        action.stage = stage;
        return action;
    }

    /**
     * Has the same fields as createTargetPointAction and createPointStrikeAction but takes
     * cooldown before targets, so the argument orders of these siblings differ.
     */
    public static StrikeAction createStrikeAction(float x, float y, long cooldown, EntityArray<Entity> targets) {
        StrikeAction action = obtainPooled(StrikeAction.class);
        action.x = x;
        action.y = y;
        action.cooldown = cooldown;
        action.targets = targets;
        return action;
    }

    /**
     * Nothing is written; the StopAction is returned as obtained.
     */
    public static StopAction createStopAction() {
        return obtainPooled(StopAction.class);
    }

    /**
     * Arguments arrive as duration then delay, both floats, so the call site must keep that order.
     */
    public static ScheduleAction createScheduleAction(float duration, float delay) {
        ScheduleAction action = obtainPooled(ScheduleAction.class);
        action.delay = delay;
        action.duration = duration;
        return action;
    }

    /**
     * tier and amount are both ints next to each other, so they can be swapped without a compile
     * error.
     */
    public static WaveAction createWaveAction(long interval, float speed, float x, int tier, int amount) {
        WaveAction action = obtainPooled(WaveAction.class);
        action.x = x;
        action.interval = interval;
        action.tier = tier;
        action.amount = amount;
        action.speed = speed;
        return action;
    }

    /**
     * period is a long and amount an int after three floats; all five are written in parameter
     * order.
     */
    public static BurstAction createBurstAction(float duration, float delay, float speed, long period, int amount) {
        BurstAction action = obtainPooled(BurstAction.class);
        action.duration = duration;
        action.delay = delay;
        action.speed = speed;
        action.period = period;
        action.amount = amount;
        return action;
    }

    /**
     * The flag is stored unchanged; a recycled FlipAction otherwise keeps its other fields as
     * supplied.
     */
    public static FlipAction createFlipAction(boolean flip) {
        FlipAction action = obtainPooled(FlipAction.class);
        action.flip = flip;
        return action;
    }

    /**
     * angle is not a parameter; it is derived from stage below, and period and repeat are a long
     * and an int.
     */
    public static StageAction createStageAction(float y, float width, float speed, long period, int repeat,
            int stage) {
        StageAction action = obtainPooled(StageAction.class);
        action.y = y;
        action.width = width;
        action.period = period;
        action.speed = speed;
        action.repeat = repeat;
        action.stage = stage;
        // Stage 3 or higher gives an angle of 0.3, and anything lower, including zero and negative
        // stages, gives 100. Example: stage 2 yields 100.0, stage 3 yields 0.3, and stage 7 still
        // yields 0.3.
        action.angle = stage >= 3 ? 0.3F : 100.0F;
        return action;
    }

    /**
     * Returns an EndAction bound to its pool with no fields written.
     */
    public static EndAction createEndAction() {
        return obtainPooled(EndAction.class);
    }

    /**
     * type is an int and lifetime a long among four floats; the Interpolation is kept by
     * reference.
     */
    public static EaseAction createEaseAction(float duration, float delay, float speed, float width, int type,
            long lifetime, Interpolation interpolation) {
        EaseAction action = obtainPooled(EaseAction.class);
        action.delay = delay;
        action.speed = speed;
        action.lifetime = lifetime;
        action.duration = duration;
        action.width = width;
        action.interpolation = interpolation;
        action.type = type;
        return action;
    }

    /**
     * Takes delay before count, while createBatchDelayAction and createRepeatDelayAction take
     * count first, though all three store the same two values.
     */
    public static CountDelayAction createCountDelayAction(float delay, int count) {
        CountDelayAction action = obtainPooled(CountDelayAction.class);
        action.delay = delay;
        action.count = count;
        return action;
    }

    /**
     * power, y, width, height, scale and radius are floats. radius is the sixth argument but is
     * written last, and endTime and mode follow as a long and an int.
     */
    public static ChargeAction createChargeAction(float power, float y, float width, float height, float scale,
            float radius, long endTime, int mode) {
        ChargeAction action = obtainPooled(ChargeAction.class);
        action.power = power;
        action.y = y;
        action.width = width;
        action.height = height;
        action.scale = scale;
        action.endTime = endTime;
        action.mode = mode;
        action.radius = radius;
        return action;
    }

    /**
     * Stores the boolean unchanged into enabled.
     */
    public static ToggleAction createToggleAction(boolean enabled) {
        ToggleAction action = obtainPooled(ToggleAction.class);
        action.enabled = enabled;
        return action;
    }

    /**
     * count is an int and interval a long, so the compiler catches them being passed in the wrong
     * order.
     */
    public static IntervalCountAction createIntervalCountAction(int count, long interval) {
        IntervalCountAction action = obtainPooled(IntervalCountAction.class);
        action.count = count;
        action.interval = interval;
        return action;
    }

    /**
     * count comes first and delay second, the same order as createRepeatDelayAction.
     */
    public static BatchDelayAction createBatchDelayAction(int count, float delay) {
        BatchDelayAction action = obtainPooled(BatchDelayAction.class);
        action.count = count;
        action.delay = delay;
        return action;
    }

    /**
     * scale is the third argument and is written first; targets is kept by reference.
     */
    public static BeamAction createBeamAction(float x, float y, float scale, float width, float height,
            EntityArray<Entity> targets) {
        BeamAction action = obtainPooled(BeamAction.class);
        action.scale = scale;
        action.x = x;
        action.y = y;
        action.width = width;
        action.height = height;
        action.targets = targets;
        return action;
    }

    /**
     * data is a UnitConfig.Entry held by reference, so later edits to that entry are visible to
     * the action; persistent is stored as given.
     */
    public static ApplyDataAction createApplyDataAction(UnitConfig.Entry data, boolean persistent) {
        ApplyDataAction action = obtainPooled(ApplyDataAction.class);
        action.persistent = persistent;
        action.data = data;
        return action;
    }

    /**
     * duration is not a parameter, and every LoadDataAction made here gets 0.8, so changing that
     * value affects all callers at once.
     */
    public static LoadDataAction createLoadDataAction(UnitConfig.Entry data) {
        LoadDataAction action = obtainPooled(LoadDataAction.class);
        action.data = data;
        action.duration = 0.8F;
        return action;
    }

    /**
     * cooldown is a long and stage an int, placed after the targets reference.
     */
    public static VolleyAction createVolleyAction(float x, float y, EntityArray<Entity> targets, long cooldown,
            int stage) {
        VolleyAction action = obtainPooled(VolleyAction.class);
        action.cooldown = cooldown;
        action.x = x;
        action.y = y;
        action.targets = targets;
        action.stage = stage;
        return action;
    }

    /**
     * The Interpolation is stored as the same object passed in; x, speed and y are floats.
     */
    public static SwingAction createSwingAction(float speed, float x, float y, Interpolation interpolation) {
        SwingAction action = obtainPooled(SwingAction.class);
        action.x = x;
        action.speed = speed;
        action.y = y;
        action.interpolation = interpolation;
        return action;
    }

    /**
     * The curve passed in is kept by reference, along with a float duration and a float delay.
     */
    public static FadeAction createFadeAction(float duration, float delay, Interpolation interpolation) {
        FadeAction action = obtainPooled(FadeAction.class);
        action.duration = duration;
        action.delay = delay;
        action.interpolation = interpolation;
        return action;
    }

    /**
     * Same types as createLevelUpAction, a float duration, a long interval and an int level, but
     * fills a TickAction.
     */
    public static TickAction createTickAction(float duration, long interval, int level) {
        TickAction action = obtainPooled(TickAction.class);
        action.duration = duration;
        action.interval = interval;
        action.level = level;
        return action;
    }

    /**
     * time is a long, type and amount are ints, and targets is held by reference; duration and
     * delay are the only floats.
     */
    public static ChainAction createChainAction(float duration, float delay, long time, EntityArray<Entity> targets,
            int type, int amount) {
        ChainAction action = obtainPooled(ChainAction.class);
        action.duration = duration;
        action.delay = delay;
        action.time = time;
        action.targets = targets;
        action.type = type;
        action.amount = amount;
        return action;
    }

    /**
     * level and type are adjacent ints, so they can be swapped unnoticed; flip is the only
     * boolean.
     */
    public static ShakeAction createShakeAction(float duration, long interval, int level, int type, boolean flip) {
        ShakeAction action = obtainPooled(ShakeAction.class);
        action.interval = interval;
        action.duration = duration;
        action.level = level;
        action.type = type;
        action.flip = flip;
        return action;
    }

    /**
     * base is the first float and appears in no other factory here. It is followed by five more
     * floats and a targets reference.
     */
    public static SweepAction createSweepAction(float base, float duration, float speed, float x, float y,
            float delay, EntityArray<Entity> targets) {
        SweepAction action = obtainPooled(SweepAction.class);
        action.base = base;
        action.duration = duration;
        action.delay = delay;
        action.speed = speed;
        action.x = x;
        action.y = y;
        action.targets = targets;
        return action;
    }

    /**
     * Nine parameters mix floats, a long period, targets, an int tier, a boolean tracking and an
     * int stage; the floats are delay, height, speed and y in that order.
     */
    public static LaserAction createLaserAction(float delay, long period, float height, float speed, float y,
            EntityArray<Entity> targets, int tier, boolean tracking, int stage) {
        LaserAction action = obtainPooled(LaserAction.class);
        action.y = y;
        action.period = period;
        action.delay = delay;
        action.speed = speed;
        action.targets = targets;
        action.tier = tier;
        action.tracking = tracking;
        action.stage = stage;
        action.height = height;
        return action;
    }

    /**
     * bounds is copied into the action rather than stored; every other reference argument is
     * stored as is.
     */
    public static ZoneAction createZoneAction(float speed, float x, float y, long startTime, Rectangle bounds,
            EntityArray<Entity> targets) {
        ZoneAction action = obtainPooled(ZoneAction.class);
        action.startTime = startTime;
        action.speed = speed;
        // Rectangle.set copies x, y, width and height into the action's existing rectangle, so
        // later changes to the caller's rectangle do not reach the action. A null bounds throws
        // NullPointerException here, after startTime and speed are already written.
        action.bounds.set(bounds);
        action.x = x;
        action.targets = targets;
        action.y = y;
        return action;
    }

    /**
     * cooldown is a long, scale a float and targets a reference; each is written once.
     */
    public static MarkAction createMarkAction(long cooldown, EntityArray<Entity> targets, float scale) {
        MarkAction action = obtainPooled(MarkAction.class);
        action.cooldown = cooldown;
        action.targets = targets;
        action.scale = scale;
        return action;
    }

    /**
     * width, height and scale are floats, endTime is a long and follow is a boolean, with targets
     * held by reference.
     */
    public static FollowAction createFollowAction(float width, float height, float scale, long endTime,
            EntityArray<Entity> targets, boolean follow) {
        FollowAction action = obtainPooled(FollowAction.class);
        action.width = width;
        action.height = height;
        action.scale = scale;
        action.endTime = endTime;
        action.targets = targets;
        action.follow = follow;
        return action;
    }

    /**
     * time and period are adjacent longs, so they can be swapped without a compile error; delay
     * and duration are the floats.
     */
    public static CooldownAction createCooldownAction(float delay, int amount, long time, long period,
            float duration) {
        CooldownAction action = obtainPooled(CooldownAction.class);
        action.delay = delay;
        action.amount = amount;
        action.duration = duration;
        action.time = time;
        action.period = period;
        return action;
    }

    /**
     * target and data are both stored by reference; speed is the only number.
     */
    public static AttachAction createAttachAction(Entity target, Item.ItemData data, float speed) {
        AttachAction action = obtainPooled(AttachAction.class);
        action.target = target;
        action.data = data;
        action.speed = speed;
        return action;
    }

    /**
     * TrailEffect comes from the visual package but is pooled like the rest. targets is stored by
     * reference.
     */
    public static TrailEffect createTrailEffect(float speed, float x, float delay, EntityArray<Entity> targets) {
        TrailEffect action = obtainPooled(TrailEffect.class);
        action.speed = speed;
        action.targets = targets;
        action.delay = delay;
        action.x = x;
        return action;
    }

    /**
     * data is a StatsData.Record held by reference; interval and startTime are adjacent longs and
     * must be passed in that order.
     */
    public static RecordAction createRecordAction(StatsData.Record data, long interval, long startTime) {
        RecordAction action = obtainPooled(RecordAction.class);
        action.data = data;
        action.interval = interval;
        action.startTime = startTime;
        return action;
    }

    /**
     * Six floats precede cooldown and targets: duration, delay, speed, x, y, scale.
     */
    public static BlastAction createBlastAction(float duration, float delay, float speed, float x, float y,
            float scale, long cooldown, EntityArray<Entity> targets) {
        BlastAction action = obtainPooled(BlastAction.class);
        action.duration = duration;
        action.delay = delay;
        action.speed = speed;
        action.x = x;
        action.y = y;
        action.scale = scale;
        action.cooldown = cooldown;
        action.targets = targets;
        return action;
    }

    /**
     * Twelve parameters mix floats, ints, a long and three Strings. name, title and subtitle are
     * all Strings in different positions, so mixing them up compiles.
     */
    public static AnnounceAction createAnnounceAction(float y, float width, float height, float scale, float speed,
            int index, long period, int variant, String name, int mode, String title, String subtitle) {
        AnnounceAction action = obtainPooled(AnnounceAction.class);
        action.index = index;
        action.period = period;
        action.speed = speed;
        action.scale = scale;
        action.variant = variant;
        action.height = height;
        action.y = y;
        action.width = width;
        action.mode = mode;
        action.name = name;
        action.title = title;
        action.subtitle = subtitle;
        return action;
    }

    /**
     * count is an int and time a long among five floats; targets is stored by reference.
     */
    public static SplashAction createSplashAction(float x, float y, float width, float height, float delay, int count,
            long time, EntityArray<Entity> targets) {
        SplashAction action = obtainPooled(SplashAction.class);
        action.count = count;
        action.time = time;
        action.delay = delay;
        action.height = height;
        action.targets = targets;
        action.width = width;
        action.x = x;
        action.y = y;
        return action;
    }

    /**
     * waitTime is a long and random a boolean among five floats: height, scale, angle, radius,
     * alpha.
     */
    public static OrbitAction createOrbitAction(float height, float scale, float angle, long waitTime, float radius,
            boolean random, float alpha, EntityArray<Entity> targets) {
        OrbitAction action = obtainPooled(OrbitAction.class);
        action.height = height;
        action.scale = scale;
        action.angle = angle;
        action.alpha = alpha;
        action.radius = radius;
        action.waitTime = waitTime;
        action.targets = targets;
        action.random = random;
        return action;
    }

    /**
     * Seven floats come before targets, in the order delay, speed, x, y, height, angle, scale.
     */
    public static ScatterAction createScatterAction(float delay, float speed, float x, float y, float height,
            float angle, float scale, EntityArray<Entity> targets) {
        ScatterAction action = obtainPooled(ScatterAction.class);
        action.delay = delay;
        action.speed = speed;
        action.x = x;
        action.y = y;
        action.height = height;
        action.angle = angle;
        action.scale = scale;
        action.targets = targets;
        return action;
    }

    /**
     * time is a long, followed by delay and duration as floats.
     */
    public static RampAction createRampAction(long time, float delay, float duration) {
        RampAction action = obtainPooled(RampAction.class);
        action.time = time;
        action.delay = delay;
        action.duration = duration;
        return action;
    }

    /**
     * Same parameter order and fields as createTargetPointAction, but the instance comes from the
     * PointStrikeAction pool.
     */
    public static PointStrikeAction createPointStrikeAction(float x, float y, EntityArray<Entity> targets,
            long cooldown) {
        PointStrikeAction action = obtainPooled(PointStrikeAction.class);
        action.x = x;
        action.y = y;
        action.targets = targets;
        action.cooldown = cooldown;
        return action;
    }

    /**
     * subtitle and effect are both Strings passed side by side, so swapping them compiles;
     * lifetime is a long and frame an int.
     */
    public static BannerAction createBannerAction(float width, float height, float scale, float angle, float alpha,
            float radius, long lifetime, String subtitle, String effect, EntityArray<Entity> targets, int frame) {
        BannerAction action = obtainPooled(BannerAction.class);
        action.width = width;
        action.height = height;
        action.scale = scale;
        action.angle = angle;
        action.alpha = alpha;
        action.radius = radius;
        action.lifetime = lifetime;
        action.subtitle = subtitle;
        action.effect = effect;
        action.targets = targets;
        action.frame = frame;
        return action;
    }

    /**
     * Writes x then y, both stored as given.
     */
    public static PositionAction createPositionAction(float x, float y) {
        PositionAction action = obtainPooled(PositionAction.class);
        action.x = x;
        action.y = y;
        return action;
    }

    /**
     * lifetime is a long and repeat an int; scale and width are floats written in a different
     * order from the parameters.
     */
    public static GrowAction createGrowAction(long lifetime, float scale, float width, int repeat) {
        GrowAction action = obtainPooled(GrowAction.class);
        action.lifetime = lifetime;
        action.width = width;
        action.repeat = repeat;
        action.scale = scale;
        return action;
    }

    /**
     * time is a long and layer an int among seven floats: angle, x, y, width, height, scale,
     * alpha.
     */
    public static SpiralAction createSpiralAction(float angle, float x, float y, float width, float height, long time,
            float scale, int layer, float alpha) {
        SpiralAction action = obtainPooled(SpiralAction.class);
        action.time = time;
        action.angle = angle;
        action.layer = layer;
        action.scale = scale;
        action.x = x;
        action.y = y;
        action.width = width;
        action.height = height;
        action.alpha = alpha;
        return action;
    }

    /**
     * startTime is a long and amount an int; delay, speed and x are the floats.
     */
    public static RiseAction createRiseAction(float delay, float speed, float x, long startTime, int amount) {
        RiseAction action = obtainPooled(RiseAction.class);
        action.startTime = startTime;
        action.delay = delay;
        action.amount = amount;
        action.speed = speed;
        action.x = x;
        return action;
    }

    /**
     * Takes the same three values as createDelaySpeedAction but fills an AccelerateAction.
     */
    public static AccelerateAction createAccelerateAction(float delay, float speed, long startTime) {
        AccelerateAction action = obtainPooled(AccelerateAction.class);
        action.startTime = startTime;
        action.delay = delay;
        action.speed = speed;
        return action;
    }

    /**
     * centerX, centerY and sizeFactor are not stored; they are used only to place the bounds
     * rectangle, which is written in place on the action's own rectangle.
     */
    public static SlashAction createSlashAction(float delay, float speed, float x, float centerX, float centerY,
            float sizeFactor, int amount) {
        SlashAction action = obtainPooled(SlashAction.class);
        action.delay = delay;
        action.x = x;
        action.speed = speed;
        action.amount = amount;
        // Hit area centred on the given point, widening with the size factor.
        float areaWidth = (sizeFactor + 1.0F) * 400.0F;
        // The rectangle's x is centerX minus half the width and its y is centerY minus 180, with a
        // fixed height of 360, so its centre is exactly (centerX, centerY). Example: centre (1000,
        // 500) with width 600 gives x 700, y 320, width 600, height 360.
        action.bounds.set(centerX - areaWidth / 2.0F, centerY - 180.0F, areaWidth, 360.0F);
        return action;
    }

    /**
     * data is a TriggerConfig.Entry stored by reference and is the only field written.
     */
    public static TriggerAction createTriggerAction(TriggerConfig.Entry data) {
        TriggerAction action = obtainPooled(TriggerAction.class);
        action.data = data;
        return action;
    }

    /**
     * type and amount are ints and visible a boolean; width is the only float.
     */
    public static VisibilityAction createVisibilityAction(float width, int amount, int type, boolean visible) {
        VisibilityAction action = obtainPooled(VisibilityAction.class);
        action.type = type;
        action.width = width;
        action.amount = amount;
        action.visible = visible;
        return action;
    }

    /**
     * music is a libGDX Music reference that this factory neither plays nor disposes; it only
     * hands the reference to the action.
     */
    public static MusicFadeAction createMusicFadeAction(float duration, Music music) {
        MusicFadeAction action = obtainPooled(MusicFadeAction.class);
        action.duration = duration;
        action.music = music;
        return action;
    }

    /**
     * text may be any String, including null, and is kept by reference.
     */
    public static TextAction createTextAction(float delay, float duration, String text) {
        TextAction action = obtainPooled(TextAction.class);
        action.delay = delay;
        action.duration = duration;
        action.text = text;
        return action;
    }

    /**
     * startTime is a long, index an int and loop a boolean; targets is stored by reference.
     */
    public static LoopTargetsAction createLoopTargetsAction(long startTime, EntityArray<Entity> targets, int index,
            boolean loop) {
        LoopTargetsAction action = obtainPooled(LoopTargetsAction.class);
        action.startTime = startTime;
        action.targets = targets;
        action.index = index;
        action.loop = loop;
        return action;
    }

    /**
     * type is an int and targets a reference after three floats: duration, delay, speed.
     */
    public static HitAction createHitAction(float duration, float delay, float speed, int type,
            EntityArray<Entity> targets) {
        HitAction action = obtainPooled(HitAction.class);
        action.duration = duration;
        action.delay = delay;
        action.speed = speed;
        action.type = type;
        action.targets = targets;
        return action;
    }

    /**
     * time is a long placed first, followed by four floats and targets.
     */
    public static CrossAction createCrossAction(long time, float x, float y, float width, float height,
            EntityArray<Entity> targets) {
        CrossAction action = obtainPooled(CrossAction.class);
        action.time = time;
        action.x = x;
        action.y = y;
        action.width = width;
        action.height = height;
        action.targets = targets;
        return action;
    }

    /**
     * period is a long between the floats and the targets reference.
     */
    public static PushAction createPushAction(float duration, float delay, float speed, long period,
            EntityArray<Entity> targets) {
        PushAction action = obtainPooled(PushAction.class);
        action.duration = duration;
        action.delay = delay;
        action.period = period;
        action.speed = speed;
        action.targets = targets;
        return action;
    }

    /**
     * GlowEffect is from the visual package. delay and speed are floats and targets is kept by
     * reference.
     */
    public static GlowEffect createGlowEffect(float delay, float speed, EntityArray<Entity> targets) {
        GlowEffect action = obtainPooled(GlowEffect.class);
        action.delay = delay;
        action.speed = speed;
        action.targets = targets;
        return action;
    }

    /**
     * interval is a long placed between duration and y, so the floats on either side of it cannot
     * drift across it unnoticed.
     */
    public static BounceAction createBounceAction(float speed, float x, float duration, long interval, float y) {
        BounceAction action = obtainPooled(BounceAction.class);
        action.speed = speed;
        action.x = x;
        action.duration = duration;
        action.interval = interval;
        action.y = y;
        return action;
    }

    /**
     * type and amount are adjacent ints, persistent a boolean and time a long; targets is stored
     * by reference.
     */
    public static SummonAction createSummonAction(float width, float height, long time, int type, int amount,
            boolean persistent, EntityArray<Entity> targets) {
        SummonAction action = obtainPooled(SummonAction.class);
        action.type = type;
        action.time = time;
        action.width = width;
        action.height = height;
        action.amount = amount;
        action.targets = targets;
        action.persistent = persistent;
        return action;
    }

    /**
     * timestamp is a long after six floats: x, y, width, height, scale, angle.
     */
    public static LineEffect createLineEffect(float x, float y, float width, float height, float scale, float angle,
            long timestamp) {
        LineEffect action = obtainPooled(LineEffect.class);
        action.x = x;
        action.y = y;
        action.width = width;
        action.height = height;
        action.scale = scale;
        action.angle = angle;
        action.timestamp = timestamp;
        return action;
    }

    /**
     * endTime is a long and persistent a boolean; height is the only float.
     */
    public static StayAction createStayAction(float height, long endTime, boolean persistent) {
        StayAction action = obtainPooled(StayAction.class);
        action.height = height;
        action.persistent = persistent;
        action.endTime = endTime;
        return action;
    }

    /**
     * Writes one int into level.
     */
    public static LevelAction createLevelAction(int level) {
        LevelAction action = obtainPooled(LevelAction.class);
        action.level = level;
        return action;
    }

    /**
     * Three floats in the order duration, delay, speed, all positional.
     */
    public static ShiftAction createShiftAction(float duration, float delay, float speed) {
        ShiftAction action = obtainPooled(ShiftAction.class);
        action.duration = duration;
        action.delay = delay;
        action.speed = speed;
        return action;
    }

    /**
     * interval is a long, speed a float and type an int, each in a distinct slot.
     */
    public static ReloadAction createReloadAction(long interval, float speed, int type) {
        ReloadAction action = obtainPooled(ReloadAction.class);
        action.interval = interval;
        action.speed = speed;
        action.type = type;
        return action;
    }

    /**
     * delay is fixed at 1000.0 for every SetupAction made here and is not taken from data; data
     * itself is held by reference.
     */
    public static SetupAction createSetupAction(SetupConfig.Entry data) {
        SetupAction action = obtainPooled(SetupAction.class);
        action.data = data;
        action.delay = 1000.0F;
        return action;
    }

    /**
     * timeout is a long, and stage and repeat are adjacent ints that can be swapped unnoticed.
     */
    public static DropAction createDropAction(float speed, float x, float y, long timeout, int stage, int repeat) {
        DropAction action = obtainPooled(DropAction.class);
        action.timeout = timeout;
        action.y = y;
        action.speed = speed;
        action.x = x;
        action.repeat = repeat;
        action.stage = stage;
        return action;
    }

    /**
     * period is a long and tier an int among three floats: height, speed, y.
     */
    public static ThrowAction createThrowAction(float height, long period, float speed, float y, int tier) {
        ThrowAction action = obtainPooled(ThrowAction.class);
        action.y = y;
        action.period = period;
        action.height = height;
        action.tier = tier;
        action.speed = speed;
        return action;
    }

    /**
     * timestamp is a long followed by scale, angle and radius as floats.
     */
    public static SpinAction createSpinAction(long timestamp, float scale, float angle, float radius) {
        SpinAction action = obtainPooled(SpinAction.class);
        action.timestamp = timestamp;
        action.scale = scale;
        action.angle = angle;
        action.radius = radius;
        return action;
    }

    /**
     * interval is a long between duration and speed.
     */
    public static DecayAction createDecayAction(float duration, long interval, float speed) {
        DecayAction action = obtainPooled(DecayAction.class);
        action.duration = duration;
        action.interval = interval;
        action.speed = speed;
        return action;
    }

    /**
     * target is an Entity held by reference and type an int, followed by duration, delay and speed
     * as floats.
     */
    public static HomingAction createHomingAction(Entity target, int type, float duration, float delay,
            float speed) {
        HomingAction action = obtainPooled(HomingAction.class);
        action.type = type;
        action.duration = duration;
        action.delay = delay;
        action.target = target;
        action.speed = speed;
        return action;
    }

    /**
     * index is an int and startTime a long; nothing else on the SelectAction is written.
     */
    public static SelectAction createSelectAction(int index, long startTime) {
        SelectAction action = obtainPooled(SelectAction.class);
        action.index = index;
        action.startTime = startTime;
        return action;
    }

    /**
     * lifetime is a long after five floats: duration, delay, speed, x, height; targets is stored
     * by reference.
     */
    public static RainAction createRainAction(float duration, float delay, float speed, float x, float height,
            long lifetime, EntityArray<Entity> targets) {
        RainAction action = obtainPooled(RainAction.class);
        action.duration = duration;
        action.delay = delay;
        action.speed = speed;
        action.x = x;
        action.height = height;
        action.lifetime = lifetime;
        action.targets = targets;
        return action;
    }

    /**
     * repeat and tier are adjacent ints, and elapsed is a long written last.
     */
    public static GridAction createGridAction(float x, float y, int repeat, int tier, long elapsed) {
        GridAction action = obtainPooled(GridAction.class);
        action.x = x;
        action.tier = tier;
        action.y = y;
        action.repeat = repeat;
        action.elapsed = elapsed;
        return action;
    }

    /**
     * BoxEffect comes from the effects package; endTime is a long and mode an int after four
     * floats.
     */
    public static BoxEffect createBoxEffect(float y, float width, float height, float scale, long endTime, int mode) {
        BoxEffect action = obtainPooled(BoxEffect.class);
        action.y = y;
        action.width = width;
        action.height = height;
        action.scale = scale;
        action.endTime = endTime;
        action.mode = mode;
        return action;
    }

    /**
     * interval is a long and targets a reference after the floats speed and duration.
     */
    public static StunAction createStunAction(float speed, float duration, long interval,
            EntityArray<Entity> targets) {
        StunAction action = obtainPooled(StunAction.class);
        action.interval = interval;
        action.duration = duration;
        action.speed = speed;
        action.targets = targets;
        return action;
    }

    /**
     * key and style are adjacent Strings, so swapping them compiles. time is a long and visible a
     * boolean.
     */
    public static DialogAction createDialogAction(float duration, float delay, long time, float x, float width,
            EntityArray<Entity> targets, boolean visible, String key, String style) {
        DialogAction action = obtainPooled(DialogAction.class);
        action.duration = duration;
        action.delay = delay;
        action.time = time;
        action.x = x;
        action.width = width;
        action.targets = targets;
        action.visible = visible;
        action.key = key;
        action.style = style;
        return action;
    }

    /**
     * data and target are held by reference, scale is a float and flip a boolean.
     */
    public static EquipAction createEquipAction(float scale, Item.ItemData data, Entity target, boolean flip) {
        EquipAction action = obtainPooled(EquipAction.class);
        action.scale = scale;
        action.data = data;
        action.target = target;
        action.flip = flip;
        return action;
    }

    /**
     * data comes first and is kept by reference, followed by duration, delay and speed as floats.
     */
    public static PickupAction createPickupAction(Item.ItemData data, float duration, float delay, float speed) {
        PickupAction action = obtainPooled(PickupAction.class);
        action.speed = speed;
        action.data = data;
        action.duration = duration;
        action.delay = delay;
        return action;
    }

    /**
     * DropItemAction and DropAction are separate types with separate pools. amount is an int and
     * the rest after data are floats.
     */
    public static DropItemAction createDropItemAction(Item.ItemData data, int amount, float delay, float speed,
            float width) {
        DropItemAction action = obtainPooled(DropItemAction.class);
        action.data = data;
        action.delay = delay;
        action.speed = speed;
        action.width = width;
        action.amount = amount;
        return action;
    }

    /**
     * data is a BuffConfig.Entry held by reference; interval is a long, level an int and reverse a
     * boolean.
     */
    public static BuffAction createBuffAction(BuffConfig.Entry data, long interval, int level, boolean reverse) {
        BuffAction action = obtainPooled(BuffAction.class);
        action.data = data;
        action.interval = interval;
        action.level = level;
        action.reverse = reverse;
        return action;
    }

    /**
     * Writes only delay into a HaltAction from its own pool.
     */
    public static HaltAction createHaltAction(float delay) {
        HaltAction action = obtainPooled(HaltAction.class);
        action.delay = delay;
        return action;
    }

    /**
     * startTime is a long, and index and repeat are ints separated by the flip boolean; data and
     * targets are stored by reference.
     */
    public static BuffTargetsAction createBuffTargetsAction(BuffConfig.Entry data, long startTime,
            EntityArray<Entity> targets, int index, boolean flip, int repeat) {
        BuffTargetsAction action = obtainPooled(BuffTargetsAction.class);
        action.startTime = startTime;
        action.data = data;
        action.targets = targets;
        action.index = index;
        action.flip = flip;
        action.repeat = repeat;
        return action;
    }

    /**
     * Only the SkillConfig.Entry reference is written.
     */
    public static ConfigAction createConfigAction(SkillConfig.Entry data) {
        ConfigAction action = obtainPooled(ConfigAction.class);
        action.data = data;
        return action;
    }

    /**
     * Takes delay before count, like createCountDelayAction.
     */
    public static CountdownAction createCountdownAction(float delay, int count) {
        CountdownAction action = obtainPooled(CountdownAction.class);
        action.delay = delay;
        action.count = count;
        return action;
    }

    /**
     * Takes count before delay, like createBatchDelayAction.
     */
    public static RepeatDelayAction createRepeatDelayAction(int count, float delay) {
        RepeatDelayAction action = obtainPooled(RepeatDelayAction.class);
        action.count = count;
        action.delay = delay;
        return action;
    }

    /**
     * timestamp is a long, and layer and phase are ints; the floats are width, height, scale,
     * angle and power, with power placed after timestamp.
     */
    public static MeteorAction createMeteorAction(float width, float height, float scale, float angle, long timestamp,
            float power, EntityArray<Entity> targets, int layer, int phase) {
        MeteorAction action = obtainPooled(MeteorAction.class);
        action.width = width;
        action.height = height;
        action.scale = scale;
        action.timestamp = timestamp;
        action.angle = angle;
        action.targets = targets;
        action.layer = layer;
        action.power = power;
        action.phase = phase;
        return action;
    }

    /**
     * ShockwaveEffect comes from the scene package. Five floats precede targets: width, height,
     * speed, x, y.
     */
    public static ShockwaveEffect createShockwaveEffect(float width, float height, float speed, float x, float y,
            EntityArray<Entity> targets) {
        ShockwaveEffect action = obtainPooled(ShockwaveEffect.class);
        action.width = width;
        action.height = height;
        action.y = y;
        action.speed = speed;
        action.x = x;
        action.targets = targets;
        return action;
    }

    /**
     * period is a long, and amount and type are adjacent ints after the targets reference.
     */
    public static ImpactEffect createImpactEffect(float duration, float delay, float speed, long period,
            EntityArray<Entity> targets, int amount, int type) {
        ImpactEffect action = obtainPooled(ImpactEffect.class);
        action.duration = duration;
        action.delay = delay;
        action.period = period;
        action.speed = speed;
        action.targets = targets;
        action.amount = amount;
        action.type = type;
        return action;
    }

    /**
     * level is an int between the floats delay and x, so the float groups on either side of it are
     * kept apart.
     */
    public static RingAction createRingAction(float duration, float delay, int level, float x, float y,
            EntityArray<Entity> targets) {
        RingAction action = obtainPooled(RingAction.class);
        action.duration = duration;
        action.level = level;
        action.delay = delay;
        action.targets = targets;
        action.x = x;
        action.y = y;
        return action;
    }

    /**
     * amount is an int, startTime a long, text and label are adjacent Strings, and active is a
     * boolean. bounds is copied rather than stored.
     */
    public static PromptAction createPromptAction(int amount, long startTime, String text, String label, float width,
            float height, EntityArray<Entity> targets, boolean active, Rectangle bounds) {
        PromptAction action = obtainPooled(PromptAction.class);
        action.startTime = startTime;
        action.active = active;
        action.text = text;
        action.label = label;
        action.amount = amount;
        action.width = width;
        action.height = height;
        action.targets = targets;
        // Copies the four rectangle values into the action's own rectangle. A null bounds throws
        // NullPointerException at this point, after every other field has already been written.
        action.bounds.set(bounds);
        return action;
    }

    /**
     * cooldown is a long sitting between the floats x and width. key and style are adjacent
     * Strings, so swapping them compiles.
     */
    public static TooltipAction createTooltipAction(float duration, float delay, float speed, float x, long cooldown,
            float width, float y, String key, String style, EntityArray<Entity> targets) {
        TooltipAction action = obtainPooled(TooltipAction.class);
        action.duration = duration;
        action.delay = delay;
        action.speed = speed;
        action.x = x;
        action.width = width;
        action.y = y;
        action.key = key;
        action.style = style;
        action.targets = targets;
        action.cooldown = cooldown;
        return action;
    }

    /**
     * style is a String passed first, while repeat and stage are adjacent ints near the end.
     */
    public static CastAction createCastAction(String style, float delay, float speed, float x, float y, float width,
            int repeat, int stage, EntityArray<Entity> targets) {
        CastAction action = obtainPooled(CastAction.class);
        action.x = x;
        action.delay = delay;
        action.speed = speed;
        action.y = y;
        action.width = width;
        action.repeat = repeat;
        action.stage = stage;
        action.style = style;
        action.targets = targets;
        return action;
    }

    /**
     * x, y and width are floats and the Interpolation is kept by reference.
     */
    public static GlideAction createGlideAction(float x, float y, float width, Interpolation interpolation) {
        GlideAction action = obtainPooled(GlideAction.class);
        action.x = x;
        action.width = width;
        action.y = y;
        action.interpolation = interpolation;
        return action;
    }

    /**
     * period is a long, key a String, repeat and mode ints, and blocking a boolean; speed, y and
     * width are the floats.
     */
    public static MessageAction createMessageAction(long period, String key, float speed, float y, int repeat,
            float width, boolean blocking, int mode) {
        MessageAction action = obtainPooled(MessageAction.class);
        action.speed = speed;
        action.period = period;
        action.repeat = repeat;
        action.y = y;
        action.key = key;
        action.width = width;
        action.blocking = blocking;
        action.mode = mode;
        return action;
    }

    /**
     * Convenience overload that always passes active as true. Changes to how ScaleAction is built
     * belong in the four-argument version so both paths stay identical.
     */
    public static ScaleAction createScaleAction(float duration, float speed, Interpolation interpolation) {
        return createScaleAction(true, duration, speed, interpolation);
    }

    /**
     * The full version takes active explicitly; duration and speed are floats and the
     * Interpolation is held by reference.
     */
    public static ScaleAction createScaleAction(boolean active, float duration, float speed,
            Interpolation interpolation) {
        ScaleAction action = obtainPooled(ScaleAction.class);
        action.active = active;
        action.duration = duration;
        action.speed = speed;
        action.interpolation = interpolation;
        return action;
    }

    /**
     * The parameter named delay is written to the field named duration. The Runnable is only
     * stored; this method does not run it.
     */
    public static CallbackAction createCallbackAction(float delay, Runnable callback) {
        CallbackAction action = obtainPooled(CallbackAction.class);
        action.duration = delay;
        action.callback = callback;
        return action;
    }

    /**
     * Here delay goes to a field named delay, unlike in createCallbackAction. callback is held as
     * the same Runnable reference and is not run by this method.
     */
    public static NamedCallbackAction createNamedCallbackAction(float delay, String name, float speed,
            Runnable callback) {
        NamedCallbackAction action = obtainPooled(NamedCallbackAction.class);
        action.name = name;
        action.delay = delay;
        action.callback = callback;
        action.speed = speed;
        return action;
    }

    public static LookAtAction createLookAtAction(Entity target, float delay, float speed) {
        LookAtAction action = obtainPooled(LookAtAction.class);
        action.delay = delay;
        action.speed = speed;
        action.target = target;
        return action;
    }

    /**
     * distance arrives as a float but init receives an int, so fractional distances are dropped.
     */
    public static MoveAction createMove(float distance, float duration, Interpolation interpolation) {
        // The int cast truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2. duration fills
        // both the second and the third init argument, and init's result is cast back to
        // MoveAction.
        return (MoveAction) obtainPooled(MoveAction.class).init((int) distance, duration, duration, interpolation);
    }

    /**
     * Unlike createMove, distance is already an int, and moveTime and duration go to init
     * separately; the PulseState that init returns is handed back as is.
     */
    public static PulseState createMoveTimed(int distance, float moveTime, float duration, Interpolation interpolation) {
        return obtainPooled(PulseState.class).init(distance, moveTime, duration, interpolation);
    }

    /**
     * All five arguments go to init in the order they arrive: damage, delay, speed, hops, team.
     */
    public static ChaseAction createChase(long damage, float delay, int speed, int hops, int team) {
        return obtainPooled(ChaseAction.class).init(damage, delay, speed, hops, team);
    }

    /**
     * Passes duration, type and value to init in that order and returns the FuseAction that init
     * gives back.
     */
    public static FuseAction createMoveState(float duration, int type, long value, Interpolation easing) {
        return obtainPooled(FuseAction.class).init(duration, type, value);
    }
}

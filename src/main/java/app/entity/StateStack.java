/*
 * Keeps an entity's scripted actions as a stack where only the top one is updated each tick.
 * Removals are deferred: scheduleRemove or snapshot put actions into a pending list, and the next
 * update runs onRun and free on each, then drops them from the stack before updating whatever is
 * on top. push chains the previous top to the new action, so actions form a sequence.
 */
package app.entity;

import app.actions.ScriptedAction;
import app.ecs.Entity;
import app.ecs.Component;
import app.ecs.Stage2;
import app.render.SpriteSystem;

import java.util.ArrayList;
import java.util.Stack;

public class StateStack implements Component
{

	private Stack<ScriptedAction> stack;
	private ArrayList<ScriptedAction> pending;


	public int updateCount;

	public StateStack()
	{
		stack = new Stack<>();
	}

	public void update(Stage2 stage2, SpriteSystem spriteSystem, Entity entity, float delta)
	{
		updateCount++;

		// Pending actions are settled before the top is updated, so an action scheduled for
		// removal never gets another update call.
		if(pending!=null && pending.size()>0)
		{
			for(int i = 0,count = pending.size();i<count;i++)
			{
				ScriptedAction action = pending.get(i);
				action.onRun(stage2, spriteSystem, entity, delta);
				action.free();
			}

			// Removal happens after the loop so the loop's indices stay valid while onRun
			// executes.
			stack.removeAll(pending);
			pending.clear();
		}

		if(stack.size()>0)
		{
			ScriptedAction top = stack.peek();
			top.update(stage2, spriteSystem, entity, delta);
		}

	}

	public void printStack()
	{
		for(int i = 0,count = stack.size();i<count;i++)
		{
			System.out.println("stat[" + i + "]=" + stack.get(i));
		}
	}

	public ScriptedAction peekState()
	{
		return stack.isEmpty() ? null : stack.peek();
	}

	/**
	 * java.util.Stack.pop throws EmptyStackException on an empty stack; use peekState first when
	 * the stack may be empty.
	 */
	public ScriptedAction popState()
	{
		ScriptedAction item = stack.pop();
		item.free();

		return item;
	}

	@Override
	public void reset()
	{
		updateCount = 0;

		// Each popped action is freed, the same as in popState.
		while(stack.size()>0)
		{
			popState();

		}

		if(pending!=null)
		{
			pending.clear();

		}

	}

	/**
	 * Only the first action from the bottom with that id is scheduled; no match does nothing, and
	 * an action already pending is not added twice.
	 */
	public void scheduleRemove(int stateId)
	{
		for(int i = 0,count = stack.size();i<count;i++)
		{
			ScriptedAction action = stack.get(i);
			if(action.getId()==stateId)
			{
				if(pending==null) pending = new ArrayList<>();

				if(!pending.contains(action)) pending.add(action);

				break;
			}
		}

	}

	/**
	 * Scans bottom to top and stops at the first id match; findState uses the same order.
	 */
	public boolean hasState(int actionId)
	{
		for(int i = 0,count = stack.size();i<count;i++)
		{
			ScriptedAction action = stack.get(i);
			if(action.getId()==actionId)
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Marks every current action for removal, so the next update runs onRun on all of them and
	 * empties the stack.
	 */
	public void snapshot()
	{
		if(pending==null) pending = new ArrayList<>();

		pending.clear();
		pending.addAll(stack);
	}

	public ScriptedAction findState(int actionId)
	{
		for(int i = 0,count = stack.size();i<count;i++)
		{
			ScriptedAction action = stack.get(i);
			if(action.getId()==actionId)
			{
				return action;
			}
		}

		return null;
	}

	public void push(ScriptedAction action)
	{
		// The target is set and the previous top chained before the push, so peek still returns
		// the old top at that point.
		action.setTarget(this);

		if(!stack.isEmpty())
		{
			ScriptedAction prev = stack.peek();
			if(prev!=null) prev.chain(action);

		}

		stack.push(action);
	}
}

package app.battle.skill;

import app.actions.CallbackAction;

/**
 * Lingers duration seconds, then removes the entity (a CallbackAction without callback).
 */
public class LingerAction extends CallbackAction {
}

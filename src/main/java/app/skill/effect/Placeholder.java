/*
 * Empty package-private class with no members or behaviour.
 */
package app.skill.effect;

class Placeholder {}

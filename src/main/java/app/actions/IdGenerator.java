/*
 * Hands out sequential ints from a static counter starting at 1, which gives each action class its
 * own id.
 */
package app.actions;

public class IdGenerator {

  private static int nextId = 1;

  public static int next() {
    return nextId++;
  }
}

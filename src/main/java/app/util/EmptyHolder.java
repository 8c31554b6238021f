/*
 * Declares a public class with no members of its own.
 */
package app.util;

public class EmptyHolder {
}

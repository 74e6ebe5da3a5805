/*
 * A final class that declares no fields, constructors or methods.
 */
package app.tasks;

public final class EmptyHolder {
}

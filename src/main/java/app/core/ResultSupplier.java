package app.core;

/**
 * Produces a value of type T on demand, taking no arguments.
 */
public interface ResultSupplier<T> {

    T get();

}

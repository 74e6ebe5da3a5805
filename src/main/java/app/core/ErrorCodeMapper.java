package app.core;

/**
 * Converts one integer error code into another integer code.
 */
public interface ErrorCodeMapper {

    int mapErrorCode(int code);

}

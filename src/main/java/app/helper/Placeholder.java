package app.helper;

/**
 * 占位符
 */
public final class Placeholder {
}

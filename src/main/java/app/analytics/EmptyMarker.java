/*
 * Declares an empty final class holding no state or behaviour.
 */
package app.analytics;

public final class EmptyMarker {
}

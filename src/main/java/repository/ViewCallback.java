package repository;

/**
 * The repository handle a view model keeps and hands to its request tasks. The tasks take it only
 * as a non-null owner object (they read none of its members); the view model drops it in onCleared.
 */
public final class ViewCallback {
}

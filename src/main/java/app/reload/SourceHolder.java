/*
 * Exposes a ClassResolver for type T through the single method source().
 */
package app.reload;

import app.ui.ClassResolver;

public interface SourceHolder<T> {

    ClassResolver<T> source();
}

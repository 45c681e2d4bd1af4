/*
 * Declares a final class with no members, so it holds no state and defines no behavior.
 */
package com.xt3011.gameapp.main;

public final class EmptyHolder {
}

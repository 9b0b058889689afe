/*
 * Final class with no members and no behavior.
 */
package com.ixvonix.lib;

public final class EmptyPlaceholder {}

/*
 * Declares one accessor through which implementers report an integer type code.
 */
package com.ixvonix.lib;

public interface Typed {
    int getType();
}

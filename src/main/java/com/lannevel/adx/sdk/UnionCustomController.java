/*
 * The whole contract is one method that takes a single message string.
 */
package com.lannevel.adx.sdk;

/** Handed to a network's init; told when the init ends. */
public interface UnionCustomController {
    void onInitEnd(String message);
}

/*
 * Single-method contract shared by NormalKid and the NBKid wrapper.
 */
package com.obrodor.test;

public interface Kid {
    void doSomething();
}

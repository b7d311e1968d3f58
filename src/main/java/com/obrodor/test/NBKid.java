/*
 * Decorates another Kid by printing its own tag first and then delegating, so nested wrappers
 * print outermost first.
 */
package com.obrodor.test;

import com.obrodor.Util.ToastUtil;

public class NBKid implements Kid {
    private Kid kid;

    NBKid(Kid kid) {
        this.kid = kid;
    }

    @Override
    public void doSomething() {
        ToastUtil.print("NBKid");
        kid.doSomething();
    }
}

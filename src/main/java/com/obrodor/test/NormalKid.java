/*
 * Plain Kid that only prints its tag, usable as the innermost Kid of an NBKid chain.
 */
package com.obrodor.test;

import com.obrodor.Util.ToastUtil;

public class NormalKid implements Kid {
    @Override
    public void doSomething() {
        ToastUtil.print("NormalKid");
    }
}

/*
 * Standalone ThreadLocal demo: five threads share one ThreadLocal and one Random, and each stores
 * its index plus a random digit from 0 to 9, prints it and removes it, so each thread reads only
 * its own value. The print order depends on thread scheduling.
 */
package com.obrodor.test;

import com.obrodor.Util.ToastUtil;

import java.util.Random;
import java.util.stream.IntStream;

public class TextJava {
    public static void main(String[] args) {
        ThreadLocal threadLocal = new ThreadLocal();
        Random random = new Random();
        IntStream.range(0, 5).forEach(i -> {
            new Thread(() -> {
                threadLocal.set(i + " " + random.nextInt(10));
                ToastUtil.print("线程和local值分别是 " + threadLocal.get());
                threadLocal.remove();
            }).start();
        });
    }
}

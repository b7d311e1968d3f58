/*
 * Checks that switchBase rewrites base and the URLs built from it while the plain constants keep
 * their values. The finally block puts the previous base back, because these are static fields
 * shared with every later test in the same JVM.
 */
package com.obrodor.Interfaces;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NewBaseUrlTest {

    @Test
    public void switchBaseMovesEveryUrlAndKeepsTheConstants() {
        String old = NewBaseUrl.base;
        String root = "http://127.0.0.1:1/proxyApi";
        NewBaseUrl.switchBase(root);
        try {
            assertEquals(root, NewBaseUrl.base);
            assertEquals(root + "/app/login", NewBaseUrl.Login_post);
            assertEquals(root + "/sys/company/info/", NewBaseUrl.company_info_get);
            assertEquals("20", NewBaseUrl.num);
            assertEquals("10", NewBaseUrl.num_ten);
            assertEquals(1, NewBaseUrl.SCANNING_CODE);
            assertEquals("SCAN_RESULT", NewBaseUrl.DECODED_CONTENT_KEY);
        } finally {
            NewBaseUrl.switchBase(old);
        }
        // Checked after the restore, this shows that switching back rebuilds the derived URLs as
        // well, not only base.
        assertEquals(old + "/app/login", NewBaseUrl.Login_post);
    }
}

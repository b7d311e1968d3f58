/*
 * Holds eight counts as strings, each starting at "0", so a new instance reads all zeros before
 * any setter runs. Lombok's @Data generates the getters, equals, hashCode and toString, and keeps
 * the hand-written setters below, which refuse null.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

@Data
public class StaticsCount implements Serializable{
    /**
     * Fields are public, so writing them directly skips the null check; only the setters enforce
     * it.
     */
    public String count0 = "0";
    public String count1 = "0";
    public String count2 = "0";
    public String count3 = "0";
    public String count4 = "0";
    public String count5 = "0";
    public String count6 = "0";
    public String count7 = "0";

    // Setters reject null, reporting the field name as the message
    public void setCount0(String count0) {
        // A count changed only through its setter therefore stays non-null, holding "0" or a
        // supplied string.
        if (count0 == null) {
            throw new NullPointerException("count0");
        }
        this.count0 = count0;
    }

    public void setCount1(String count1) {
        if (count1 == null) {
            throw new NullPointerException("count1");
        }
        this.count1 = count1;
    }

    public void setCount2(String count2) {
        if (count2 == null) {
            throw new NullPointerException("count2");
        }
        this.count2 = count2;
    }

    public void setCount3(String count3) {
        if (count3 == null) {
            throw new NullPointerException("count3");
        }
        this.count3 = count3;
    }

    public void setCount4(String count4) {
        if (count4 == null) {
            throw new NullPointerException("count4");
        }
        this.count4 = count4;
    }

    public void setCount5(String count5) {
        if (count5 == null) {
            throw new NullPointerException("count5");
        }
        this.count5 = count5;
    }

    public void setCount6(String count6) {
        if (count6 == null) {
            throw new NullPointerException("count6");
        }
        this.count6 = count6;
    }

    public void setCount7(String count7) {
        // A null here throws before count7 is assigned, so it keeps its previous value.
        if (count7 == null) {
            throw new NullPointerException("count7");
        }
        this.count7 = count7;
    }
}

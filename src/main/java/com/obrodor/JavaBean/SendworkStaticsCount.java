/*
 * Keeps running totals of completed, qualified, reuse, remake, waste and scrapped counts, built
 * from order count records. The constructor calls fillAllZero before any record is added, and
 * addAllCount then folds each record into the totals.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

public class SendworkStaticsCount extends BaseCount implements Serializable {

    private Long sendworkId;

    protected void fillNull2Zero() {
        super.fillNull2Zero();
    }
    protected void fillAllZero() {
        super.fillAllZero();
    }
    public SendworkStaticsCount() {
        this.fillAllZero();
    }
    /**
     * Adds each non-null count in the record to the matching total and leaves the total unchanged
     * where the record's count is null; a completed total of 3 plus a record with 2 gives 5.
     */
    public void addAllCount(ArleadyReceiveSendworkOrderCount record){
        if(record.getCompletedCount()!=null){
            this.setCompletedCount(this.getCompletedCount()+record.getCompletedCount());
        }
        if(record.getQualifiedCount()!=null){
            this.setQualifiedCount(this.getQualifiedCount()+record.getQualifiedCount());
        }
        if(record.getReuseCount()!=null){
            this.setReuseCount(this.getReuseCount()+record.getReuseCount());
        }
        if(record.getRemakeCount()!=null){
            this.setRemakeCount(this.getRemakeCount()+record.getRemakeCount());
        }
        if(record.getWasteCount()!=null){
            this.setWasteCount(this.getWasteCount()+record.getWasteCount());
        }
        if(record.getScrappedCount()!=null){
            this.setScrappedCount(this.getScrappedCount()+record.getScrappedCount());
        }
    }
}

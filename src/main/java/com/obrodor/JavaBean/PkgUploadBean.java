/*
 * Upload payload for a work order's packages: the date and ids are kept as strings, with a list of
 * carrier id and count pairs; Lombok generates accessors and all-field constructors.
 */
package com.obrodor.JavaBean;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 工单上传包件信息
 *
 *
 */
@Data
@AllArgsConstructor
public class PkgUploadBean {
    private String pkgDate;
    private String orderId;
    private String productId;
    private String customerId;
    private List<PkgLibForm> pkgLibFormList;
    @Data
    @AllArgsConstructor
    public static class PkgLibForm {
        String libId;
        String pkgCount;
    }
}

/*
 * Lombok-generated data holder for a QR code's id, URL, global id and content.
 */
package com.obrodor.JavaBean;

import lombok.Data;

/**
 * ClassName: BatchReportUserQrcodeDto
 */
@Data
public class BatchReportUserQrcodeDto {
    private Long qrcodeId;
    private String qrcodeUrl;
    private String qrGlobalId;

    private String content;
}

/*
 * Serializable view object for one package record that adds a selection flag, ids, date, size and
 * count fields, a QR code URL, and optional nested product, customer, order, inbound-order and
 * package-carrier link objects to the fields inherited from TableVo. Lombok @Data generates
 * accessors, toString, equals and hashCode. Because callSuper is not set, the generated equals and
 * hashCode compare only the fields declared in this class, not those inherited from TableVo. The
 * selection flag starts as false, so a new instance reads as unselected until a caller changes it.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * <p>
 * 包件信息表
 * </p>
 *
 */

@Data
public class PkgVo  extends TableVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 是否选中状态
     */

    Boolean checkStatus=false;

    /**
     * 主键id
     */

    private Long id;

    /**
     * 公司id
     */

    private Long companyId;

    /**
     * 包件日期
     */

    private String pkgDate;

    /**
     * 包件规格
     */

    private String pkgNum;

    /**
     * 每箱包数
     */

    private Integer pkgCount;

    /**
     * 工单id
     */

    private Long orderId;

    /**
     * 产品id
     */

    private Long productId;

    /**
     * 客户id
     */

    private Long customerId;

    /**
     * 二维码地址
     */

    private String qrcodeUrl;

    /**
     * 绑定id
     */

    private Long boundId;

    /**
     * 指定入库id
     */

    private Integer inBound;

    /**
     * 产品信息
     */

    private ProductEntity productEntity;

    /**
     * 客户信息
     */

    private CustomerInfoEntity customerInfoEntity;

    /**
     *
     * 工单信息
     */
    private OrderDto orderDto;

    /**
     * 包件关联信息表
     */
    private List<PkgLibVo> libVoList;

    /**
     *
     * 入库工单
     */
    private InboundOrderEntity inboundOrderEntity;
}

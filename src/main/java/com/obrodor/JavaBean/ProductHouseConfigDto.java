package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

/*********************************************
 * 存储库检测配置数据传输对象
 *********************************************/
@Data
public class ProductHouseConfigDto implements Serializable {

    /** 主键 */
    private Long id;

    /** 产品id */
    private Long productId;

    /** 试验室仓库id */
    private Long houseId;

    /** 仓库区域id */
    private Long locationId;

    /** 最小值 */
    private String minValue;

    /** 最小单位 */
    private Long unitId;

    /** 公司id */
    private Long companyId;

    /** 仓库名称 */
    private String houseName;

    /** 仓库区域名称 */
    private String locationName;

    /** 最小单位名称 */
    private String unitName;

    /** 仓库区域名称 */
    private String houseLocationName;

    /** 最小值单位 */
    private String minValueUnitName;

    /** 子树id */
    private String treeId;

}

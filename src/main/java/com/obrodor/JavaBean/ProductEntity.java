/*
 * Holds one product record with its codes, sizes, units, drawing files, inspection items,
 * warehouse settings, material data and stock totals, plus display names and nested objects for
 * showing it. Lombok generates every accessor, equals, hashCode and toString, so the class has no
 * logic of its own and carries values between layers.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * Lombok builds equals and hashCode from every non-static field, including the lists and nested
 * entities, so changing any field of an instance held in a hash set or used as a map key breaks
 * later lookups.
 */
@Data
public class ProductEntity implements Serializable {
    /**
     * A fixed value lets serialized instances keep loading after fields are added or removed, as
     * long as the changes stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Starts as false rather than null, but the wrapper type still lets a setter store null.
     * Lombok generates its accessors even though the field is package-private.
     */
    Boolean checkStatus = false;
    //ID
    private Long id;
    //    产品处理工艺参数
    List<ProductProcessingParametersDto> parameterValues;
    //    UI显示对照操作参数值
    List<ProductOperateMappingDto> operateMappingValues;
    //    UI显示操作参数值
    private String operateCountNames;
    //    产品编码
    private String productCode;
    //    产品尺寸
    private String productSize;
    //    产品单位
    private String productUnit;
    //        产成品艺线ID
    private Long artlineId;
    //    产品包装单位
    private String productWrapperUnit;
    //  产品包装数量
    private Long productWrapperCount;
    //    每片重量
    private String productMode;
    //    每包重量
    private String productStealCount;
    //    编码属性
    private Long productCodeProperty;
    /**
     * Display text paired with the numeric code property above. Nothing in this class keeps the
     * two in step.
     */
    private String productCodePropertyName;
    //    状态
    private String productStatus;
    //    图纸名称
    private String image1Name;
    /**
     * Each numbered name slot pairs with the path slot of the same number, so the first name
     * belongs to the first path.
     */
    private String image2Name;
    private String image3Name;
    private String image4Name;
    private String image5Name;
    private String image6Name;
    private String image7Name;
    private String image8Name;
    private String image9Name;
    //    图纸路径
    private String image1Path;
    private String image2Path;
    private String image3Path;
    private String image4Path;
    private String image5Path;
    private String image6Path;
    private String image7Path;
    private String image8Path;
    private String image9Path;
    //    单位ID
    private Long companyId;
    //    创建时间
    private Date createTime;
    //    更新时间
    private Date updateTime;
    //    创建人员
    private Long createUserId;
    //    更新人员
    private Long updateUserId;
    //库存量合计
    private Long existingCount;
    //待交货数量合计
    private Long watingDeliveryCount;
    //可用量合计
    private Long availableCount;
    //    删除标记
    private Integer deleteFlag;
    /**
     * Nested artline object held beside artlineId. Nothing here makes them refer to the same
     * record.
     */
    private OperationArtlineEntity artlineEntity;
    //    产品类型
    private Long productType;
    /**
     * Display name that goes with productType, filled in separately.
     */
    private String productTypeName;
    //    创建人员
    private SysUserBo createUser;
    //    更新人员
    private SysUserBo updateUser;
    //    产品名称
    private String productName;
    //    规寸图纸名称
    private String sizeImage1Name;
    private String sizeImage2Name;
    private String sizeImage3Name;
    private String sizeImage4Name;
    private String sizeImage5Name;
    private String sizeImage6Name;
    private String sizeImage7Name;
    private String sizeImage8Name;
    private String sizeImage9Name;
    //    规寸图纸路径
    private String sizeImage1Path;
    private String sizeImage2Path;
    private String sizeImage3Path;
    private String sizeImage4Path;
    private String sizeImage5Path;
    private String sizeImage6Path;
    private String sizeImage7Path;
    private String sizeImage8Path;
    private String sizeImage9Path;
    //    标准
    private String standards;
    //    成品重量
    private String weightCount;
    //    所属客户主键ID
    private Long customerId;
    //所属客户
    private String customerName;
    //图号/图号版本
    private String version;
    //页面展示图纸文件
    private List<ImageObject> viewImageObjects;
    //页面展示规寸图纸文件
    private List<ImageObject> sizeImageObjects;
    //    行钢圈类型
    private Long circleType;
    /**
     * Display name for circleType, set independently of the id.
     */
    private String circleTypeName;
//    库存产品检验项目明细行
    private List<ProductInspectionEntity> productInspectionEntityList;
//    UI显示库存产品检验项目
    private String productInspectionShow;

    //    产品规格型号
    private String specModel;
    //  物料分类ID
    private Long materialCategoryId;
    //物料类型
    private Long materialTypeId;
    private String materialTypeName;
    //计量单位
    private Long unitId;
    //物料参数
    private String materialRequireIds;
    //    物料主键ID
    private Long materialId;
    /**
     * Text columns that go with the material ids above. They are plain strings and are not derived
     * from those ids here.
     */
    private String typeCodeName;
    private String categoryCodeName;
    private String materialRequireNames;
    private String materialName;
    private String unitName;
    private String materialTypeCode;
    private String materialCategoryCode;
//    产品来源
    private Long sourceTypeId;
    /**
     * Name for sourceTypeId, stored separately.
     */
    private String sourceTypeName;
//    仓库配置
    private String houseLocationName;
    private String houseMinValueUnitName;
    /**
     * Warehouse settings list. When this list is mutated, equals and hashCode change with it.
     */
    private List<ProductHouseConfigDto> houseConfigs;

//    辅助计量单位
    private String assistUnitName;
    /**
     * Id of the assist unit, alongside assistUnitName and assistUnitType. Nothing here links the
     * three values.
     */
    private Long assistUnitId;
    private String assistUnitType;
    private String unitType;
}

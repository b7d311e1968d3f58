/*
 * Holds one device record as a mutable bean: its own columns, display names for coded values,
 * delete flags of related records, nested type, model, department and user objects, and nine fixed
 * image name/path slots plus a list of images. Lombok's @Data supplies the accessors, equals and
 * hashCode, while the hand-written toString replaces the generated one. The class has no logic of
 * its own, so whatever code fills it decides which fields are set and whether paired fields agree.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class DeviceEntity implements Serializable {

    /**
     * Fixed serial version for Java serialization; serializing a filled instance also needs every
     * referenced object, such as the nested entities and user lists, to be of a serializable
     * class.
     */
    private static final long serialVersionUID = 1L;



    /**
     * Package-private unlike the other fields, and a Boolean starting as false rather than null;
     * Lombok still generates getCheckStatus and setCheckStatus, and passing null to the setter
     * stores null.
     */
    Boolean checkStatus = false;

    /**
     * Integer, while the related-record delete flags further down are Strings, so comparing them
     * needs a conversion.
     */
    private Integer deleteFlag;

    private Long id;
    //自定义设备编号
    private String deviceCode;

    private String deviceName;
    //设备标识号
    private String equipmentCode;
    //所属生产部门id
    private String departmentId;
    //所属公司
    private String companyId;
    //型号id
    private String deviceMode;
    //设备类型id
    private String deviceType;
    //功率
    private String devicePower;
    //重点程度
    private String importantGrade;
    /**
     * Each *Name field beside a coded field holds its display text as a separate value; setting
     * the code does not update the name, or the reverse.
     */
    private String importantGradeName;
    //设备状态
    private String deviceStatus;
    private String deviceStatusName;
    //备注
    private String remark;
    //最小维保周期
    private String maintenancePeriod;
    //硬件id
    private String hardwareInfoId;
    //按运行时间维保
    private String maintenanceByRuntime;
    private String maintenanceByRuntimeName;
    //出产时间
    private String productTime;
    //安装时间
    private String installTime;
    //创建时间
    private Date createTime;
    //更新时间
    private Date updateTime;
    //所属部门
    private String departmentName;
    //图片名称
    private String image1Name;
    /**
     * Nine fixed name slots, paired by number with image1Path to image9Path; the images list
     * further down is a separate collection with no such limit.
     */
    private String image2Name;
    private String image3Name;
    private String image4Name;
    private String image5Name;
    private String image6Name;
    private String image7Name;
    private String image8Name;
    private String image9Name;
    //图片路径
    private String image1Path;
    private String image2Path;
    private String image3Path;
    private String image4Path;
    private String image5Path;
    private String image6Path;
    private String image7Path;
    private String image8Path;
    private String image9Path;
    //设备码值
    private Long incorrectValue;
    //位置
    private String locationValue;

    private String deviceTypeName;
    private String deviceModeName;
    private String hardwareName;
    //上轮维保时间
    private String lastMaintenanceTime;

    /**
     * Nested objects kept next to the plain id and name fields; both forms are stored
     * independently, so deviceType and deviceTypeEntity can disagree unless the filling code keeps
     * them in step.
     */
    private DeviceTypeEntity deviceTypeEntity;
    private DeviceModeEntity deviceModeEntity;
    private String deviceTypeDeleteFlag;
    private String deviceModeDeleteFlag;
    private String handwareInfoDeleteFlag;
    private String departmentDeleteFlag;
    private String beltlineDeleteFlag;
    private String beltlineCode;
    private String beltlineName;
    private String beltlineId;
    /**
     * Creator and updater ids, stored apart from the createUser and updateUser objects below,
     * which are not derived from them.
     */
    private Long createUserId;
    private Long updateUserId;
    private SysUserBo createUser;
    private SysUserBo updateUser;

    private String  runStatus;
    private String  alarmStatus;

    private DepartmentEntity departmentEntity;
    /**
     * opUserNames is a separate string, not computed from this list.
     */
    private List<SysUserBo> opUsers;
    private String opUserNames;
    private String manufacturer;
    private String manufacturerName;
    private String companyName;
    private String  purchaseAccount;

    /**
     * Primitive boolean, so it defaults to false and cannot be null; Lombok names its getter
     * isHasBindingBeltline.
     */
    private boolean hasBindingBeltline;
    private String deviceNameAndCode;

    private String checkCount;
    private List<ImageObject> images;

    /**
     * Builds a one-line dump in field order: most String fields are wrapped in single quotes,
     * while numbers, dates, Booleans and nested objects are not, and a null prints as the word
     * null inside any quoting, e.g. a null deviceCode gives deviceCode='null'.
     */
    @Override
    public String toString() {
        // Nested entities, user objects and both lists are appended through their own toString, so
        // the length of the result grows with what those print and with the number of list
        // elements.
        return "DeviceEntity{" +
                "checkStatus=" + checkStatus +
                ", deleteFlag=" + deleteFlag +
                ", id=" + id +
                ", deviceCode='" + deviceCode + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", equipmentCode='" + equipmentCode + '\'' +
                ", departmentId='" + departmentId + '\'' +
                ", companyId=" + companyId +
                ", deviceMode='" + deviceMode + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", devicePower='" + devicePower + '\'' +
                ", importantGrade='" + importantGrade + '\'' +
                ", importantGradeName='" + importantGradeName + '\'' +
                ", deviceStatus='" + deviceStatus + '\'' +
                ", deviceStatusName='" + deviceStatusName + '\'' +
                ", remark='" + remark + '\'' +
                ", maintenancePeriod='" + maintenancePeriod + '\'' +
                ", hardwareInfoId='" + hardwareInfoId + '\'' +
                ", maintenanceByRuntime='" + maintenanceByRuntime + '\'' +
                ", maintenanceByRuntimeName='" + maintenanceByRuntimeName + '\'' +
                ", productTime='" + productTime + '\'' +
                ", installTime='" + installTime + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", departmentName='" + departmentName + '\'' +
                ", image1Name='" + image1Name + '\'' +
                ", image2Name='" + image2Name + '\'' +
                ", image3Name='" + image3Name + '\'' +
                ", image4Name='" + image4Name + '\'' +
                ", image5Name='" + image5Name + '\'' +
                ", image6Name='" + image6Name + '\'' +
                ", image7Name='" + image7Name + '\'' +
                ", image8Name='" + image8Name + '\'' +
                ", image9Name='" + image9Name + '\'' +
                ", image1Path='" + image1Path + '\'' +
                ", image2Path='" + image2Path + '\'' +
                ", image3Path='" + image3Path + '\'' +
                ", image4Path='" + image4Path + '\'' +
                ", image5Path='" + image5Path + '\'' +
                ", image6Path='" + image6Path + '\'' +
                ", image7Path='" + image7Path + '\'' +
                ", image8Path='" + image8Path + '\'' +
                ", image9Path='" + image9Path + '\'' +
                ", incorrectValue=" + incorrectValue +
                ", locationValue='" + locationValue + '\'' +
                ", deviceTypeName='" + deviceTypeName + '\'' +
                ", deviceModeName='" + deviceModeName + '\'' +
                ", hardwareName='" + hardwareName + '\'' +
                ", lastMaintenanceTime='" + lastMaintenanceTime + '\'' +
                ", deviceTypeEntity=" + deviceTypeEntity +
                ", deviceModeEntity=" + deviceModeEntity +
                ", deviceTypeDeleteFlag='" + deviceTypeDeleteFlag + '\'' +
                ", deviceModeDeleteFlag='" + deviceModeDeleteFlag + '\'' +
                ", handwareInfoDeleteFlag='" + handwareInfoDeleteFlag + '\'' +
                ", departmentDeleteFlag='" + departmentDeleteFlag + '\'' +
                ", beltlineDeleteFlag='" + beltlineDeleteFlag + '\'' +
                ", beltlineCode='" + beltlineCode + '\'' +
                ", beltlineName='" + beltlineName + '\'' +
                ", createUserId=" + createUserId +
                ", updateUserId=" + updateUserId +
                ", createUser=" + createUser +
                ", updateUser=" + updateUser +
                ", runStatus='" + runStatus + '\'' +
                ", alarmStatus='" + alarmStatus + '\'' +
                ", departmentEntity=" + departmentEntity +
                ", opUsers=" + opUsers +
                ", opUserNames='" + opUserNames + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", manufacturerName='" + manufacturerName + '\'' +
                ", companyName='" + companyName + '\'' +
                ", purchaseAccount='" + purchaseAccount + '\'' +
                ", hasBindingBeltline=" + hasBindingBeltline +
                ", deviceNameAndCode='" + deviceNameAndCode + '\'' +
                ", checkCount='" + checkCount + '\'' +
                ", images=" + images +
                '}';
    }
}

/*
 * Holds one device-project measurement configuration as a flat serializable value object. It
 * carries identifiers, sampling settings, upper and lower limits with paired display strings for
 * two bores, ovality, taper and a mean group, plus linked product, device and beltline objects.
 * Every instance field has a plain setter and getter with no validation or derivation, so callers
 * fill an instance field by field after the implicit no-argument constructor. toString, equals and
 * hashCode each read every instance field through its getter in the same declaration order, so
 * those three methods and the field list must change together.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

/**
 * Extends TableVo, but equals, hashCode and toString here read only fields declared in this class,
 * so two instances that differ only in inherited state compare equal and hash alike. Because the
 * class is Serializable, default serialization also writes the referenced SpcDeviceVo,
 * DeviceEntity and BeltlineEntity objects when they are non-null, and those objects must then be
 * Serializable themselves or writing throws NotSerializableException.
 */
public class SpcDeviceProjectConfigVo extends TableVo implements Serializable {

    /**
     * Public text constant, not a number, so a caller must parse it before any numeric comparison
     * with a limit. String equality only matches the exact characters, so "10000.0" would not
     * equal it.
     */
    public static final String sign_up = "10000";

    /**
     * Same magnitude as sign_up with a leading minus sign, and also held as text. The same rule
     * applies: compare with equals only against the exact string, or parse it first.
     */
    public static final String sign_down = "-10000";

    /**
     * Fixed at 1 so the stream identifier stays the same when fields are added or removed. Default
     * serialization then reads older data instead of throwing InvalidClassException, and any field
     * missing from that data reads as null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed Long, so a fresh instance holds null here rather than 0. equals treats two null ids as
     * matching on this field, and hashCode adds 43 for it.
     */
    private Long id;

    /**
     * Integer rather than int, so "not set" (null) stays distinct from 0 and counts as its own
     * value in equals and hashCode.
     */
    private Integer deleteFlag;

    /**
     * Stored as given; nothing in this class filters, checks or scopes anything by this value.
     */
    private Long companyId;

    /**
     * Held as a String like the limit values, so range, sign and decimal checks are left to
     * whoever parses it. "0.5" and "0.50" count as different values in equals.
     */
    private String toleranceMul;//偏离正负

    /**
     * A count kept as text. The setter accepts a non-numeric value without error, and any failure
     * only appears where the text is parsed.
     */
    private String samplesNum;

    /**
     * Also text; the setter stores any string, including an empty one or null.
     */
    private String timesDelay;//计数延时

    /**
     * Unlike samplesNum this is an Integer, so it is already numeric when read; null means not
     * set.
     */
    private Integer groupValue;

    /**
     * Note the capital S in getTemperatureOffSet and setTemperatureOffSet. Any mapping that
     * matches properties by accessor name must use that spelling.
     */
    private String temperatureOffSet;

    /**
     * Raw value only. inspectionModeShow holds its display text separately and is never derived
     * from it, so updating one leaves the other unchanged unless both setters are called.
     */
    private String inspectionMode;//抽检模式

    /**
     * Same raw/display split as inspectionMode, paired with detectModeShow further down.
     */
    private String detectMode;//检测模式

    /**
     * Limits are Strings, so comparing them as text gives wrong order: "10.2".compareTo("9.5") is
     * negative because '1' sorts before '9'. Parse both to numbers before comparing with avg1Lsl
     * or a measurement.
     */
    private String avg1Usl;//平均孔径1上限

    /**
     * No check here keeps this below avg1Usl; the two setters accept any pair, including reversed
     * or equal values.
     */
    private String avg1Lsl;//平均孔径1下限

    /**
     * Kept next to the two limits, but nothing in this class derives the limits from it or checks
     * that it lies between them.
     */
    private String standard1;//标准孔径1

    /**
     * An Integer, unlike the String limits, so a fractional index has to be scaled or rounded by
     * the caller before it can be stored here.
     */
    private Integer avg1Ck;//1孔径cpk

    /**
     * Paired with avg1Ck but set on its own. It can disagree with avg1Ck if only one of the two
     * setters is called.
     */
    private String avg1CkShow;//是否合格

    /**
     * This group follows the same pattern as the average group above: String limits, an Integer
     * index and a display string. The same rule applies: parse the limits before comparing them.
     */
    private String ovality1Usl;//不圆度1上限

    /**
     * Like avg1Lsl, it is not checked against its upper limit.
     */
    private String ovality1Lsl;//不圆度1下限

    /**
     * Integer index for this group, independent of ovality1CkShow.
     */
    private Integer ovality1Ck;//不圆度1cpk

    /**
     * Display text stored as given and never computed from ovality1Ck.
     */
    private String ovality1CkShow;//是否合格

    /**
     * Taper has a single group with no 1/2 suffix. Its combined range text lives in taperUslLsl
     * and reportTaperUslLsl, which are not filled from this field.
     */
    private String taperUsl;//锥度上限

    /**
     * Text lower limit with no ordering check against taperUsl.
     */
    private String taperLsl;//锥度下限

    /**
     * Integer index for the taper group; null until set.
     */
    private Integer taperCk;//锥度cpk

    /**
     * Display text for taperCk, maintained separately from it.
     */
    private String taperCkShow;//是否合格

    /**
     * The second-bore group mirrors the first field by field. equals and hashCode check both sets,
     * so a change on either side changes equality.
     */
    private String avg2Usl;//平均孔径2上限

    /**
     * Second-bore lower limit; parse it before comparing, as with avg1Lsl.
     */
    private String avg2Lsl;//平均孔径2下限

    /**
     * Stored alongside the second-bore limits with no link to them in this class.
     */
    private String standard2;//标准孔径2

    /**
     * Integer index for the second bore, held apart from avg2CkShow.
     */
    private Integer avg2Ck;//2孔径cpk

    /**
     * Display text for avg2Ck, updated only through its own setter.
     */
    private String avg2CkShow;//是否合格

    /**
     * Second-bore ovality group, same shape as the first one.
     */
    private String ovality2Usl;//不圆度2上限

    /**
     * Text lower limit; no ordering check against ovality2Usl.
     */
    private String ovality2Lsl;//不圆度2下限

    /**
     * Integer index for this group; null until set.
     */
    private Integer ovality2Ck;//不圆度2cpk

    /**
     * Display text for ovality2Ck, set independently of it.
     */
    private String ovality2CkShow;//是否合格

    /**
     * Plain Long key. productName, productCode and productNameAndCode are stored separately and
     * are never looked up or refreshed from it here.
     */
    private Long productId;

    /**
     * Held alongside deviceEntity with no link between the two, so setting one does not update the
     * other.
     */
    private Long deviceId;

    /**
     * Raw key, paired with the separate display text in deviceOrderIdShow.
     */
    private Long deviceOrderId;

    /**
     * Boxed key stored as given; null when not set.
     */
    private Long processingParametersId;

    /**
     * Kept independently of beltlineEntity; the class does not check that the two refer to the
     * same record.
     */
    private Long beltlineId;

    /**
     * Another boxed key; like the others it takes part in equals and hashCode even when null.
     */
    private Long companyDeviceId;

    /**
     * Free text with no length or emptiness check in this class.
     */
    private String projectName;

    /**
     * Display companion of deviceOrderId that must be filled by the caller; it is never built from
     * the id.
     */
    private String deviceOrderIdShow;//订单展示

    /**
     * Stored independently of productId and productNameAndCode.
     */
    private String productName;

    /**
     * Kept separately from productName; the two are never joined here.
     */
    private String productCode;

    /**
     * Display text for inspectionMode; it stays null unless its own setter is called.
     */
    private String inspectionModeShow;//抽检模式

    /**
     * Display text for detectMode, set separately from the raw value.
     */
    private String detectModeShow;//检测模式

    /**
     * Nested object reference. equals and hashCode delegate to SpcDeviceVo's own equals and
     * hashCode, and toString embeds its toString, so this class's results depend on how that type
     * defines them.
     */
    private SpcDeviceVo spcDeviceVo;

    // 作废字段
    @Deprecated
    private String deviceName;

    /**
     * These deprecated fields still have storage, setters and getters, and still count in equals,
     * hashCode and toString. Data left in them keeps affecting comparisons, and removing one means
     * editing those three methods as well.
     */
    @Deprecated
    private String deviceNum;

    /**
     * Deprecated text field; still compared and hashed like the active fields.
     */
    @Deprecated
    private String deviceCode;

    /**
     * Boxed Long like the active ids; null by default and still part of equality.
     */
    @Deprecated
    private Long departmentId;

    /**
     * Deprecated display text, kept apart from unitCode.
     */
    @Deprecated
    private String unitShow;

    /**
     * Deprecated code value, paired with unitShow but not linked to it.
     */
    @Deprecated
    private String unitCode;

    /**
     * Deprecated text; nothing here derives it from departmentId.
     */
    @Deprecated
    private String departmentName;

    /**
     * Deprecated numeric status as an Integer, with its display text in the next field.
     */
    @Deprecated
    private Integer deviceOnlineStatus;//设备在线状态

    /**
     * Display text for the deprecated status; it is never computed from deviceOnlineStatus.
     */
    @Deprecated
    private String deviceOnlineStatusShow;

    /**
     * Its setter stores the caller's reference as is, so this object and the caller share it.
     * Later changes made through either reference are visible in both and can change this object's
     * hashCode.
     */
    private DeviceEntity deviceEntity;

    /**
     * Shared reference like deviceEntity. It is compared through BeltlineEntity.equals, so its
     * definition of equality decides the result here.
     */
    private BeltlineEntity beltlineEntity;

    /**
     * Combined range text for the first average, kept apart from avg1Usl and avg1Lsl. Nothing here
     * builds it from them, so it has to be set again after the limits change if the two must
     * agree.
     */
    private String avg1UslLsl;

    /**
     * Second-bore counterpart of avg1UslLsl, also never derived from its limits.
     */
    private String avg2UslLsl;

    /**
     * Combined text for the first ovality group, stored independently of its limits.
     */
    private String ovality1UslLsl;

    /**
     * Combined text for the second ovality group, stored independently of its limits.
     */
    private String ovality2UslLsl;

    /**
     * Combined taper range text, separate from taperUsl and taperLsl.
     */
    private String taperUslLsl;


    // 平均线上下限
    private String avgUslLsl;

    /**
     * The report fields hold their own text and are never copied here from the matching non-report
     * fields. A caller filling a report must set each one explicitly.
     */
    private String reportAvgUslLsl;

    /**
     * Report display text with no tie to any Ck index field in this class.
     */
    private String reportAvgCkShow;

    /**
     * Report text stored as given, not taken from standard1 or standard2.
     */
    private String reportStandardShow;

    /**
     * Report display text for ovality, set only through its own setter.
     */
    private String reportOvalityCkShow;

    /**
     * Report-side upper limit, independent of ovality1Usl.
     */
    private String reportOvality1Usl;

    /**
     * Report-side taper range, independent of taperUslLsl.
     */
    private String reportTaperUslLsl;


    /**
     * This class never concatenates productName and productCode into it; it stays null unless its
     * setter is called.
     */
    private String productNameAndCode;

    /**
     * Integer, null until set. It is stored without range checks, so zero or negative values are
     * accepted.
     */
    private Integer abAutomaticClearTime;


    // 平均孔径
    private String meanUsl;

    /**
     * The mean group repeats the bore groups' pattern of String limits, an Integer index, display
     * text and a reference value. equals and hashCode check these five fields last.
     */
    private String meanLsl;

    /**
     * Integer index for the mean group, independent of meanCkShow.
     */
    private Integer meanCk;

    /**
     * Display text for meanCk, set separately from it.
     */
    private String meanCkShow;

    /**
     * Reference value for the mean group; not checked against meanUsl or meanLsl.
     */
    private String standardMean;

    @Deprecated
    public void setDeviceName(String deviceName) {

        this.deviceName = deviceName;

    }


    /**
     * Deprecated but working setter; the stored value stays part of equality.
     */
    @Deprecated
    public void setDeviceNum(String deviceNum) {

        this.deviceNum = deviceNum;

    }

    /**
     * Same behaviour as the other deprecated setters: a plain assignment with no check.
     */
    @Deprecated
    public void setDeviceCode(String deviceCode) {

        this.deviceCode = deviceCode;

    }

    /**
     * Accepts null or any Long, unchecked.
     */
    @Deprecated
    public void setDepartmentId(Long departmentId) {

        this.departmentId = departmentId;

    }

    /**
     * Plain assignment kept for callers still using the deprecated field.
     */
    @Deprecated
    public void setUnitShow(String unitShow) {

        this.unitShow = unitShow;

    }

    /**
     * Deprecated setter, still effective on equals and hashCode.
     */
    @Deprecated
    public void setUnitCode(String unitCode) {

        this.unitCode = unitCode;

    }

    /**
     * Stores the text as given.
     */
    @Deprecated
    public void setDepartmentName(String departmentName) {

        this.departmentName = departmentName;

    }

    /**
     * Accepts any Integer, including null, without a range check.
     */
    @Deprecated
    public void setDeviceOnlineStatus(Integer deviceOnlineStatus) {

        this.deviceOnlineStatus = deviceOnlineStatus;

    }

    /**
     * Sets only the display text; deviceOnlineStatus is left unchanged.
     */
    @Deprecated
    public void setDeviceOnlineStatusShow(String deviceOnlineStatusShow) {

        this.deviceOnlineStatusShow = deviceOnlineStatusShow;

    }

    /**
     * No trimming or parsing takes place, so " 1.5" with a space differs from "1.5" in equals.
     */
    public void setTemperatureOffSet(String temperatureOffSet) {

        this.temperatureOffSet = temperatureOffSet;

    }

    /**
     * Updates only the raw mode. Call setInspectionModeShow as well if the display text must
     * match.
     */
    public void setInspectionMode(String inspectionMode) {

        this.inspectionMode = inspectionMode;

    }

    /**
     * Raw value only; detectModeShow keeps its old text until it is set too.
     */
    public void setDetectMode(String detectMode) {

        this.detectMode = detectMode;

    }

    /**
     * Display text only; the raw inspectionMode is untouched.
     */
    public void setInspectionModeShow(String inspectionModeShow) {

        this.inspectionModeShow = inspectionModeShow;

    }

    /**
     * Display text only; the raw detectMode is untouched.
     */
    public void setDetectModeShow(String detectModeShow) {

        this.detectModeShow = detectModeShow;

    }

    /**
     * Stores the caller's reference. Passing null clears the link, and equals then compares this
     * field as null.
     */
    public void setSpcDeviceVo(SpcDeviceVo spcDeviceVo) {

        this.spcDeviceVo = spcDeviceVo;

    }

    /**
     * Does not refresh productName, productCode or productNameAndCode.
     */
    public void setProductId(Long productId) {

        this.productId = productId;

    }

    /**
     * Does not update productNameAndCode, which is a separate field.
     */
    public void setProductName(String productName) {

        this.productName = productName;

    }

    /**
     * Stored as given; productNameAndCode is not rebuilt.
     */
    public void setProductCode(String productCode) {

        this.productCode = productCode;

    }

    /**
     * Accepts empty text and null without complaint.
     */
    public void setProjectName(String projectName) {

        this.projectName = projectName;

    }

    /**
     * Display text only; deviceOrderId is not parsed from it.
     */
    public void setDeviceOrderIdShow(String deviceOrderIdShow) {

        this.deviceOrderIdShow = deviceOrderIdShow;

    }

    /**
     * Keeps the passed object itself, not a copy, and does not sync deviceId.
     */
    public void setDeviceEntity(DeviceEntity deviceEntity) {

        this.deviceEntity = deviceEntity;

    }

    /**
     * Keeps the passed object itself and does not sync beltlineId.
     */
    public void setBeltlineEntity(BeltlineEntity beltlineEntity) {

        this.beltlineEntity = beltlineEntity;

    }

    /**
     * Returns whatever was last stored, or null. It does not fall back to avg1Usl and avg1Lsl when
     * the combined text is missing.
     */
    public String getAvg1UslLsl() {

        return this.avg1UslLsl;

    }

    /**
     * No fallback to avg2Usl and avg2Lsl; null until set.
     */
    public String getAvg2UslLsl() {

        return this.avg2UslLsl;

    }

    /**
     * Returns the stored combined text as is.
     */
    public String getOvality1UslLsl() {

        return this.ovality1UslLsl;

    }

    /**
     * Returns the stored combined text as is.
     */
    public String getOvality2UslLsl() {

        return this.ovality2UslLsl;

    }

    /**
     * Null unless setTaperUslLsl was called; not computed from the taper limits.
     */
    public String getTaperUslLsl() {

        return this.taperUslLsl;

    }

    /**
     * Accepts null. Because hashCode includes the id, changing it while the object sits in a
     * HashSet or serves as a HashMap key leaves it in the wrong bucket, where lookups no longer
     * find it.
     */
    public void setId(Long id) {

        this.id = id;

    }

    /**
     * Any Integer is accepted; the class attaches no meaning to particular values.
     */
    public void setDeleteFlag(Integer deleteFlag) {

        this.deleteFlag = deleteFlag;

    }

    /**
     * Plain assignment; no check against any other id.
     */
    public void setCompanyId(Long companyId) {

        this.companyId = companyId;

    }

    /**
     * No numeric check, so text that does not parse is stored and only fails where it is read as a
     * number.
     */
    public void setToleranceMul(String  toleranceMul) {

        this.toleranceMul = toleranceMul;

    }

    /**
     * Text count, stored without checking that it is a positive number.
     */
    public void setSamplesNum(String samplesNum) {

        this.samplesNum = samplesNum;

    }

    /**
     * Stored as given, including null.
     */
    public void setTimesDelay(String timesDelay) {

        this.timesDelay = timesDelay;

    }

    /**
     * Boxed, so null is accepted and kept distinct from 0.
     */
    public void setGroupValue(Integer groupValue) {

        this.groupValue = groupValue;

    }

    /**
     * Does not touch avg1UslLsl or reportAvgUslLsl, and does not check the value against avg1Lsl;
     * those fields stay as they were.
     */
    public void setAvg1Usl(String avg1Usl) {

        this.avg1Usl = avg1Usl;

    }

    /**
     * No ordering check against avg1Usl.
     */
    public void setAvg1Lsl(String avg1Lsl) {

        this.avg1Lsl = avg1Lsl;

    }

    /**
     * Stored as given; the limits are not adjusted.
     */
    public void setStandard1(String standard1) {

        this.standard1 = standard1;

    }

    /**
     * Updates the index only; avg1CkShow keeps its old text.
     */
    public void setAvg1Ck(Integer avg1Ck) {

        this.avg1Ck = avg1Ck;

    }

    /**
     * Updates the display text only.
     */
    public void setAvg1CkShow(String avg1CkShow) {

        this.avg1CkShow = avg1CkShow;

    }

    /**
     * No link to ovality1UslLsl; that field must be set separately.
     */
    public void setOvality1Usl(String ovality1Usl) {

        this.ovality1Usl = ovality1Usl;

    }

    public void setOvality1Lsl(String ovality1Lsl) {

        this.ovality1Lsl = ovality1Lsl;

    }

    /**
     * Index only; ovality1CkShow is not recomputed.
     */
    public void setOvality1Ck(Integer ovality1Ck) {

        this.ovality1Ck = ovality1Ck;

    }

    public void setOvality1CkShow(String ovality1CkShow) {

        this.ovality1CkShow = ovality1CkShow;

    }

    /**
     * Leaves taperUslLsl and reportTaperUslLsl unchanged.
     */
    public void setTaperUsl(String taperUsl) {

        this.taperUsl = taperUsl;

    }

    public void setTaperLsl(String taperLsl) {

        this.taperLsl = taperLsl;

    }

    /**
     * Index only; taperCkShow is not recomputed.
     */
    public void setTaperCk(Integer taperCk) {

        this.taperCk = taperCk;

    }

    public void setTaperCkShow(String taperCkShow) {

        this.taperCkShow = taperCkShow;

    }

    /**
     * Second-bore limit; avg2UslLsl is not rebuilt.
     */
    public void setAvg2Usl(String avg2Usl) {

        this.avg2Usl = avg2Usl;

    }

    public void setAvg2Lsl(String avg2Lsl) {

        this.avg2Lsl = avg2Lsl;

    }

    public void setStandard2(String standard2) {

        this.standard2 = standard2;

    }

    /**
     * Index only; avg2CkShow keeps its value.
     */
    public void setAvg2Ck(Integer avg2Ck) {

        this.avg2Ck = avg2Ck;

    }

    public void setAvg2CkShow(String avg2CkShow) {

        this.avg2CkShow = avg2CkShow;

    }

    /**
     * ovality2UslLsl stays as it was.
     */
    public void setOvality2Usl(String ovality2Usl) {

        this.ovality2Usl = ovality2Usl;

    }

    public void setOvality2Lsl(String ovality2Lsl) {

        this.ovality2Lsl = ovality2Lsl;

    }

    /**
     * Index only; ovality2CkShow is not recomputed.
     */
    public void setOvality2Ck(Integer ovality2Ck) {

        this.ovality2Ck = ovality2Ck;

    }

    public void setOvality2CkShow(String ovality2CkShow) {

        this.ovality2CkShow = ovality2CkShow;

    }

    /**
     * deviceEntity is not reloaded or cleared to match.
     */
    public void setDeviceId(Long deviceId) {

        this.deviceId = deviceId;

    }

    public void setDeviceOrderId(Long deviceOrderId) {

        this.deviceOrderId = deviceOrderId;

    }

    /**
     * Plain assignment; no existence check.
     */
    public void setProcessingParametersId(Long processingParametersId) {

        this.processingParametersId = processingParametersId;

    }

    /**
     * beltlineEntity is not updated to match.
     */
    public void setBeltlineId(Long beltlineId) {

        this.beltlineId = beltlineId;

    }

    public void setCompanyDeviceId(Long companyDeviceId) {

        this.companyDeviceId = companyDeviceId;

    }

    /**
     * Stores the combined text exactly; it is not split back into avg1Usl and avg1Lsl.
     */
    public void setAvg1UslLsl(String avg1UslLsl) {

        this.avg1UslLsl = avg1UslLsl;

    }

    public void setAvg2UslLsl(String avg2UslLsl) {

        this.avg2UslLsl = avg2UslLsl;

    }

    public void setOvality1UslLsl(String ovality1UslLsl) {

        this.ovality1UslLsl = ovality1UslLsl;

    }

    public void setOvality2UslLsl(String ovality2UslLsl) {

        this.ovality2UslLsl = ovality2UslLsl;

    }

    public void setTaperUslLsl(String taperUslLsl) {

        this.taperUslLsl = taperUslLsl;

    }

    /**
     * Separate from the per-bore combined fields; none of them change.
     */
    public void setAvgUslLsl(String avgUslLsl) {

        this.avgUslLsl = avgUslLsl;

    }

    /**
     * Report value as stored; no fallback to avgUslLsl.
     */
    public String getReportAvgUslLsl() {

        return this.reportAvgUslLsl;

    }

    /**
     * Writes only the report copy; avgUslLsl is not affected.
     */
    public void setReportAvgUslLsl(String reportAvgUslLsl) {

        this.reportAvgUslLsl = reportAvgUslLsl;

    }

    /**
     * Returns the report display text; null until set.
     */
    public String getReportAvgCkShow() {

        return this.reportAvgCkShow;

    }

    public void setReportAvgCkShow(String reportAvgCkShow) {

        this.reportAvgCkShow = reportAvgCkShow;

    }

    /**
     * Stored report text, not read from standard1 or standard2.
     */
    public String getReportStandardShow() {

        return this.reportStandardShow;

    }

    public void setReportStandardShow(String reportStandardShow) {

        this.reportStandardShow = reportStandardShow;

    }

    /**
     * Returns the report text as stored.
     */
    public String getReportOvalityCkShow() {

        return this.reportOvalityCkShow;

    }

    public void setReportOvalityCkShow(String reportOvalityCkShow) {

        this.reportOvalityCkShow = reportOvalityCkShow;

    }

    /**
     * Report-side value, independent of ovality1Usl.
     */
    public String getReportOvality1Usl() {

        return this.reportOvality1Usl;

    }

    public void setReportOvality1Usl(String reportOvality1Usl) {

        this.reportOvality1Usl = reportOvality1Usl;

    }

    /**
     * Report-side taper range; null until set.
     */
    public String getReportTaperUslLsl() {

        return this.reportTaperUslLsl;

    }

    public void setReportTaperUslLsl(String reportTaperUslLsl) {

        this.reportTaperUslLsl = reportTaperUslLsl;

    }

    /**
     * Returns only what setProductNameAndCode stored, never a join of name and code.
     */
    public String getProductNameAndCode() {

        return this.productNameAndCode;

    }

    public void setProductNameAndCode(String productNameAndCode) {

        this.productNameAndCode = productNameAndCode;

    }

    /**
     * No range check; zero or negative values are kept.
     */
    public void setAbAutomaticClearTime(Integer abAutomaticClearTime) {

        this.abAutomaticClearTime = abAutomaticClearTime;

    }

    /**
     * Mean limit as text; meanLsl is not checked against it.
     */
    public void setMeanUsl(String meanUsl) {

        this.meanUsl = meanUsl;

    }

    public void setMeanLsl(String meanLsl) {

        this.meanLsl = meanLsl;

    }

    /**
     * Index only; meanCkShow keeps its old text.
     */
    public void setMeanCk(Integer meanCk) {

        this.meanCk = meanCk;

    }

    public void setMeanCkShow(String meanCkShow) {

        this.meanCkShow = meanCkShow;

    }

    public void setStandardMean(String standardMean) {

        this.standardMean = standardMean;

    }

    /**
     * Builds the text through getters in the same field order as equals, so a subclass override of
     * any getter shows up here. Nested objects print through their own toString, and deprecated
     * fields are included.
     */
    @Override

    public String toString() {

        // A single concatenation. Java turns each null operand into the text "null" instead of
        // throwing, so no field needs a null check. A new field needs its own ", name=" part
        // appended here.
        return "SpcDeviceProjectConfigVo(id=" + this.getId() + ", deleteFlag=" + this.getDeleteFlag() + ", companyId=" + this.getCompanyId() + ", toleranceMul=" + this.getToleranceMul() + ", samplesNum=" + this.getSamplesNum() + ", timesDelay=" + this.getTimesDelay() + ", groupValue=" + this.getGroupValue() + ", temperatureOffSet=" + this.getTemperatureOffSet() + ", inspectionMode=" + this.getInspectionMode() + ", detectMode=" + this.getDetectMode() + ", avg1Usl=" + this.getAvg1Usl() + ", avg1Lsl=" + this.getAvg1Lsl() + ", standard1=" + this.getStandard1() + ", avg1Ck=" + this.getAvg1Ck() + ", avg1CkShow=" + this.getAvg1CkShow() + ", ovality1Usl=" + this.getOvality1Usl() + ", ovality1Lsl=" + this.getOvality1Lsl() + ", ovality1Ck=" + this.getOvality1Ck() + ", ovality1CkShow=" + this.getOvality1CkShow() + ", taperUsl=" + this.getTaperUsl() + ", taperLsl=" + this.getTaperLsl() + ", taperCk=" + this.getTaperCk() + ", taperCkShow=" + this.getTaperCkShow() + ", avg2Usl=" + this.getAvg2Usl() + ", avg2Lsl=" + this.getAvg2Lsl() + ", standard2=" + this.getStandard2() + ", avg2Ck=" + this.getAvg2Ck() + ", avg2CkShow=" + this.getAvg2CkShow() + ", ovality2Usl=" + this.getOvality2Usl() + ", ovality2Lsl=" + this.getOvality2Lsl() + ", ovality2Ck=" + this.getOvality2Ck() + ", ovality2CkShow=" + this.getOvality2CkShow() + ", productId=" + this.getProductId() + ", deviceId=" + this.getDeviceId() + ", deviceOrderId=" + this.getDeviceOrderId() + ", processingParametersId=" + this.getProcessingParametersId() + ", beltlineId=" + this.getBeltlineId() + ", companyDeviceId=" + this.getCompanyDeviceId() + ", projectName=" + this.getProjectName() + ", deviceOrderIdShow=" + this.getDeviceOrderIdShow() + ", productName=" + this.getProductName() + ", productCode=" + this.getProductCode() + ", inspectionModeShow=" + this.getInspectionModeShow() + ", detectModeShow=" + this.getDetectModeShow() + ", spcDeviceVo=" + this.getSpcDeviceVo() + ", deviceName=" + this.getDeviceName() + ", deviceNum=" + this.getDeviceNum() + ", deviceCode=" + this.getDeviceCode() + ", departmentId=" + this.getDepartmentId() + ", unitShow=" + this.getUnitShow() + ", unitCode=" + this.getUnitCode() + ", departmentName=" + this.getDepartmentName() + ", deviceOnlineStatus=" + this.getDeviceOnlineStatus() + ", deviceOnlineStatusShow=" + this.getDeviceOnlineStatusShow() + ", deviceEntity=" + this.getDeviceEntity() + ", beltlineEntity=" + this.getBeltlineEntity() + ", avg1UslLsl=" + this.getAvg1UslLsl() + ", avg2UslLsl=" + this.getAvg2UslLsl() + ", ovality1UslLsl=" + this.getOvality1UslLsl() + ", ovality2UslLsl=" + this.getOvality2UslLsl() + ", taperUslLsl=" + this.getTaperUslLsl() + ", avgUslLsl=" + this.getAvgUslLsl() + ", reportAvgUslLsl=" + this.getReportAvgUslLsl() + ", reportAvgCkShow=" + this.getReportAvgCkShow() + ", reportStandardShow=" + this.getReportStandardShow() + ", reportOvalityCkShow=" + this.getReportOvalityCkShow() + ", reportOvality1Usl=" + this.getReportOvality1Usl() + ", reportTaperUslLsl=" + this.getReportTaperUslLsl() + ", productNameAndCode=" + this.getProductNameAndCode() + ", abAutomaticClearTime=" + this.getAbAutomaticClearTime() + ", meanUsl=" + this.getMeanUsl() + ", meanLsl=" + this.getMeanLsl() + ", meanCk=" + this.getMeanCk() + ", meanCkShow=" + this.getMeanCkShow() + ", standardMean=" + this.getStandardMean() + ")";
    }

    @Override
    protected boolean canEqual(final Object other) {

        return other instanceof SpcDeviceProjectConfigVo;
    }

    /**
     * Compares fields in declaration order and returns false at the first difference. Each
     * comparison is null-safe: two nulls match, and null against a value does not. Fields are read
     * through getters, not directly.
     */
    @Override

    public boolean equals(final Object o) {

        // Identity shortcut: the same reference is equal without any field being compared.
        if (o == this) return true;

        // instanceof is false for null, so equals(null) returns false here without a separate
        // check, and objects of unrelated types are rejected before the cast.
        if (!(o instanceof SpcDeviceProjectConfigVo)) return false;

        // The cast cannot fail once the instanceof check above has passed.
        final SpcDeviceProjectConfigVo other = (SpcDeviceProjectConfigVo) o;

        // Asks the other object rather than this one. If other is a subclass whose canEqual
        // requires that subclass, this plain instance is refused and the method returns false.
        if (!other.canEqual((Object) this)) return false;

        final Object this$id = this.getId();

        final Object other$id = other.getId();

        // This pattern repeats for every field: if this side is null the other must be null too,
        // otherwise Long.equals decides. Long.equals also requires the same type, so a Long 5
        // never equals an Integer 5.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;

        final Object this$deleteFlag = this.getDeleteFlag();

        final Object other$deleteFlag = other.getDeleteFlag();

        // Integer.equals compares values, not references, so two separately boxed flags of 1000
        // still match even outside the small Integer cache.
        if (this$deleteFlag == null ? other$deleteFlag != null : !this$deleteFlag.equals(other$deleteFlag))

            return false;

        final Object this$companyId = this.getCompanyId();

        final Object other$companyId = other.getCompanyId();

        if (this$companyId == null ? other$companyId != null : !this$companyId.equals(other$companyId))

            return false;

        final Object this$toleranceMul = this.getToleranceMul();

        final Object other$toleranceMul = other.getToleranceMul();

        // String.equals is exact and case-sensitive, so "1.0" and "1" count as different
        // tolerances.
        if (this$toleranceMul == null ? other$toleranceMul != null : !this$toleranceMul.equals(other$toleranceMul))

            return false;

        final Object this$samplesNum = this.getSamplesNum();

        final Object other$samplesNum = other.getSamplesNum();

        if (this$samplesNum == null ? other$samplesNum != null : !this$samplesNum.equals(other$samplesNum))

            return false;

        final Object this$timesDelay = this.getTimesDelay();

        final Object other$timesDelay = other.getTimesDelay();

        if (this$timesDelay == null ? other$timesDelay != null : !this$timesDelay.equals(other$timesDelay))

            return false;

        final Object this$groupValue = this.getGroupValue();

        final Object other$groupValue = other.getGroupValue();

        if (this$groupValue == null ? other$groupValue != null : !this$groupValue.equals(other$groupValue))

            return false;

        final Object this$temperatureOffSet = this.getTemperatureOffSet();

        final Object other$temperatureOffSet = other.getTemperatureOffSet();

        if (this$temperatureOffSet == null ? other$temperatureOffSet != null : !this$temperatureOffSet.equals(other$temperatureOffSet))

            return false;

        final Object this$inspectionMode = this.getInspectionMode();

        final Object other$inspectionMode = other.getInspectionMode();

        if (this$inspectionMode == null ? other$inspectionMode != null : !this$inspectionMode.equals(other$inspectionMode))

            return false;

        final Object this$detectMode = this.getDetectMode();

        final Object other$detectMode = other.getDetectMode();

        if (this$detectMode == null ? other$detectMode != null : !this$detectMode.equals(other$detectMode))

            return false;

        final Object this$avg1Usl = this.getAvg1Usl();

        final Object other$avg1Usl = other.getAvg1Usl();

        // Limits are compared as text, not as numbers, so "5" and "5.0" make two configurations
        // unequal.
        if (this$avg1Usl == null ? other$avg1Usl != null : !this$avg1Usl.equals(other$avg1Usl)) return false;

        final Object this$avg1Lsl = this.getAvg1Lsl();

        final Object other$avg1Lsl = other.getAvg1Lsl();

        if (this$avg1Lsl == null ? other$avg1Lsl != null : !this$avg1Lsl.equals(other$avg1Lsl)) return false;

        final Object this$standard1 = this.getStandard1();

        final Object other$standard1 = other.getStandard1();

        if (this$standard1 == null ? other$standard1 != null : !this$standard1.equals(other$standard1))

            return false;

        final Object this$avg1Ck = this.getAvg1Ck();

        final Object other$avg1Ck = other.getAvg1Ck();

        // Integer value comparison; null on both sides counts as a match.
        if (this$avg1Ck == null ? other$avg1Ck != null : !this$avg1Ck.equals(other$avg1Ck)) return false;

        final Object this$avg1CkShow = this.getAvg1CkShow();

        final Object other$avg1CkShow = other.getAvg1CkShow();

        if (this$avg1CkShow == null ? other$avg1CkShow != null : !this$avg1CkShow.equals(other$avg1CkShow))

            return false;

        final Object this$ovality1Usl = this.getOvality1Usl();

        final Object other$ovality1Usl = other.getOvality1Usl();

        if (this$ovality1Usl == null ? other$ovality1Usl != null : !this$ovality1Usl.equals(other$ovality1Usl))

            return false;

        final Object this$ovality1Lsl = this.getOvality1Lsl();

        final Object other$ovality1Lsl = other.getOvality1Lsl();

        if (this$ovality1Lsl == null ? other$ovality1Lsl != null : !this$ovality1Lsl.equals(other$ovality1Lsl))

            return false;

        final Object this$ovality1Ck = this.getOvality1Ck();

        final Object other$ovality1Ck = other.getOvality1Ck();

        if (this$ovality1Ck == null ? other$ovality1Ck != null : !this$ovality1Ck.equals(other$ovality1Ck))

            return false;

        final Object this$ovality1CkShow = this.getOvality1CkShow();

        final Object other$ovality1CkShow = other.getOvality1CkShow();

        if (this$ovality1CkShow == null ? other$ovality1CkShow != null : !this$ovality1CkShow.equals(other$ovality1CkShow))

            return false;

        final Object this$taperUsl = this.getTaperUsl();

        final Object other$taperUsl = other.getTaperUsl();

        if (this$taperUsl == null ? other$taperUsl != null : !this$taperUsl.equals(other$taperUsl)) return false;

        final Object this$taperLsl = this.getTaperLsl();

        final Object other$taperLsl = other.getTaperLsl();

        if (this$taperLsl == null ? other$taperLsl != null : !this$taperLsl.equals(other$taperLsl)) return false;

        final Object this$taperCk = this.getTaperCk();

        final Object other$taperCk = other.getTaperCk();

        if (this$taperCk == null ? other$taperCk != null : !this$taperCk.equals(other$taperCk)) return false;

        final Object this$taperCkShow = this.getTaperCkShow();

        final Object other$taperCkShow = other.getTaperCkShow();

        if (this$taperCkShow == null ? other$taperCkShow != null : !this$taperCkShow.equals(other$taperCkShow))

            return false;

        final Object this$avg2Usl = this.getAvg2Usl();

        final Object other$avg2Usl = other.getAvg2Usl();

        if (this$avg2Usl == null ? other$avg2Usl != null : !this$avg2Usl.equals(other$avg2Usl)) return false;

        final Object this$avg2Lsl = this.getAvg2Lsl();

        final Object other$avg2Lsl = other.getAvg2Lsl();

        if (this$avg2Lsl == null ? other$avg2Lsl != null : !this$avg2Lsl.equals(other$avg2Lsl)) return false;

        final Object this$standard2 = this.getStandard2();

        final Object other$standard2 = other.getStandard2();

        if (this$standard2 == null ? other$standard2 != null : !this$standard2.equals(other$standard2))

            return false;

        final Object this$avg2Ck = this.getAvg2Ck();

        final Object other$avg2Ck = other.getAvg2Ck();

        if (this$avg2Ck == null ? other$avg2Ck != null : !this$avg2Ck.equals(other$avg2Ck)) return false;

        final Object this$avg2CkShow = this.getAvg2CkShow();

        final Object other$avg2CkShow = other.getAvg2CkShow();

        if (this$avg2CkShow == null ? other$avg2CkShow != null : !this$avg2CkShow.equals(other$avg2CkShow))

            return false;

        final Object this$ovality2Usl = this.getOvality2Usl();

        final Object other$ovality2Usl = other.getOvality2Usl();

        if (this$ovality2Usl == null ? other$ovality2Usl != null : !this$ovality2Usl.equals(other$ovality2Usl))

            return false;

        final Object this$ovality2Lsl = this.getOvality2Lsl();

        final Object other$ovality2Lsl = other.getOvality2Lsl();

        if (this$ovality2Lsl == null ? other$ovality2Lsl != null : !this$ovality2Lsl.equals(other$ovality2Lsl))

            return false;

        final Object this$ovality2Ck = this.getOvality2Ck();

        final Object other$ovality2Ck = other.getOvality2Ck();

        if (this$ovality2Ck == null ? other$ovality2Ck != null : !this$ovality2Ck.equals(other$ovality2Ck))

            return false;

        final Object this$ovality2CkShow = this.getOvality2CkShow();

        final Object other$ovality2CkShow = other.getOvality2CkShow();

        if (this$ovality2CkShow == null ? other$ovality2CkShow != null : !this$ovality2CkShow.equals(other$ovality2CkShow))

            return false;

        final Object this$productId = this.getProductId();

        final Object other$productId = other.getProductId();

        if (this$productId == null ? other$productId != null : !this$productId.equals(other$productId))

            return false;

        final Object this$deviceId = this.getDeviceId();

        final Object other$deviceId = other.getDeviceId();

        if (this$deviceId == null ? other$deviceId != null : !this$deviceId.equals(other$deviceId))

            return false;

        final Object this$deviceOrderId = this.getDeviceOrderId();

        final Object other$deviceOrderId = other.getDeviceOrderId();

        if (this$deviceOrderId == null ? other$deviceOrderId != null : !this$deviceOrderId.equals(other$deviceOrderId))

            return false;

        final Object this$processingParametersId = this.getProcessingParametersId();

        final Object other$processingParametersId = other.getProcessingParametersId();

        if (this$processingParametersId == null ? other$processingParametersId != null : !this$processingParametersId.equals(other$processingParametersId))

            return false;

        final Object this$beltlineId = this.getBeltlineId();

        final Object other$beltlineId = other.getBeltlineId();

        if (this$beltlineId == null ? other$beltlineId != null : !this$beltlineId.equals(other$beltlineId))

            return false;

        final Object this$companyDeviceId = this.getCompanyDeviceId();

        final Object other$companyDeviceId = other.getCompanyDeviceId();

        if (this$companyDeviceId == null ? other$companyDeviceId != null : !this$companyDeviceId.equals(other$companyDeviceId))

            return false;

        final Object this$projectName = this.getProjectName();

        final Object other$projectName = other.getProjectName();

        if (this$projectName == null ? other$projectName != null : !this$projectName.equals(other$projectName))

            return false;

        final Object this$deviceOrderIdShow = this.getDeviceOrderIdShow();

        final Object other$deviceOrderIdShow = other.getDeviceOrderIdShow();

        if (this$deviceOrderIdShow == null ? other$deviceOrderIdShow != null : !this$deviceOrderIdShow.equals(other$deviceOrderIdShow))

            return false;

        final Object this$productName = this.getProductName();

        final Object other$productName = other.getProductName();

        if (this$productName == null ? other$productName != null : !this$productName.equals(other$productName))

            return false;

        final Object this$productCode = this.getProductCode();

        final Object other$productCode = other.getProductCode();

        if (this$productCode == null ? other$productCode != null : !this$productCode.equals(other$productCode))

            return false;

        final Object this$inspectionModeShow = this.getInspectionModeShow();

        final Object other$inspectionModeShow = other.getInspectionModeShow();

        if (this$inspectionModeShow == null ? other$inspectionModeShow != null : !this$inspectionModeShow.equals(other$inspectionModeShow))

            return false;

        final Object this$detectModeShow = this.getDetectModeShow();

        final Object other$detectModeShow = other.getDetectModeShow();

        if (this$detectModeShow == null ? other$detectModeShow != null : !this$detectModeShow.equals(other$detectModeShow))

            return false;

        final Object this$spcDeviceVo = this.getSpcDeviceVo();

        final Object other$spcDeviceVo = other.getSpcDeviceVo();

        // Delegates to SpcDeviceVo.equals. If that type does not override equals, this falls back
        // to reference identity, and two copies with the same contents would differ here.
        if (this$spcDeviceVo == null ? other$spcDeviceVo != null : !this$spcDeviceVo.equals(other$spcDeviceVo))

            return false;

        final Object this$deviceName = this.getDeviceName();

        final Object other$deviceName = other.getDeviceName();

        // Deprecated fields are compared exactly like active ones.
        if (this$deviceName == null ? other$deviceName != null : !this$deviceName.equals(other$deviceName))

            return false;

        final Object this$deviceNum = this.getDeviceNum();

        final Object other$deviceNum = other.getDeviceNum();

        if (this$deviceNum == null ? other$deviceNum != null : !this$deviceNum.equals(other$deviceNum))

            return false;

        final Object this$deviceCode = this.getDeviceCode();

        final Object other$deviceCode = other.getDeviceCode();

        if (this$deviceCode == null ? other$deviceCode != null : !this$deviceCode.equals(other$deviceCode))

            return false;

        final Object this$departmentId = this.getDepartmentId();

        final Object other$departmentId = other.getDepartmentId();

        if (this$departmentId == null ? other$departmentId != null : !this$departmentId.equals(other$departmentId))

            return false;

        final Object this$unitShow = this.getUnitShow();

        final Object other$unitShow = other.getUnitShow();

        if (this$unitShow == null ? other$unitShow != null : !this$unitShow.equals(other$unitShow))

            return false;

        final Object this$unitCode = this.getUnitCode();

        final Object other$unitCode = other.getUnitCode();

        if (this$unitCode == null ? other$unitCode != null : !this$unitCode.equals(other$unitCode))

            return false;

        final Object this$departmentName = this.getDepartmentName();

        final Object other$departmentName = other.getDepartmentName();

        if (this$departmentName == null ? other$departmentName != null : !this$departmentName.equals(other$departmentName))

            return false;

        final Object this$deviceOnlineStatus = this.getDeviceOnlineStatus();

        final Object other$deviceOnlineStatus = other.getDeviceOnlineStatus();

        if (this$deviceOnlineStatus == null ? other$deviceOnlineStatus != null : !this$deviceOnlineStatus.equals(other$deviceOnlineStatus))

            return false;

        final Object this$deviceOnlineStatusShow = this.getDeviceOnlineStatusShow();

        final Object other$deviceOnlineStatusShow = other.getDeviceOnlineStatusShow();

        if (this$deviceOnlineStatusShow == null ? other$deviceOnlineStatusShow != null : !this$deviceOnlineStatusShow.equals(other$deviceOnlineStatusShow))

            return false;

        final Object this$deviceEntity = this.getDeviceEntity();

        final Object other$deviceEntity = other.getDeviceEntity();

        // Uses DeviceEntity.equals, which has the same reference-or-content caveat as spcDeviceVo
        // above.
        if (this$deviceEntity == null ? other$deviceEntity != null : !this$deviceEntity.equals(other$deviceEntity))

            return false;

        final Object this$beltlineEntity = this.getBeltlineEntity();

        final Object other$beltlineEntity = other.getBeltlineEntity();

        if (this$beltlineEntity == null ? other$beltlineEntity != null : !this$beltlineEntity.equals(other$beltlineEntity))

            return false;

        final Object this$avg1UslLsl = this.getAvg1UslLsl();

        final Object other$avg1UslLsl = other.getAvg1UslLsl();

        // Combined text fields are compared in their own right, independent of the separate
        // limits.
        if (this$avg1UslLsl == null ? other$avg1UslLsl != null : !this$avg1UslLsl.equals(other$avg1UslLsl))

            return false;

        final Object this$avg2UslLsl = this.getAvg2UslLsl();

        final Object other$avg2UslLsl = other.getAvg2UslLsl();

        if (this$avg2UslLsl == null ? other$avg2UslLsl != null : !this$avg2UslLsl.equals(other$avg2UslLsl))

            return false;

        final Object this$ovality1UslLsl = this.getOvality1UslLsl();

        final Object other$ovality1UslLsl = other.getOvality1UslLsl();

        if (this$ovality1UslLsl == null ? other$ovality1UslLsl != null : !this$ovality1UslLsl.equals(other$ovality1UslLsl))

            return false;

        final Object this$ovality2UslLsl = this.getOvality2UslLsl();

        final Object other$ovality2UslLsl = other.getOvality2UslLsl();

        if (this$ovality2UslLsl == null ? other$ovality2UslLsl != null : !this$ovality2UslLsl.equals(other$ovality2UslLsl))

            return false;

        final Object this$taperUslLsl = this.getTaperUslLsl();

        final Object other$taperUslLsl = other.getTaperUslLsl();

        if (this$taperUslLsl == null ? other$taperUslLsl != null : !this$taperUslLsl.equals(other$taperUslLsl))

            return false;

        final Object this$avgUslLsl = this.getAvgUslLsl();

        final Object other$avgUslLsl = other.getAvgUslLsl();

        if (this$avgUslLsl == null ? other$avgUslLsl != null : !this$avgUslLsl.equals(other$avgUslLsl))

            return false;

        final Object this$reportAvgUslLsl = this.getReportAvgUslLsl();

        final Object other$reportAvgUslLsl = other.getReportAvgUslLsl();

        // Report copies must match too, so two objects with the same limits but different report
        // text are unequal.
        if (this$reportAvgUslLsl == null ? other$reportAvgUslLsl != null : !this$reportAvgUslLsl.equals(other$reportAvgUslLsl))

            return false;

        final Object this$reportAvgCkShow = this.getReportAvgCkShow();

        final Object other$reportAvgCkShow = other.getReportAvgCkShow();

        if (this$reportAvgCkShow == null ? other$reportAvgCkShow != null : !this$reportAvgCkShow.equals(other$reportAvgCkShow))

            return false;

        final Object this$reportStandardShow = this.getReportStandardShow();

        final Object other$reportStandardShow = other.getReportStandardShow();

        if (this$reportStandardShow == null ? other$reportStandardShow != null : !this$reportStandardShow.equals(other$reportStandardShow))

            return false;

        final Object this$reportOvalityCkShow = this.getReportOvalityCkShow();

        final Object other$reportOvalityCkShow = other.getReportOvalityCkShow();

        if (this$reportOvalityCkShow == null ? other$reportOvalityCkShow != null : !this$reportOvalityCkShow.equals(other$reportOvalityCkShow))

            return false;

        final Object this$reportOvality1Usl = this.getReportOvality1Usl();

        final Object other$reportOvality1Usl = other.getReportOvality1Usl();

        if (this$reportOvality1Usl == null ? other$reportOvality1Usl != null : !this$reportOvality1Usl.equals(other$reportOvality1Usl))

            return false;

        final Object this$reportTaperUslLsl = this.getReportTaperUslLsl();

        final Object other$reportTaperUslLsl = other.getReportTaperUslLsl();

        if (this$reportTaperUslLsl == null ? other$reportTaperUslLsl != null : !this$reportTaperUslLsl.equals(other$reportTaperUslLsl))

            return false;

        final Object this$productNameAndCode = this.getProductNameAndCode();

        final Object other$productNameAndCode = other.getProductNameAndCode();

        if (this$productNameAndCode == null ? other$productNameAndCode != null : !this$productNameAndCode.equals(other$productNameAndCode))

            return false;

        final Object this$abAutomaticClearTime = this.getAbAutomaticClearTime();

        final Object other$abAutomaticClearTime = other.getAbAutomaticClearTime();

        // Integer comparison by value; null on both sides matches.
        if (this$abAutomaticClearTime == null ? other$abAutomaticClearTime != null : !this$abAutomaticClearTime.equals(other$abAutomaticClearTime))

            return false;

        final Object this$meanUsl = this.getMeanUsl();
        final Object other$meanUsl = other.getMeanUsl();
        // Mean fields come last; these statements are packed without blank lines but follow the
        // same null-safe rule.
        if (this$meanUsl == null ? other$meanUsl != null : !this$meanUsl.equals(other$meanUsl))

            return false;

        final Object this$meanLsl = this.getMeanLsl();
        final Object other$meanLsl = other.getMeanLsl();
        if (this$meanLsl == null ? other$meanLsl != null : !this$meanLsl.equals(other$meanLsl)) return false;

        final Object this$meanCk = this.getMeanCk();
        final Object other$meanCk = other.getMeanCk();
        if (this$meanCk == null ? other$meanCk != null : !this$meanCk.equals(other$meanCk)) return false;

        final Object this$meanCkShow = this.getMeanCkShow();
        final Object other$meanCkShow = other.getMeanCkShow();
        if (this$meanCkShow == null ? other$meanCkShow != null : !this$meanCkShow.equals(other$meanCkShow)) return false;
        final Object this$standardMean = this.getStandardMean();
        final Object other$standardMean = other.getStandardMean();
        // This is the last check. A field added to the class needs its own block before the final
        // return and a matching step in hashCode.
        if (this$standardMean == null ? other$standardMean != null : !this$standardMean.equals(other$standardMean))

            return false;

        // Reached only when every field compared above has matched.
        return true;

    }

    /**
     * Folds each field into an int as result*59 plus the field's hash, using 43 for null, in the
     * same order as equals, so objects that equals accepts produce the same number. Example with
     * id 7 and all other fields null: 1*59+7=66, then 66*59+43=3937 for deleteFlag, then
     * 3937*59+43=232326 for companyId, and so on.
     */
    @Override

    public int hashCode() {

        // Multiplying by 59 before each addition makes the result depend on field order, so moving
        // a value from one field to another usually changes the hash.
        final int PRIME = 59;

        // Starting from 1 rather than 0 means even the first field's contribution is multiplied
        // in.
        int result = 1;

        final Object $id = this.getId();

        // Long.hashCode folds the two 32-bit halves of the value, so a small non-negative id such
        // as 7 hashes to itself. int arithmetic overflows silently and wraps, which is harmless
        // for a hash.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());

        final Object $deleteFlag = this.getDeleteFlag();

        // Integer.hashCode is the value itself, so a flag of 0 adds nothing after the
        // multiplication.
        result = result * PRIME + ($deleteFlag == null ? 43 : $deleteFlag.hashCode());

        final Object $companyId = this.getCompanyId();

        result = result * PRIME + ($companyId == null ? 43 : $companyId.hashCode());

        final Object $toleranceMul = this.getToleranceMul();

        // String.hashCode depends on every character, so "0.5" and "0.50" hash differently,
        // matching equals.
        result = result * PRIME + ($toleranceMul == null ? 43 : $toleranceMul.hashCode());

        final Object $samplesNum = this.getSamplesNum();

        result = result * PRIME + ($samplesNum == null ? 43 : $samplesNum.hashCode());

        final Object $timesDelay = this.getTimesDelay();

        result = result * PRIME + ($timesDelay == null ? 43 : $timesDelay.hashCode());

        final Object $groupValue = this.getGroupValue();

        result = result * PRIME + ($groupValue == null ? 43 : $groupValue.hashCode());

        final Object $temperatureOffSet = this.getTemperatureOffSet();

        result = result * PRIME + ($temperatureOffSet == null ? 43 : $temperatureOffSet.hashCode());

        final Object $inspectionMode = this.getInspectionMode();

        result = result * PRIME + ($inspectionMode == null ? 43 : $inspectionMode.hashCode());

        final Object $detectMode = this.getDetectMode();

        result = result * PRIME + ($detectMode == null ? 43 : $detectMode.hashCode());

        final Object $avg1Usl = this.getAvg1Usl();

        result = result * PRIME + ($avg1Usl == null ? 43 : $avg1Usl.hashCode());

        final Object $avg1Lsl = this.getAvg1Lsl();

        result = result * PRIME + ($avg1Lsl == null ? 43 : $avg1Lsl.hashCode());

        final Object $standard1 = this.getStandard1();

        result = result * PRIME + ($standard1 == null ? 43 : $standard1.hashCode());

        final Object $avg1Ck = this.getAvg1Ck();

        result = result * PRIME + ($avg1Ck == null ? 43 : $avg1Ck.hashCode());

        final Object $avg1CkShow = this.getAvg1CkShow();

        result = result * PRIME + ($avg1CkShow == null ? 43 : $avg1CkShow.hashCode());

        final Object $ovality1Usl = this.getOvality1Usl();

        result = result * PRIME + ($ovality1Usl == null ? 43 : $ovality1Usl.hashCode());

        final Object $ovality1Lsl = this.getOvality1Lsl();

        result = result * PRIME + ($ovality1Lsl == null ? 43 : $ovality1Lsl.hashCode());

        final Object $ovality1Ck = this.getOvality1Ck();

        result = result * PRIME + ($ovality1Ck == null ? 43 : $ovality1Ck.hashCode());

        final Object $ovality1CkShow = this.getOvality1CkShow();

        result = result * PRIME + ($ovality1CkShow == null ? 43 : $ovality1CkShow.hashCode());

        final Object $taperUsl = this.getTaperUsl();

        result = result * PRIME + ($taperUsl == null ? 43 : $taperUsl.hashCode());

        final Object $taperLsl = this.getTaperLsl();

        result = result * PRIME + ($taperLsl == null ? 43 : $taperLsl.hashCode());

        final Object $taperCk = this.getTaperCk();

        result = result * PRIME + ($taperCk == null ? 43 : $taperCk.hashCode());

        final Object $taperCkShow = this.getTaperCkShow();

        result = result * PRIME + ($taperCkShow == null ? 43 : $taperCkShow.hashCode());

        final Object $avg2Usl = this.getAvg2Usl();

        result = result * PRIME + ($avg2Usl == null ? 43 : $avg2Usl.hashCode());

        final Object $avg2Lsl = this.getAvg2Lsl();

        result = result * PRIME + ($avg2Lsl == null ? 43 : $avg2Lsl.hashCode());

        final Object $standard2 = this.getStandard2();

        result = result * PRIME + ($standard2 == null ? 43 : $standard2.hashCode());

        final Object $avg2Ck = this.getAvg2Ck();

        result = result * PRIME + ($avg2Ck == null ? 43 : $avg2Ck.hashCode());

        final Object $avg2CkShow = this.getAvg2CkShow();

        result = result * PRIME + ($avg2CkShow == null ? 43 : $avg2CkShow.hashCode());

        final Object $ovality2Usl = this.getOvality2Usl();

        result = result * PRIME + ($ovality2Usl == null ? 43 : $ovality2Usl.hashCode());

        final Object $ovality2Lsl = this.getOvality2Lsl();

        result = result * PRIME + ($ovality2Lsl == null ? 43 : $ovality2Lsl.hashCode());

        final Object $ovality2Ck = this.getOvality2Ck();

        result = result * PRIME + ($ovality2Ck == null ? 43 : $ovality2Ck.hashCode());

        final Object $ovality2CkShow = this.getOvality2CkShow();

        result = result * PRIME + ($ovality2CkShow == null ? 43 : $ovality2CkShow.hashCode());

        final Object $productId = this.getProductId();

        result = result * PRIME + ($productId == null ? 43 : $productId.hashCode());

        final Object $deviceId = this.getDeviceId();

        result = result * PRIME + ($deviceId == null ? 43 : $deviceId.hashCode());

        final Object $deviceOrderId = this.getDeviceOrderId();

        result = result * PRIME + ($deviceOrderId == null ? 43 : $deviceOrderId.hashCode());

        final Object $processingParametersId = this.getProcessingParametersId();

        result = result * PRIME + ($processingParametersId == null ? 43 : $processingParametersId.hashCode());

        final Object $beltlineId = this.getBeltlineId();

        result = result * PRIME + ($beltlineId == null ? 43 : $beltlineId.hashCode());

        final Object $companyDeviceId = this.getCompanyDeviceId();

        result = result * PRIME + ($companyDeviceId == null ? 43 : $companyDeviceId.hashCode());

        final Object $projectName = this.getProjectName();

        result = result * PRIME + ($projectName == null ? 43 : $projectName.hashCode());

        final Object $deviceOrderIdShow = this.getDeviceOrderIdShow();

        result = result * PRIME + ($deviceOrderIdShow == null ? 43 : $deviceOrderIdShow.hashCode());

        final Object $productName = this.getProductName();

        result = result * PRIME + ($productName == null ? 43 : $productName.hashCode());

        final Object $productCode = this.getProductCode();

        result = result * PRIME + ($productCode == null ? 43 : $productCode.hashCode());

        final Object $inspectionModeShow = this.getInspectionModeShow();

        result = result * PRIME + ($inspectionModeShow == null ? 43 : $inspectionModeShow.hashCode());

        final Object $detectModeShow = this.getDetectModeShow();

        result = result * PRIME + ($detectModeShow == null ? 43 : $detectModeShow.hashCode());

        final Object $spcDeviceVo = this.getSpcDeviceVo();

        // Calls the nested object's hashCode, so this result changes if that object changes after
        // this one has been placed in a hash-based collection.
        result = result * PRIME + ($spcDeviceVo == null ? 43 : $spcDeviceVo.hashCode());

        final Object $deviceName = this.getDeviceName();

        // Deprecated fields still feed the hash, matching equals.
        result = result * PRIME + ($deviceName == null ? 43 : $deviceName.hashCode());

        final Object $deviceNum = this.getDeviceNum();

        result = result * PRIME + ($deviceNum == null ? 43 : $deviceNum.hashCode());

        final Object $deviceCode = this.getDeviceCode();

        result = result * PRIME + ($deviceCode == null ? 43 : $deviceCode.hashCode());

        final Object $departmentId = this.getDepartmentId();

        result = result * PRIME + ($departmentId == null ? 43 : $departmentId.hashCode());

        final Object $unitShow = this.getUnitShow();

        result = result * PRIME + ($unitShow == null ? 43 : $unitShow.hashCode());

        final Object $unitCode = this.getUnitCode();

        result = result * PRIME + ($unitCode == null ? 43 : $unitCode.hashCode());

        final Object $departmentName = this.getDepartmentName();

        result = result * PRIME + ($departmentName == null ? 43 : $departmentName.hashCode());

        final Object $deviceOnlineStatus = this.getDeviceOnlineStatus();

        result = result * PRIME + ($deviceOnlineStatus == null ? 43 : $deviceOnlineStatus.hashCode());

        final Object $deviceOnlineStatusShow = this.getDeviceOnlineStatusShow();

        result = result * PRIME + ($deviceOnlineStatusShow == null ? 43 : $deviceOnlineStatusShow.hashCode());

        final Object $deviceEntity = this.getDeviceEntity();

        // Uses the entity's own hashCode; it must agree with that type's equals for this method to
        // stay consistent.
        result = result * PRIME + ($deviceEntity == null ? 43 : $deviceEntity.hashCode());

        final Object $beltlineEntity = this.getBeltlineEntity();

        result = result * PRIME + ($beltlineEntity == null ? 43 : $beltlineEntity.hashCode());

        final Object $avg1UslLsl = this.getAvg1UslLsl();

        result = result * PRIME + ($avg1UslLsl == null ? 43 : $avg1UslLsl.hashCode());

        final Object $avg2UslLsl = this.getAvg2UslLsl();

        result = result * PRIME + ($avg2UslLsl == null ? 43 : $avg2UslLsl.hashCode());

        final Object $ovality1UslLsl = this.getOvality1UslLsl();

        result = result * PRIME + ($ovality1UslLsl == null ? 43 : $ovality1UslLsl.hashCode());

        final Object $ovality2UslLsl = this.getOvality2UslLsl();

        result = result * PRIME + ($ovality2UslLsl == null ? 43 : $ovality2UslLsl.hashCode());

        final Object $taperUslLsl = this.getTaperUslLsl();

        result = result * PRIME + ($taperUslLsl == null ? 43 : $taperUslLsl.hashCode());

        final Object $avgUslLsl = this.getAvgUslLsl();

        result = result * PRIME + ($avgUslLsl == null ? 43 : $avgUslLsl.hashCode());

        final Object $reportAvgUslLsl = this.getReportAvgUslLsl();

        result = result * PRIME + ($reportAvgUslLsl == null ? 43 : $reportAvgUslLsl.hashCode());

        final Object $reportAvgCkShow = this.getReportAvgCkShow();

        result = result * PRIME + ($reportAvgCkShow == null ? 43 : $reportAvgCkShow.hashCode());

        final Object $reportStandardShow = this.getReportStandardShow();

        result = result * PRIME + ($reportStandardShow == null ? 43 : $reportStandardShow.hashCode());

        final Object $reportOvalityCkShow = this.getReportOvalityCkShow();

        result = result * PRIME + ($reportOvalityCkShow == null ? 43 : $reportOvalityCkShow.hashCode());

        final Object $reportOvality1Usl = this.getReportOvality1Usl();

        result = result * PRIME + ($reportOvality1Usl == null ? 43 : $reportOvality1Usl.hashCode());

        final Object $reportTaperUslLsl = this.getReportTaperUslLsl();

        result = result * PRIME + ($reportTaperUslLsl == null ? 43 : $reportTaperUslLsl.hashCode());

        final Object $productNameAndCode = this.getProductNameAndCode();

        result = result * PRIME + ($productNameAndCode == null ? 43 : $productNameAndCode.hashCode());

        final Object $abAutomaticClearTime = this.getAbAutomaticClearTime();

        result = result * PRIME + ($abAutomaticClearTime == null ? 43 : $abAutomaticClearTime.hashCode());

        final Object $meanUsl = this.getMeanUsl();
        // The mean group is hashed last, in the same order equals checks it.
        result = result * PRIME + ($meanUsl == null ? 43 : $meanUsl.hashCode());

        final Object $meanLsl = this.getMeanLsl();
        result = result * PRIME + ($meanLsl == null ? 43 : $meanLsl.hashCode());

        final Object $meanCk = this.getMeanCk();
        result = result * PRIME + ($meanCk == null ? 43 : $meanCk.hashCode());

        final Object $meanCkShow = this.getMeanCkShow();
        result = result * PRIME + ($meanCkShow == null ? 43 : $meanCkShow.hashCode());

        final Object $standardMean = this.getStandardMean();
        // A new field must be added here in the same position it takes in equals.
        result = result * PRIME + ($standardMean == null ? 43 : $standardMean.hashCode());

        // Equal objects return equal numbers; unequal objects may still collide.
        return result;

    }

    /**
     * Plain field read. equals, hashCode and toString all go through these getters, so overriding
     * one in a subclass changes how instances compare and print.
     */
    public Long getId() {

        return this.id;

    }

    /**
     * Returns null when never set, not 0.
     */
    public Integer getDeleteFlag() {

        return this.deleteFlag;

    }

    public Long getCompanyId() {

        return this.companyId;

    }

    /**
     * Raw text as stored; callers parse it before use.
     */
    public String getToleranceMul() {

        return this.toleranceMul;

    }

    public String getSamplesNum() {

        return this.samplesNum;

    }

    public String getTimesDelay() {

        return this.timesDelay;

    }

    /**
     * Already numeric, unlike most of the configuration values here.
     */
    public Integer getGroupValue() {

        return this.groupValue;

    }

    /**
     * Spelled with a capital S, matching the setter.
     */
    public String getTemperatureOffSet() {

        return this.temperatureOffSet;

    }

    public String getInspectionMode() {

        return this.inspectionMode;

    }

    public String getDetectMode() {

        return this.detectMode;

    }

    /**
     * Text as stored; parse it before any numeric comparison.
     */
    public String getAvg1Usl() {

        return this.avg1Usl;

    }

    public String getAvg1Lsl() {

        return this.avg1Lsl;

    }

    public String getStandard1() {

        return this.standard1;

    }

    /**
     * Boxed Integer; auto-unboxing a null result into an int throws NullPointerException.
     */
    public Integer getAvg1Ck() {

        return this.avg1Ck;

    }

    public String getAvg1CkShow() {

        return this.avg1CkShow;

    }

    public String getOvality1Usl() {

        return this.ovality1Usl;

    }

    public String getOvality1Lsl() {

        return this.ovality1Lsl;

    }

    public Integer getOvality1Ck() {

        return this.ovality1Ck;

    }

    public String getOvality1CkShow() {

        return this.ovality1CkShow;

    }

    public String getTaperUsl() {

        return this.taperUsl;

    }

    public String getTaperLsl() {

        return this.taperLsl;

    }

    public Integer getTaperCk() {

        return this.taperCk;

    }

    public String getTaperCkShow() {

        return this.taperCkShow;

    }

    /**
     * Second-bore upper limit as text; null until set.
     */
    public String getAvg2Usl() {

        return this.avg2Usl;

    }

    public String getAvg2Lsl() {

        return this.avg2Lsl;

    }

    public String getStandard2() {

        return this.standard2;

    }

    public Integer getAvg2Ck() {

        return this.avg2Ck;

    }

    public String getAvg2CkShow() {

        return this.avg2CkShow;

    }

    public String getOvality2Usl() {

        return this.ovality2Usl;

    }

    public String getOvality2Lsl() {

        return this.ovality2Lsl;

    }

    public Integer getOvality2Ck() {

        return this.ovality2Ck;

    }

    public String getOvality2CkShow() {

        return this.ovality2CkShow;
    }

    /**
     * Boxed key; unboxing a null result into a long throws NullPointerException.
     */
    public Long getProductId() {

        return this.productId;

    }

    public Long getDeviceId() {

        return this.deviceId;

    }

    public Long getDeviceOrderId() {

        return this.deviceOrderId;

    }

    public Long getProcessingParametersId() {

        return this.processingParametersId;

    }

    public Long getBeltlineId() {

        return this.beltlineId;

    }

    public Long getCompanyDeviceId() {

        return this.companyDeviceId;

    }

    public String getProjectName() {

        return this.projectName;

    }

    public String getDeviceOrderIdShow() {

        return this.deviceOrderIdShow;

    }

    public String getProductName() {

        return this.productName;

    }

    public String getProductCode() {

        return this.productCode;

    }

    public String getInspectionModeShow() {

        return this.inspectionModeShow;

    }

    public String getDetectModeShow() {

        return this.detectModeShow;

    }

    /**
     * Returns the shared reference itself, so changes made through it alter this object's equality
     * and hash.
     */
    public SpcDeviceVo getSpcDeviceVo() {

        return this.spcDeviceVo;

    }

    /**
     * Deprecated getter that still returns whatever was stored; equals and toString call it too.
     */
    @Deprecated
    public String getDeviceName() {

        return this.deviceName;

    }

    @Deprecated
    public String getDeviceNum() {

        return this.deviceNum;

    }

    @Deprecated
    public String getDeviceCode() {

        return this.deviceCode;

    }

    @Deprecated
    public Long getDepartmentId() {

        return this.departmentId;

    }

    @Deprecated
    public String getUnitShow() {

        return this.unitShow;

    }

    @Deprecated
    public String getUnitCode() {

        return this.unitCode;

    }

    @Deprecated
    public String getDepartmentName() {

        return this.departmentName;

    }

    /**
     * Boxed status; null when never set.
     */
    @Deprecated
    public Integer getDeviceOnlineStatus() {

        return this.deviceOnlineStatus;

    }

    @Deprecated
    public String getDeviceOnlineStatusShow() {

        return this.deviceOnlineStatusShow;

    }

    /**
     * Returns the stored reference, not a copy.
     */
    public DeviceEntity getDeviceEntity() {

        return this.deviceEntity;

    }

    public BeltlineEntity getBeltlineEntity() {

        return this.beltlineEntity;

    }

    /**
     * Null unless setAvgUslLsl was called.
     */
    public String getAvgUslLsl() {

        return this.avgUslLsl;

    }

    /**
     * Boxed Integer; unboxing a null value into an int throws NullPointerException.
     */
    public Integer getAbAutomaticClearTime() {

        return this.abAutomaticClearTime;

    }

    /**
     * Reads the field without this., which behaves the same as the other getters.
     */
    public String getMeanUsl() {

        return meanUsl;

    }

    public String getMeanLsl() {

        return meanLsl;

    }

    /**
     * Boxed index for the mean group; it may be null.
     */
    public Integer getMeanCk() {

        return meanCk;

    }

    public String getMeanCkShow() {

        return meanCkShow;

    }

    public String getStandardMean() {

        return standardMean;
    }

}

/*
 * Builds and submits the form for putting finished goods into stock. initView reads whichever
 * known object came in the Intent and copies it into an InboundOrderEntity. It also clears the
 * edit flags of fields that object already fixes and sets preset strings. initList turns that
 * state into a fixed, positionally indexed list of TemplateInfBean entries whose click handlers
 * fill, clear, show or lock one another by index, and TempInfAdapter renders the list into the
 * layout. The toolbar's finish item calls add, which uses the same Intent extras to pick one of
 * three endpoints, posts the adapter's field map as JSON and closes the screen when the reply code
 * is 0.
 */
package com.obrodor.ui.goods;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.TimeEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.ExistProductOfOrder;
import com.obrodor.JavaBean.InboundOrderEntity;
import com.obrodor.JavaBean.InboundOrderPreEntity;
import com.obrodor.JavaBean.OrderEntity;
import com.obrodor.JavaBean.PkgVo;
import com.obrodor.JavaBean.ProductEntity;
import com.obrodor.JavaBean.ProductLocationOrderInfoEntity;
import com.obrodor.JavaBean.ProductViewDto;
import com.obrodor.JavaBean.ProductingLibDto;
import com.obrodor.JavaBean.StorageLocationInfoEntity;
import com.obrodor.R;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.templateActivity.controler.TempView;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.callback.http.AddCallback;
import com.obrodor.widget.treeview.TreeNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 功能：成品入库的填写；入成品库完成提交的界面
 */
public class InProductActivity extends ToolBarActivity {


    /**
     * Container the adapter renders the form rows into; it is handed to TempInfAdapter at the end
     * of initList.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Created only at the end of initList and null before that, which is why refresh checks it.
     */
    private TempInfAdapter adapter;

    /**
     * Form entries by fixed position, which every click handler relies on: 0 product, 1 customer,
     * 2 inbound source, 3 packaging record, 4 work-in-progress record, 5 count, 6 inbound type, 7
     * order number, 8 delivery date, 9 location, 10 inbound day, 11 remark. Adding, removing or
     * reordering an entry shifts these indices and breaks the handlers.
     */
    List<TemplateInfBean> list = new ArrayList<>();

    /**
     * Edit flags start true and initView clears those whose values arrived fixed; editProduct,
     * editLocation, editCode, editOtherType, editCustomer and editPkgRecord are passed into the
     * matching entry's constructor in initList.
     */
    boolean editProduct = true;
    boolean editLocation = true;
    boolean editCount = true;
    boolean editType = true;
    boolean edotWork = true;
    boolean editCode = true;
    boolean editOtherType = true;
    boolean editCustomer = true;
    boolean editPkgRecord = true;
    /**
     * Only the InboundOrderPreEntity route sets this true. It feeds both the count entry's
     * constructor and the source handler's setEdit call for source "1", so the count stays
     * editable while a pending entry is reviewed.
     */
    boolean editProductCount = false;

    boolean necessaryOrder = false;

    /**
     * Initial content and result of the count entry; stays null unless a work-in-progress,
     * pending-entry or package object was passed.
     */
    private String productCount = null;
    /**
     * Id of the chosen source record and the result of both record entries; add sends it as
     * productingLibId and singleCheck sends it as id.
     */
    private String productingLibId = null;
    private String reportId = null;
    private String productingLibContent;
    /**
     * The default source is result "2", which shows the packaging record entry; the two
     * work-in-progress routes switch to "在制品库" with result "1".
     */
    private String otherTypeContent = "包装库";
    private String otherTypeResult = "2";

    boolean isCheck = false;
    InboundOrderEntity entity;
    /**
     * Preset values for the inbound-day and remark entries; inDate defaults to today and the
     * review route overwrites both.
     */
    private String inDate, remark;
    private String qrGlobalId;
    private String pkgNum;
    /**
     * True only while initList fires the source handler itself, so that first call sets visibility
     * without clearing prefilled count, type, order and date; initList sets it false right after.
     */
    boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_template_inf);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initToolBar("入库");
        // initView must run before initList, because initList reads entity, the edit flags and the
        // preset strings that initView fills.
        initView();
        initList();
    }

    /**
     * Checks the Intent extras in a fixed order and takes the first one present, so a "product"
     * extra wins over all the others; with none present the form starts from an empty entity and
     * every default.
     */
    private void initView() {
        inDate = TimeUtil.getNowYearMonthDay();
        // The empty product and order entities keep initList's getProductEntity() and
        // getOrderEntity() reads from hitting null on routes that do not replace them.
        entity = new InboundOrderEntity();
        entity.setProductEntity(new ProductEntity());
        entity.setOrderEntity(new OrderEntity());

        if (getIntent().getSerializableExtra("product") != null) {
            ProductViewDto dto = (ProductViewDto) getIntent().getSerializableExtra("product");
            editProduct = false;
            entity.setProductEntity(dto);
        } else if (getIntent().getSerializableExtra("location") != null) {
            TreeNode node = (TreeNode) getIntent().getSerializableExtra("location");
            editLocation = false;
            // The tree node's id is parsed into the Long location id and its value is cast to the
            // location's display name.
            entity.setLocationId(Long.valueOf(node.getId()));
            entity.setLocationName(((String) node.getValue()));
        } else if (getIntent().getSerializableExtra("mExistProductOfOrder") != null) {
            ExistProductOfOrder dto = (ExistProductOfOrder) getIntent().getSerializableExtra("mExistProductOfOrder");
            StorageLocationInfoEntity orEntity = (StorageLocationInfoEntity) getIntent().getSerializableExtra("mStorageLocationInfoEntity");
            qrGlobalId = orEntity.getQrGlobalId();
            ProductViewDto productViewDto = (ProductViewDto) getIntent().getSerializableExtra("ProductViewDto");

            editProduct = false;
            editLocation = false;


            entity.setLocationId(orEntity.getId());
            entity.setLocationName(orEntity.getName());
            entity.setProductEntity(productViewDto);
            entity.setProductCount((long) dto.getOrderProductExistCount());
            // The new OrderEntity carries only the id and order number; when the dto has no order,
            // the empty order set at the start is kept.
            OrderEntity orderEntity = new OrderEntity();

            if (dto.getOrderEntity() != null) {
                orderEntity.setId(dto.getOrderEntity().getId());
                orderEntity.setOrderNum(dto.getOrderNum());
                entity.setOrderEntity(orderEntity);
                entity.setDeliveryTime(dto.getOrderEntity().getDeliveryDate());
                entity.setCustomerName(dto.getOrderEntity().getCustomerInfoEntity().getName());
                entity.setCustomerId(dto.getOrderEntity().getCustomerInfoEntity().getId());
            }

            // Here the type follows the dto's order id string rather than the order entity: a
            // non-empty id gives "11", an empty one "12" and locks work.
            if (StringUtils.isNotEmpty(dto.getOrderId())) {
                entity.setInboundType("11");
                necessaryOrder = true;
                entity.setInboundTypeName("订单入库");
            } else {
                necessaryOrder = false;
                edotWork = false;
                entity.setInboundType("12");
                entity.setInboundTypeName("非订单入库");
            }
        } else if (getIntent().getSerializableExtra("ProductLocationOrderInfoEntity") != null) {
            ProductLocationOrderInfoEntity dto = (ProductLocationOrderInfoEntity) getIntent().getSerializableExtra("ProductLocationOrderInfoEntity");
            editProduct = false;
            editLocation = false;
            qrGlobalId = dto.getQrGlobalId();
            entity.setLocationId(dto.getLocationId());
            entity.setLocationName(dto.getLocationEntity().getName());
            entity.setProductEntity(dto.getProductEntity());
            entity.setProductCount(dto.getAvailableCount());
            // An order counts only when it has an order number; otherwise an empty order is put on
            // both dto and entity, and setOrderType then yields "12".
            if (dto.getOrderEntity() != null && dto.getOrderEntity().getOrderNum() != null) {
                // An exception while copying order details is printed and swallowed, and the
                // fields already set before it are kept.
                try {
                    entity.setOrderEntity(dto.getOrderEntity());
                    entity.setDeliveryTime(dto.getOrderEntity().getDeliveryDate());
                    entity.setCustomerName(dto.getOrderEntity().getCustomerInfoEntity().getName());
                    entity.setCustomerId(dto.getOrderEntity().getCustomerInfoEntity().getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                edotWork = false;
                dto.setOrderEntity(new OrderEntity());
                entity.setOrderEntity(dto.getOrderEntity());
            }
            setOrderType(entity.getOrderEntity());

        } else if (getIntent().getSerializableExtra("InboundOrderEntity") != null) {
            // The passed entity replaces the one built above, so its product and location are used
            // as given; only a missing order is replaced by an empty one so that setOrderType and
            // initList can read it.
            entity = (InboundOrderEntity) getIntent().getSerializableExtra("InboundOrderEntity");
            qrGlobalId = entity.getQrGlobalId();
            if (entity.getOrderEntity() != null) {
                entity.setDeliveryTime(entity.getOrderEntity().getDeliveryDate());
            } else {
                entity.setOrderEntity(new OrderEntity());
            }
            setOrderType(entity.getOrderEntity());

        } else if (getIntent().getSerializableExtra("ProductingLibDto") != null) {
            ProductingLibDto dto = (ProductingLibDto) getIntent().getSerializableExtra("ProductingLibDto");
            qrGlobalId = dto.getQrGlobalId();
            entity.getProductEntity().setId(dto.getProductId());
            entity.getProductEntity().setProductName(dto.getProductName());
            // The work-in-progress record entry shows the record's QR global id, passed through
            // StringUtils.null2无.
            productingLibContent = StringUtils.null2无(dto.getQrGlobalId());
            productingLibId = dto.getId() + "";
            // The record fixes source, customer, product, count and type, so those entries are
            // locked, and the source is forced to "1" so the work-in-progress record entry is
            // shown.
            editCode = false;
            editOtherType = false;
            editCustomer = false;
            otherTypeContent = "在制品库";
            otherTypeResult = "1";
            if (dto.getOrderEntity() != null) {
                entity.setOrderEntity(dto.getOrderEntity());
            } else {
                entity.setOrderEntity(new OrderEntity());
            }

            editProduct = false;
            editCount = false;
            editType = false;
            edotWork = false;
            productCount = dto.getQualifiedCount();
            entity.setCustomerId(dto.getCustomerId());
            entity.setCustomerName(dto.getCustomerName());
            entity.setDeliveryTime(dto.getPlanProvideDate());
            productingLibId = dto.getId() + "";
            reportId = dto.getReportId() + "";
            isCheck = true;

            setOrderType(entity.getOrderEntity());
            // Re-titles the toolbar that onCreate set up.
            initToolBar("入成品库");
        } else if (getIntent().getSerializableExtra("InboundOrderPreEntity") != null) {
            // Review route: values come from the pending entry and are locked, except count,
            // location, date and remark, which stay editable; the count stays editable through
            // editProductCount.
            InboundOrderPreEntity preEntity = (InboundOrderPreEntity) getIntent().getSerializableExtra("InboundOrderPreEntity");
            qrGlobalId = preEntity.getQrGlobalId();
            entity.setProductEntity(preEntity.getProductEntity());
            entity.setLocationName(preEntity.getLocationName());
            entity.setLocationId(preEntity.getLocationId());
            if (preEntity.getOrderEntity() != null) {
                entity.setOrderEntity(preEntity.getOrderEntity());
            } else {
                entity.setOrderEntity(new OrderEntity());
            }
            try {
                entity.setCustomerName(preEntity.getCustomerName());
                entity.setDeliveryTime(preEntity.getDeliveryTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
            editProduct = false;
            editCustomer = false;

            editCount = true;
            editType = false;
            edotWork = false;

            editCode = false;
            editOtherType = false;
            editPkgRecord = false;
            editProductCount = true;
            productCount = preEntity.getProductCount() + "";
            entity.setCustomerId(preEntity.getCustomerId());
            productingLibContent = StringUtils.null2无(preEntity.getQrGlobalId());
            pkgNum = StringUtils.null2无(preEntity.getQrGlobalId());
            productingLibId = preEntity.getId() + "";

            isCheck = true;
            // Date and remark come from the pending entry instead of today and empty.
            inDate = preEntity.getInboundDay();
            remark = preEntity.getComment();
            setOrderType(entity.getOrderEntity());

            otherTypeContent = "在制品库";
            otherTypeResult = "1";

            initToolBar("入成品库审核");
        } else if (getIntent().getSerializableExtra("PkgVo") != null) {
            // Package route: product, order, customer, count and package number come from the
            // package, and every field except location, date and remark is locked.
            PkgVo pkgVo = (PkgVo) getIntent().getSerializableExtra("PkgVo");
            entity.getProductEntity().setId(pkgVo.getProductId());
            entity.getProductEntity().setProductName(pkgVo.getProductEntity().getProductName());

            if (pkgVo.getOrderDto() != null) {
                OrderEntity order = new OrderEntity();
                order.setId(pkgVo.getOrderId());
                order.setOrderNum(pkgVo.getOrderDto().getOrderNum());
                entity.setOrderEntity(order);
            } else {
                entity.setOrderEntity(new OrderEntity());
            }
            editProduct = false;
            editCount = false;
            editType = false;
            edotWork = false;
            editCode = false;
            editOtherType = false;
            editCustomer = false;
            editPkgRecord = false;
            productCount = StringUtils.null2Empty(pkgVo.getPkgCount());
            entity.setCustomerId(pkgVo.getCustomerId());
            if (pkgVo.getCustomerInfoEntity() != null) {
                entity.setCustomerName(pkgVo.getCustomerInfoEntity().getName());
            }
            if (pkgVo.getOrderDto() != null) {
                entity.setDeliveryTime(pkgVo.getOrderDto().getDeliveryDate());
            }
            pkgNum = pkgVo.getPkgNum();
            productingLibId = pkgVo.getId() + "";
            isCheck = true;

            initToolBar("入成品库");
            // An order id of -99 is treated as no order; for example, id 57 gives "11" 订单入库, while
            // -99 or an empty id gives "12" 非订单入库.
            if (StringUtils.isNotEmpty(entity.getOrderEntity().getId()) && !entity.getOrderEntity().getId().equals(-99L)) {
                entity.setInboundType("11");
                entity.setInboundTypeName("订单入库");
            } else {
                entity.setInboundType("12");
                entity.setInboundTypeName("非订单入库");
            }
            // Source "2" makes the source handler show the packaging record entry, which displays
            // pkgNum.
            otherTypeContent = "包装库";
            otherTypeResult = "2";
        }


    }

    /**
     * Sets the type code and label from the order id: non-empty under StringUtils.isNotEmpty gives
     * "11" 订单入库, otherwise "12" 非订单入库; callers first make sure the order passed in is not null.
     */
    private void setOrderType(OrderEntity orderEntity) {
        if (StringUtils.isNotEmpty(orderEntity.getId())) {
            entity.setInboundType("11");
            entity.setInboundTypeName("订单入库");
        } else {
            entity.setInboundType("12");
            entity.setInboundTypeName("非订单入库");
        }
    }

    /**
     * Inflates the finish menu and sends its item through the toolbar's click listener to add;
     * returning true keeps the menu shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        menu.findItem(R.id.menu_finish);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.menu_finish) {
                    add();
                }
                return false;
            }
        });
        return true;
    }


    /**
     * Entries are added in the order the index table on list assumes. Handlers resolve list.get(n)
     * when clicked, when all twelve exist; the map setup after the two record entries reads only
     * indices 0 and 1, which already exist then.
     */
    private void initList() {
        //产品列表
        list.add(new TemplateInfBean("productTypeId", "品名", entity.getProductEntity().getProductName(), entity.getProductEntity().getId(), ViewTypeEnum.CLICK, NetworkEnum.PRODUCT, mCompanyId, false, editProduct, true) {
            @Override
            public void click(TemplateInfBean inf) {
                super.click(inf);
                // Putting the product id into the lookup maps of the packaging (3) and
                // work-in-progress (4) record entries filters their lists to this product.
                // Everything taken from an earlier record, entries 3 to 8, is then cleared, and
                // the order stops being required.
                list.get(4).getMap().put("productId", inf.getResult());
                list.get(3).getMap().put("productId", inf.getResult());
                TempView.clear(list, 3, 4, 5, 6, 7, 8);
                list.get(7).setNecessary(false);
                refresh();
            }
        });

        final TemplateInfBean customerInf = new TemplateInfBean(null, "客户", entity.getCustomerName(), entity.getCustomerId(), ViewTypeEnum.CLICK, NetworkEnum.CUSTOMER, mCompanyId, false, editCustomer, false) {
            @Override
            public void click(TemplateInfBean inf) {
                super.click(inf);
                // The customer id goes into the lookup maps of both record entries and the order
                // entry, and the same derived entries 3 to 8 are cleared.
                list.get(4).getMap().put("customerId", inf.getResult());
                list.get(3).getMap().put("customerId", inf.getResult());
                list.get(7).getMap().put("customerId", inf.getResult());
                TempView.clear(list, 3, 4, 5, 6, 7, 8);
                refresh();
            }
        };
        list.add(customerInf);

        final TemplateInfBean otherType = new TemplateInfBean("otherType", "入库来源", otherTypeContent, otherTypeResult, ViewTypeEnum.CLICK, NetworkEnum.DICTIONARYDATA_LIST_GET_2, new HashMap<String, String>() {
            {
                put("dictType", "source_of_inbound");
            }
        }, mCompanyId, false, editOtherType, true) {
            @Override
            public void click(TemplateInfBean inf) {
                // Result "2" shows and uploads entry 3 and hides entry 4; "1" does the reverse.
                // Both lock entries 5 to 8, which the chosen record fills, while any other result
                // hides both records and unlocks count and type. Both record entries use the key
                // otherId, and upload is switched on for at most one of them.
                super.click(inf);
                list.get(7).setNecessary(false);
                if (StringUtils.isNotEmpty(inf.getResult()) && inf.getResult().equals("2")) {
                    list.get(3).setShow(true);//包装记录
                    list.get(3).setUpload(true);//包装记录
                    list.get(4).setShow(false);
                    list.get(4).setUpload(false);
                    TempView.edit(list, false, new int[]{5, 6, 7, 8});
                    // Skipped on the first call from initList so prefilled values survive; a later
                    // user choice discards values from the old record.
                    if (!isFirst) {
                        TempView.clear(list, 5, 6, 7, 8);
                    }
                } else if ("1".equals(inf.getResult())) {
                    list.get(3).setUpload(false);//包装记录
                    list.get(3).setShow(false);
                    list.get(4).setShow(true);
                    list.get(4).setUpload(true);
                    TempView.edit(list, false, new int[]{5, 6, 7, 8});
                    // Reopens the count only when editProductCount is set, that is on the review
                    // route, after the lock above.
                    list.get(5).setEdit(editProductCount);
                    if (!isFirst) {
                        TempView.clear(list, 5, 6, 7, 8);
                    }
                } else {
                    list.get(3).setUpload(false);//包装记录
                    list.get(3).setShow(false);
                    list.get(4).setShow(false);
                    list.get(4).setUpload(false);
                    // Order number and delivery date keep whatever edit state they had before.
                    TempView.edit(list, true, new int[]{5, 6});
                }
                refresh();
            }
        };
        list.add(otherType);


        final TemplateInfBean packRecord = new TemplateInfBean("otherId", "包装记录", pkgNum, productingLibId, ViewTypeEnum.CLICK, NetworkEnum.INSPECTION_PKG_LIST_PKGNUM, mCompanyId, false, editPkgRecord, true) {
            @Override
            public void click(TemplateInfBean inf) {
                super.click(inf);
                // getList_get follows the list_keys added below: 0 pkgCount, 1 order number, 2
                // customer name, 3 delivery date, 4 product name, 5 product id, 6 order id. An order
                // number that is empty or "-99" gives type "12", anything else "11".
                if (inf.getList_get().size() > 0) {
                    // Count content and result are both the package's pkgCount.
                    list.get(5).setContentAndResult(inf.getList_get().get(0), inf.getList_get().get(0));
                    if (StringUtils.isNotEmpty(inf.getList_get().get(1)) && !inf.getList_get().get(1).equals("-99")) {
                        list.get(6).setContentAndResult("订单入库", "11");
                    } else {
                        list.get(6).setContentAndResult("非订单入库", "12");
                    }
                    list.get(7).setContentAndResult(inf.getList_get().get(1), inf.getList_get().get(6));
                    list.get(0).setContentAndResult(inf.getList_get().get(4), inf.getList_get().get(5));
                    list.get(1).setContentAndResult(inf.getList_get().get(2), inf.getList_get().get(2));
                    list.get(8).setContentAndResult(inf.getList_get().get(3), inf.getList_get().get(3));
                } else {
                    // An empty selection clears product, customer and the record-derived entries;
                    // source and record stay as chosen.
                    TempView.clear(list, 0, 1, 5, 6, 7, 8);
                }
                refresh();
            }
        };

        TemplateInfBean productingLib = new TemplateInfBean("otherId", "在制品记录", productingLibContent, productingLibId, ViewTypeEnum.CLICK, NetworkEnum.PRODUCTINGLIB_LIST, mCompanyId, false, editCode, true) {
            @Override
            public void click(TemplateInfBean inf) {
                super.click(inf);
                // getList_get follows the list_keys set below: 0 completeCount, 1
                // orderEntity.reportNum, 2 customerName, 3 planProvideDate, 4 productName, 5
                // productId. A non-empty report number gives type "11", and the order entry gets
                // that number as both content and result.
                if (inf.getList_get().size() > 0) {
                    list.get(5).setContentAndResult(inf.getList_get().get(0), inf.getList_get().get(0));
                    if (StringUtils.isNotEmpty(inf.getList_get().get(1))) {
                        list.get(6).setContentAndResult("订单入库", "11");
                    } else {
                        list.get(6).setContentAndResult("非订单入库", "12");
                    }
                    list.get(7).setContentAndResult(inf.getList_get().get(1), inf.getList_get().get(1));
                    list.get(1).setContentAndResult(inf.getList_get().get(2), inf.getList_get().get(2));
                    list.get(8).setContentAndResult(inf.getList_get().get(3), inf.getList_get().get(3));
                    list.get(0).setContentAndResult(inf.getList_get().get(4), inf.getList_get().get(5));
                } else {
                    // Unlike the packaging handler, this one keeps the customer when the selection
                    // is empty.
                    TempView.clear(list, 0, 5, 6, 7, 8);
                }
                refresh();
            }
        };

        // Seeds the lookup filters with the product and customer known at build time; the product
        // and customer handlers replace them later.
        productingLib.getMap().put("productId", list.get(0).getResult());
        productingLib.getMap().put("customerId", list.get(1).getResult());
        productingLib.getList_show().add("qrGlobalId");
        productingLib.getList_keys().add("completeCount");
        productingLib.getList_keys().add("orderEntity.reportNum");
        productingLib.getList_keys().add("customerName");
        productingLib.getList_keys().add("planProvideDate");
        productingLib.getList_keys().add("productName");
        productingLib.getList_keys().add("productId");

        packRecord.getMap().put("productId", list.get(0).getResult());
        packRecord.getMap().put("customerId", list.get(1).getResult());
        packRecord.getMap().put("pkgPageQueryType", "1");
        packRecord.getList_keys().add("pkgCount");
        packRecord.getList_keys().add("orderDto.orderNum");
        packRecord.getList_keys().add("customerInfoEntity.name");
        packRecord.getList_keys().add("orderDto.deliveryDate");
        packRecord.getList_keys().add("productEntity.productName");
        packRecord.getList_keys().add("productEntity.id");
        packRecord.getList_keys().add("orderId");
        list.add(packRecord);

        list.add(productingLib);

        //入库数量
        list.add(new TemplateInfBean("productCount", "入库数量", productCount, productCount, ViewTypeEnum.EDIT, 2, true, editProductCount, true));

        // The type starts from setOrderType or the route's own choice, and its constructor passes
        // false for all three trailing flags.
        final TemplateInfBean type = new TemplateInfBean("inboundType", "入库类型", entity.getInboundTypeName(), entity.getInboundType(), ViewTypeEnum.CLICK, getResources().getStringArray(R.array.inProductType), 11, false, false, false) {
            @Override
            public void click(final TemplateInfBean inf) {
                super.click(inf);
                // Choosing 订单入库 makes the order number editable and required; any other choice
                // makes it neither.
                list.get(7).setEdit(inf.getContent().equals("订单入库"));
                list.get(7).setNecessary(inf.getContent().equals("订单入库"));
                refresh();
            }
        };
        list.add(type);

        final TemplateInfBean productOrder = new TemplateInfBean("productOrderId", "订单号", entity.getOrderEntity().getOrderNum(), entity.getOrderEntity().getId(), ViewTypeEnum.CLICK, NetworkEnum.THORDER, mCompanyId, false, false, false) {
            @Override
            public void click(TemplateInfBean inf) {
                super.click(inf);
                // The list_keys below put the customer name at 0 and the delivery date at 1, which
                // fill the contents of entries 1 and 8; their results are left as they were.
                if (inf.getList_get().size() != 0) {
                    list.get(8).setContent(inf.getList_get().get(1));
                    list.get(1).setContent(inf.getList_get().get(0));
                }
                refresh();
            }
        };
        productOrder.getList_keys().add("customerInfoEntity.name");
        productOrder.getList_keys().add("deliveryDate");

        list.add(productOrder);

        // Registered below as a listener of the packaging record entry. When that entry is the
        // trigger, the target's content is cleared; otherwise the first looked-up value is copied
        // if it is not null. An empty list throws, and the exception is printed and ignored.
        TemplateInfBean deliveryTime = new TemplateInfBean("deliveryTime", "交货日期", entity.getDeliveryTime(), entity.getDeliveryTime(), ViewTypeEnum.DATE, TimeEnum.DATE, false, false, false) {
            @Override
            public void doAction(TemplateInfBean inf, TemplateInfBean upInf) {
                super.doAction(inf, upInf);
                if (inf == list.get(3)) {
                    upInf.setContent(null);
                } else {
                    try {
                        if (inf.getList_get().get(0) != null) {
                            upInf.setContent(inf.getList_get().get(0));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                adapter.refresh();
            }
        };


        list.add(deliveryTime);

        // Order number, customer and delivery date are registered as listeners of the packaging
        // record entry (3), so its changes reach their doAction.
        list.get(3).getListeners().add(productOrder);
        list.get(3).getListeners().add(customerInf);
        list.get(3).getListeners().add(deliveryTime);

        //入库库位
        list.add(new TemplateInfBean("locationId", "库位名称", entity.getLocationName(), entity.getLocationId(), ViewTypeEnum.TREE, NetworkEnum.LOCATION, mCompanyId, true, editLocation, true));
        //入库日期
        list.add(new TemplateInfBean("inboundDay", "入库日期", inDate, inDate, ViewTypeEnum.DATE, TimeEnum.DATE, false, true, true));
        //入库备注
        list.add(new TemplateInfBean("comment", "入库备注", remark, remark, ViewTypeEnum.EDITMORE, 1, false, true, false));
        // Fires the source handler once with the preset result, before the adapter exists: refresh
        // skips the null adapter, and isFirst keeps entries 5 to 8 intact. For example, the
        // ProductingLibDto route presets "1", so entry 4 shows, entry 3 hides, and 5 to 8 lock
        // with their prefilled values.
        otherType.click(otherType);
        adapter = new TempInfAdapter(list, this, ll, true);
        isFirst = false;
    }

    /**
     * The null check is needed because initList fires the source handler before the adapter is
     * created.
     */
    private void refresh() {
        if (adapter != null) {
            adapter.refresh();
        }
    }

    /**
     * Picks the request from the same extras initView reads: a work-in-progress record goes to
     * addCheck, a pending entry to singleCheck, and anything else is saved here. A true result
     * from adapter.isNull() stops before anything is sent.
     */
    public void add() {
        if (getIntent().getSerializableExtra("ProductingLibDto") != null) {
            addCheck();
            return;
        }
        if (getIntent().getSerializableExtra("InboundOrderPreEntity") != null) {
            singleCheck();
            return;
        }
        if (dialog != null)
            dialog.dismiss();
        if (adapter.isNull())
            return;

        PostRequest request = OkHttpUtils.post(NewBaseUrl.finishgoods_inboundorder_save)
                .headers("User-Agent", "Android")
                .headers("token", token);
        Map map = new HashMap();
        // The adapter fills the map from its entries; productingLibId is put afterwards and
        // replaces any value under that key, and it is null on routes that never set it.
        adapter.upload(map);
        map.put("productingLibId", productingLibId);
        request.postJson(JsonUtils.obj2JsonString(map));

        ToastUtil.print(JsonUtils.obj2JsonString(map));
        Log.i("test", "add: " + JsonUtils.obj2JsonString(map));
        // A reply code of 0 shows msg as a success and closes the screen; any other code shows msg
        // as an error and keeps the form open. ViewUtil.lagout receives every code first.
        request.execute(new AddCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "入库: " + s);
                JSONObject object = JSON.parseObject(s);
                int code = object.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    ToastUtil.success(getApplicationContext(), object.getString("msg"));
                    finish();
                } else {
                    ToastUtil.error(getApplicationContext(), object.getString("msg"));
                }
            }
        });
    }

    /**
     * Saves a work-in-progress record as finished goods; unlike add, it sends only the adapter's
     * map, with no record id added.
     */
    public void addCheck() {
        if (dialog != null)
            dialog.dismiss();
        if (adapter.isNull())
            return;

        PostRequest request = OkHttpUtils.post(NewBaseUrl.finished_product_save)
                .headers("User-Agent", "Android")
                .headers("token", token);
        Map<String, Object> map = new HashMap<String, Object>();
        adapter.upload(map);
        request.postJson(JsonUtils.obj2JsonString(map));
        ToastUtil.print(JsonUtils.obj2JsonString(map));
        request.execute(new AddCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "入库: " + s);
                JSONObject object = JSON.parseObject(s);
                int code = object.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    ToastUtil.success(getApplicationContext(), object.getString("msg"));
                    finish();
                } else {
                    ToastUtil.error(getApplicationContext(), object.getString("msg"));
                }
            }
        });
    }

    /**
     * Confirms a pending inbound entry: the entry's id, which initView stored in productingLibId,
     * is sent as id together with the edited fields.
     */
    public void singleCheck() {
        if (dialog != null)
            dialog.dismiss();
        if (adapter.isNull())
            return;

        PostRequest request = OkHttpUtils.post(NewBaseUrl.finished_product_verify_single)
                .headers("User-Agent", "Android")
                .headers("token", token);
        Map<String, Object> map = new HashMap<String, Object>();
        adapter.upload(map);
        map.put("id", productingLibId);
        request.postJson(JsonUtils.obj2JsonString(map));
        ToastUtil.print(JsonUtils.obj2JsonString(map));
        // Handles the reply as add does: code 0 closes the screen, and any other code shows the
        // message as an error.
        request.execute(new AddCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "入库: " + s);
                JSONObject object = JSON.parseObject(s);
                int code = object.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    ToastUtil.success(getApplicationContext(), object.getString("msg"));
                    finish();
                } else {
                    ToastUtil.error(getApplicationContext(), object.getString("msg"));
                }
            }
        });

    }

}

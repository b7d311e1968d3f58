/*
 * Builds the cards of an operations data screen as nine RecyclerView item delegates, one for each
 * entity type from 0 to 8, and registers them on the MultiItemTypeAdapter passed to the
 * constructor. Each delegate's convert fills the card header and then reads its rows from the
 * entity's inf JSON: a data object for type 0 and a page.list array for the other types. A
 * CommonAdapter in a nested RecyclerView shows those rows, and its buttons open detail, add or
 * edit activities. Actions that change server state finish by calling getType(position) on the
 * shared DataOpFragment, which also supplies the request token and holds the chosen beltline id.
 * While a card's inf is still null, setCardBg shows its rl_bg view in place of data.
 */
package com.obrodor.ui.data.report;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperButton;
import com.lzy.okhttputils.OkHttpUtils;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.BeltlineplanBaseVo;
import com.obrodor.JavaBean.BeltlineplanReportVo;
import com.obrodor.JavaBean.DataAnalysisTypeEntity;
import com.obrodor.JavaBean.DeviceCheckUserVo;
import com.obrodor.JavaBean.DeviceRepairRecordEntity;
import com.obrodor.JavaBean.DevicehouseReportOrderEntity;
import com.obrodor.JavaBean.PickingDto;
import com.obrodor.JavaBean.PreMaintenanceRecordDto;
import com.obrodor.JavaBean.ReceiveSendworkOrderDto;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.SelectItemDialogUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.SelectItemDialogBean;
import com.obrodor.ui.data.DataOpFragment;
import com.obrodor.ui.data.GatherDetailActivity;
import com.obrodor.ui.work.beltplan.BeltPlanActivity;
import com.obrodor.ui.work.beltplan.BeltPlanReportActivity;
import com.obrodor.ui.work.beltplan.BeltPlanReportInfActivity;
import com.obrodor.ui.work.beltplan.NoBeltplanReportAddActivity;
import com.obrodor.ui.work.device.DeviceRepairActivity;
import com.obrodor.ui.work.device.DeviceRepairEditActivity;
import com.obrodor.ui.work.device.PreMaintenanceActivity;
import com.obrodor.ui.work.device.PreMaintenanceAddActivity;
import com.obrodor.ui.work.device.TallyActivity;
import com.obrodor.ui.work.device.TallyAddActivity;
import com.obrodor.ui.work.scan.order.BindOrder2Activity;
import com.obrodor.ui.work.workshop.NoplanReportAddActivity;
import com.obrodor.ui.work.workshop.PickingActivity;
import com.obrodor.ui.work.workshop.PickingAuditActivity;
import com.obrodor.ui.work.workshop.SubmitActivity;
import com.obrodor.ui.work.workshop.SubmitAuditActivity;
import com.obrodor.ui.work.workshop.SubmitMoreActivity;
import com.obrodor.ui.work.workshop.SubmitMoreInfEditActivity;
import com.obrodor.widget.BarStatusLayout;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.obrodor.widget.custom_operation_popwindow.CustomShowPopWindowManager;
import com.obrodor.widget.item_decoration.HorizontalDividerItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.Data;
import okhttp3.Request;
import okhttp3.Response;

@Data
public class DataOpHolder implements Serializable {
    /**
     * After the constructor finishes, holds the nine delegates in type order 0 to 8. The same
     * instances are registered on adapter, so this list mirrors what the adapter can render.
     */
    public List<ItemViewDelegate<DataAnalysisTypeEntity>> list = new ArrayList<>();
    /**
     * The outer multi-type adapter that hosts the cards. Each delegate is added to it once, in the
     * constructor.
     */
    MultiItemTypeAdapter<DataAnalysisTypeEntity> adapter;
    /**
     * Shared with every delegate. It supplies token for requests and beltlineId for the beltline
     * picker, and its getType(position) is the reload hook called after any state-changing action.
     */
    DataOpFragment dataOpFragment;
    /**
     * The Activity used to inflate nested lists, resolve colors and drawables, show dialogs and
     * toasts, and start every target activity.
     */
    private Activity context;

    /**
     * Must run before the adapter binds any item. MultiItemTypeAdapter picks a delegate by asking
     * each registered one whether it handles the entity, and only types 0 to 8 are handled here.
     */
    public DataOpHolder(Activity context, DataOpFragment dataOpFragment, MultiItemTypeAdapter<DataAnalysisTypeEntity> adapter) {
        this.context = context;
        this.dataOpFragment = dataOpFragment;
        this.adapter = adapter;
        // Each delegate tests a different type value with equality, so a type from 0 to 8 matches
        // exactly one delegate, whatever the order in this list.
        list.addAll(Arrays.asList(new DataDelegate0(), new DataDelegate1(), new DataDelegate2(), new DataDelegate3(), new DataDelegate4(),
                new DataDelegate5(), new DataDelegate6(), new DataDelegate7(), new DataDelegate8()));

        // Registers every delegate on the shared adapter in list order. Building a second holder
        // on the same adapter would add a second set of delegates.
        for (ItemViewDelegate<DataAnalysisTypeEntity> delegate : list) {
            adapter.addItemViewDelegate(delegate);
        }
    }

    /**
     * Debounce guard for row buttons. A true result means the previous tap was too recent, and the
     * handler returns without acting. The interval is decided inside TimeUtil.
     */
    private boolean fastClick() {
        return TimeUtil.isFastDoubleClick();
    }

    /**
     * Asks the server which picking orders share a QR code id and reports the count through
     * callback: run(true) for exactly one order and run(false) for several. With no orders it only
     * shows an error toast and never calls back, so the caller's navigation does not happen. The
     * GET request carries the fragment's token and runs through StringLoadingCallback bound to the
     * activity.
     */
    private void getPickingBindMore(String qrcodeId, DefaultAcitonCallback callback) {
        OkHttpUtils
                .get(NewBaseUrl.picking_queryInfosByQrcodeId4CombineReport)
                .params("token", dataOpFragment.token)
                .params("qrcodeId", qrcodeId)
                .execute(new StringLoadingCallback(context) {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "产线详情: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        // The response must carry a code field: getInteger returns an Integer that
                        // is unboxed to int here.
                        int code = jsonObject.getInteger("code");
                        // Every response code goes to ViewUtil.lagout first, before the success
                        // check below.
                        ViewUtil.lagout(code, DataOpHolder.this.context);
                        if (code == 0) {
                            // Only the number of parsed orders is used. The orders themselves are
                            // not passed to the callback.
                            List<PickingDto> pickingDtos = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("list"), PickingDto.class));
                            // Traced cases: 0 orders shows a toast and stops, 1 order calls
                            // run(true), and a QR code bound to three orders calls run(false).
                            if (pickingDtos.size() == 0) {
                                ToastUtil.error(DataOpHolder.this.context, "暂无领料单");
                            } else if (pickingDtos.size() == 1) {
                                callback.run(true);
                            } else {
                                callback.run(false);
                            }
                        } else {
                            // A non-zero code shows the server's msg text and does not call the
                            // callback.
                            ToastUtil.error(DataOpHolder.this.context, jsonObject.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Shows rl_bg while the card has no inf and hides it once inf is present. Every convert calls
     * this first, so a recycled holder never keeps the visibility left by a previous card.
     */
    private void setCardBg(ViewHolder holder, int position, DataAnalysisTypeEntity entity) {
        View rl_bg = holder.getView(R.id.rl_bg);
        if (entity.getInf() == null) {
            rl_bg.setVisibility(View.VISIBLE);
        } else {
            rl_bg.setVisibility(View.GONE);
        }
    }


    /**
     * 产线状态
     */
    public class DataDelegate0 implements ItemViewDelegate<DataAnalysisTypeEntity> {
        /**
         * Claims only entities of type 0. The other eight delegates test the values 1 to 8 in the
         * same way.
         */
        @Override
        public boolean isForViewType(DataAnalysisTypeEntity name, int position) {
            return name.getType() == 0;
        }

        @Override
        public int getItemViewLayoutId() {
            // This layout must contain every id convert looks up: rv, rl_bg, tv_beltline,
            // ll_open_close, the status views and the four time cells.
            return R.layout.item_data_op_data0;
        }

        /**
         * Binds the beltline card. It fills the header and status from inf.data, builds a device
         * list, and wires a beltline picker, an info popup, a jump to gather details and an
         * expand/collapse toggle. If inf is missing or data is empty, the code ends in
         * setNoBeltline, which only rewrites the title and hides the status views. The device list
         * and any listeners from an earlier bind are left as they were.
         */
        @Override
        public void convert(ViewHolder holder, DataAnalysisTypeEntity entity, int position) {
            setCardBg(holder, position, entity);

            RecyclerView rv = holder.getView(R.id.rv);

            LinearLayout llOpenAndClose = holder.getView(R.id.ll_open_close);
            if (entity.getInf() != null) {
                Log.i("test", "DataDelegate0: " + entity.getInf());
                JSONObject beltlineitem = entity.getInf().getJSONObject("data");
                // A null or key-less data object means no beltline is linked. The card shows the
                // prompt and returns before it touches the device list or the listeners.
                if (beltlineitem == null || beltlineitem.size() == 0) {
                    setNoBeltline(holder);
                    return;
                }
                // The header text, status colors and the four HH:mm times are filled before the
                // device list is built.
                setBeltlineInfo(holder, beltlineitem);
                // Each element of the devices JSON array is kept as a raw JSON string. The row
                // binder then reads single fields from it with JsonUtils.getDataFromJson.
                List<String> deviceList = JSON.parseArray(beltlineitem.getString("devices"), String.class);
                CommonAdapter<String> deviceListAdapter = new CommonAdapter<String>(context, R.layout.item_data_analyse_op0_sub, deviceList) {
                    @Override
                    protected void convert(ViewHolder holder, String deviceStr, int position) {
                        // Only the exact text true shows the device-type icon. Any other value, or
                        // a missing field, makes it invisible, which keeps the icon's space in the
                        // row.
                        boolean lastFlag = "true".equals(JsonUtils.getDataFromJson(deviceStr, "lastFlag"));
                        if (lastFlag) {
                            ViewUtil.visible(holder.getView(R.id.iv_device_type));
                        } else {
                            ViewUtil.invisible(holder.getView(R.id.iv_device_type));
                        }
                        holder.setText(R.id.tv_device_name, JsonUtils.getDataFromJson(deviceStr, "deviceName"));
                        BarStatusLayout barStatusLayout = holder.getView(R.id.bsl);
                        // Each of the four known run states gets its own dot drawable, label and
                        // text color. A value outside these four makes no setFields call, so the
                        // BarStatusLayout keeps whatever a recycled row last set.
                        String deviceRunStatus = JsonUtils.getDataFromJson(deviceStr, "deviceRunStatus");
                        switch (deviceRunStatus) {
                            case "运行":
                                barStatusLayout.setFields(R.drawable.circle_green, deviceRunStatus, R.color.data_card_green);
                                break;
                            case "空转":
                                barStatusLayout.setFields(R.drawable.circle_blue, deviceRunStatus, R.color.data_card_blue);
                                break;
                            case "待机":
                                barStatusLayout.setFields(R.drawable.circle_yellow, deviceRunStatus, R.color.data_card_yellow);
                                break;
                            case "关机":
                                barStatusLayout.setFields(R.drawable.circle_gray, deviceRunStatus, R.color.black99);
                                break;
                        }
                        holder.setText(R.id.tv_gather_count, JsonUtils.getDataFromJson(deviceStr, "gatherCount"));
                    }
                };
                // A new CommonAdapter is built on every bind, so the device rows always come from
                // the current inf. RecyclerView accepts the layout manager after the adapter.
                rv.setAdapter(deviceListAdapter);
                rv.setLayoutManager(new LinearLayoutManager(context));

                // Picker entries, one for each object in the beltlines array, pairing beltlineName
                // for display with id as the value. A missing array gives an empty picker.
                List<SelectItemDialogBean> itemDialogBeanList = new ArrayList<>();
                JSONArray beltlines = JSON.parseArray(beltlineitem.getString("beltlines"));
                if (beltlines != null) {
                    for (int j = 0; j < beltlines.size(); j++) {
                        JSONObject jsonObject = beltlines.getJSONObject(j);
                        itemDialogBeanList.add(new SelectItemDialogBean(jsonObject.getString("beltlineName"), jsonObject.getString("id")));
                    }
                }

                // Tapping the beltline name opens a single-choice dialog. A choice immediately
                // shows the chosen name and then hands the id to the fragment for a reload of this
                // card's position.
                holder.setOnClickListener(R.id.tv_beltline, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelectItemDialogUtils.showSingleSelectItemDialog(context,
                                "产线", itemDialogBeanList,
                                new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                                    @Override
                                    public void afterItemSelect(String content, String id) {
                                        //在这里做数据请求，刷新页面
                                        holder.setText(R.id.tv_beltline, content);
                                        // The id is stored before getType runs, so anything
                                        // getType reads from beltlineId already sees the new
                                        // choice.
                                        dataOpFragment.beltlineId = id;
                                        dataOpFragment.getType(position);
                                    }

                                    // Required by the listener interface. A single-choice dialog
                                    // gives this method nothing to handle, so it is left empty.
                                    @Override
                                    public void afterItemSelectJson(List<String> idLis) {
                                    }
                                });
                    }
                });
                // The popup text is chosen from beltlineStatusName, captured when the card was
                // bound. There is one explanation for the abnormal status and a different one for
                // the needs-check status.
                holder.setOnClickListener(R.id.iv_beltline_abnormal, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String beltlineStatusName = beltlineitem.getString("beltlineStatusName");
                        String msg = null;
                        if ("异常".equals(beltlineStatusName)) {
                            msg = "1、终端离线但是运行状态是除了关机之外的其他三种状态；\n" +
                                    "2、有开机信号，无产量信号；";
                        } else if ("需排查".equals(beltlineStatusName)) {
                            msg = "1、终端在线，但是无产量或者无待机信号；";
                        }
                        new CustomShowPopWindowManager(context, msg).showPopupWindow(v);
                    }
                });
                // Opens GatherDetailActivity with the beltlineId key of the data object. This is a
                // different key from the id field used by the picker entries.
                holder.setOnClickListener(R.id.tv_jump, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("beltlineId", beltlineitem.getString("beltlineId"));
                        IntentUtils.startActivity(context, GatherDetailActivity.class, bundle);
                    }
                });
                // The list's current visibility is the toggle state. Each tap flips it and swaps
                // the label and arrow icon between the expand pair and the collapse pair.
                llOpenAndClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rv.getVisibility() == View.VISIBLE) {
                            ViewUtil.gone(rv);
                            holder.setText(R.id.tv_open_close, "展开");
                            holder.setImageResource(R.id.iv_open_close, R.mipmap.report_icon_arrows);
                        } else {
                            ViewUtil.visible(rv);
                            holder.setText(R.id.tv_open_close, "收起");
                            holder.setImageResource(R.id.iv_open_close, R.mipmap.report_icon_arrows_up);
                        }
                    }
                });
                // Sets the initial state. A bindingBeltline of "1" starts collapsed, and any other
                // value, including a missing one, starts expanded. This runs on every bind, so a
                // reload resets any toggle the user made.
                if ("1".equals(beltlineitem.getString("bindingBeltline"))) {
                    ViewUtil.gone(rv);
                    holder.setText(R.id.tv_open_close, "展开");
                    holder.setImageResource(R.id.iv_open_close, R.mipmap.report_icon_arrows);
                } else {
                    ViewUtil.visible(rv);
                    holder.setText(R.id.tv_open_close, "收起");
                    holder.setImageResource(R.id.iv_open_close, R.mipmap.report_icon_arrows_up);
                }
            } else {
                setNoBeltline(holder);
            }
        }

        /**
         * Placeholder for a card without a beltline. The prompt replaces the name, and the status
         * badge and info icon become invisible while keeping their space.
         */
        private void setNoBeltline(ViewHolder holder) {
            holder.setText(R.id.tv_beltline, "请去关联产线！");
            ViewUtil.invisible(holder.getView(R.id.tv_line_status));
            ViewUtil.invisible(holder.getView(R.id.iv_beltline_abnormal));
        }

        /**
         * Fills the header from the data object. The status badge is green for the normal value.
         * Any other non-empty value turns it red and shows the info icon, and an empty value only
         * hides the icon. setUseShape runs after all shape colors are set, and the badge is then
         * made visible in every case.
         */
        private void setBeltlineInfo(ViewHolder holder, JSONObject beltlineitem) {
            String beltlineName = beltlineitem.getString("beltlineName");
            // An empty beltline name falls back to the same prompt that setNoBeltline shows.
            holder.setText(R.id.tv_beltline, StringUtils.isEmpty(beltlineName) ? "请去关联产线！" : beltlineName);
            SuperButton tv_line_status = holder.getView(R.id.tv_line_status);
            String beltlineStatusName = beltlineitem.getString("beltlineStatusName");
            tv_line_status.setText(beltlineStatusName);
            // For an empty status neither color branch runs, so the badge keeps the colors from an
            // earlier bind.
            if (StringUtils.isEmpty(beltlineStatusName)) {
                ViewUtil.invisible(holder.getView(R.id.iv_beltline_abnormal));
            } else if ("正常".equals(beltlineStatusName)) {
                ViewUtil.invisible(holder.getView(R.id.iv_beltline_abnormal));
                tv_line_status.setTextColor(context.getResources().getColor(R.color.tally_text_green));
                tv_line_status.setShapeSolidColor(context.getResources().getColor(R.color.tally_bg_green));
            } else {
                ViewUtil.visible(holder.getView(R.id.iv_beltline_abnormal));
                tv_line_status.setTextColor(context.getResources().getColor(R.color.tally_text_red));
                tv_line_status.setShapeSolidColor(context.getResources().getColor(R.color.tally_bg_red));
            }
            tv_line_status.setUseShape();
            ViewUtil.visible(tv_line_status);
            String beltlineRunStatusName = beltlineitem.getString("beltlineRunStatusName");
            TextView tv_beltline_status = holder.getView(R.id.tv_beltline_status);
            tv_beltline_status.setText(beltlineRunStatusName);
            // A null run status is mapped to an empty string because switching on a null String
            // throws NullPointerException. An unknown value leaves the text color unchanged.
            switch (beltlineRunStatusName == null ? "" : beltlineRunStatusName) {
                case "关机":
                    tv_beltline_status.setTextColor(context.getResources().getColor(R.color.black99));
                    break;
                case "运行":
                    tv_beltline_status.setTextColor(context.getResources().getColor(R.color.data_card_green));
                    break;
                case "待机":
                    tv_beltline_status.setTextColor(context.getResources().getColor(R.color.data_card_yellow));
                    break;
                case "空转":
                    tv_beltline_status.setTextColor(context.getResources().getColor(R.color.data_card_blue));
                    break;
            }
            holder.setText(R.id.tv_gather_count, beltlineitem.getString("gatherCount"));
            // TimeUtil.getDate parses each of the four timestamps, and the result is reduced to
            // hour and minute, so a full timestamp shows as something like 14:30. Empty values
            // skip parsing and pass through unchanged.
            String minOnTime = beltlineitem.getString("minOnTime");
            minOnTime = StringUtils.isNotEmpty(minOnTime) ? TimeUtil.dateToString(TimeUtil.getDate(minOnTime), "HH:mm") : minOnTime;
            String minOutputReportTime = beltlineitem.getString("minOutputReportTime");
            minOutputReportTime = StringUtils.isNotEmpty(minOutputReportTime) ? TimeUtil.dateToString(TimeUtil.getDate(minOutputReportTime), "HH:mm") : minOutputReportTime;
            String maxOutputReportTime = beltlineitem.getString("maxOutputReportTime");
            maxOutputReportTime = StringUtils.isNotEmpty(maxOutputReportTime) ? TimeUtil.dateToString(TimeUtil.getDate(maxOutputReportTime), "HH:mm") : maxOutputReportTime;
            String maxOffTime = beltlineitem.getString("maxOffTime");
            maxOffTime = StringUtils.isNotEmpty(maxOffTime) ? TimeUtil.dateToString(TimeUtil.getDate(maxOffTime), "HH:mm") : maxOffTime;
            // null2MyText puts "/" in place of a null time, so a missing time shows a slash rather
            // than a blank cell.
            holder.setText(R.id.tv_open_time, StringUtils.null2MyText(minOnTime, "/"));
            holder.setText(R.id.tv_first_product_time, StringUtils.null2MyText(minOutputReportTime, "/"));
            holder.setText(R.id.tv_last_product_time, StringUtils.null2MyText(maxOutputReportTime, "/"));
            holder.setText(R.id.tv_close_time, StringUtils.null2MyText(maxOffTime, "/"));
        }
    }

    /**
     * 点检
     */
    public class DataDelegate1 implements ItemViewDelegate<DataAnalysisTypeEntity> {
        @Override
        public boolean isForViewType(DataAnalysisTypeEntity name, int position) {
            // Claims only entities of type 1.
            return name.getType() == 1;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_data_op_data1;
        }

        @Override
        public void convert(ViewHolder holder, DataAnalysisTypeEntity entity, int position) {
            setCardBg(holder, position, entity);
            holder.setText(R.id.tv_title, entity.getTitle());
            holder.setText(R.id.tv_title_sub, " | " + entity.getSubTitle());
            RecyclerView rv = holder.getView(R.id.rv);
            // The header jump always opens TallyActivity, whether or not inf has arrived.
            holder.setOnClickListener(R.id.tv_jump, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.startActivity(context, TallyActivity.class);
                }
            });
            // Created fresh on each bind and captured by both the row adapter and the batch
            // button, so the button works on the rows of this bind. It stays empty when inf is
            // null.
            List<DeviceCheckUserVo> list = new ArrayList<>();
            TextView tv_op_all = holder.getView(R.id.tv_op_all);
            if (entity.getInf() != null) {
                list.clear();
                // Rows come from inf.page.list, parsed by JsonExcludeNull and copied into the
                // captured list.
                list.addAll(new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(entity.getInf().getJSONObject("page").getString("list"), DeviceCheckUserVo.class)));
                // The batch button is hidden for an empty list and shown otherwise. When inf is
                // null this branch is skipped, so the button keeps its earlier visibility.
                if (list.size() == 0) {
                    tv_op_all.setVisibility(View.GONE);
                } else {
                    tv_op_all.setVisibility(View.VISIBLE);
                }
                CommonAdapter<DeviceCheckUserVo> adapter = new CommonAdapter<DeviceCheckUserVo>(context, R.layout.item_fragment_op_data1, list) {
                    @Override
                    protected void convert(ViewHolder holder, DeviceCheckUserVo deviceUser, int position) {
                        // Expects every record to carry a device entity, because the device name
                        // is read from it without a check.
                        holder.setText(R.id.tv_content1, deviceUser.getDeviceEntity().getDeviceName());
                        TextView tv_op = holder.getView(R.id.tv_op);
                        SuperButton tv_status = holder.getView(R.id.tv_status);
                        // A record counts as pending when there is no check record, no status, or
                        // status "0". The badge turns red, the action turns blue and clickable,
                        // and a tap opens TallyAddActivity for the device if the user holds the
                        // tally add permission.
                        if (deviceUser.getDeviceCheckRecordEntity() == null ||
                                deviceUser.getDeviceCheckRecordEntity().getCheckStatus() == null ||
                                deviceUser.getDeviceCheckRecordEntity().getCheckStatus().equals("0")) {
                            holder.setText(R.id.tv_status, "待点检");
                            tv_status.setTextColor(context.getResources().getColor(R.color.tally_text_red));
                            tv_status.setShapeSolidColor(context.getResources().getColor(R.color.tally_bg_red));
                            tv_op.setClickable(true);
                            tv_op.setTextColor(context.getResources().getColor(R.color.button_blue));
                            // checkStatus is the field name passed to ViewUtil.getMutiString
                            // together with deviceId. The flag is set during binding, so a row
                            // that has not yet been bound still has whatever checkStatus its
                            // parsed object had.
                            deviceUser.setCheckStatus(true);
                            tv_op.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (PermissonUtils.contains(context, BaseEnum.TALLY.has(PermEnum.ADD))) {
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("bean", deviceUser.getDeviceEntity());
                                        IntentUtils.startActivity(context, TallyAddActivity.class, bundle);
                                    } else {
                                        ToastUtil.error(context, "无新增权限");
                                    }
                                }
                            });
                        } else {
                            // Status "1" shows the awaiting-review badge in orange, and any other
                            // status shows the reviewed badge in green. Both branches clear the
                            // row's flag, make the action unclickable and gray it out.
                            if (deviceUser.getDeviceCheckRecordEntity().getCheckStatus().equals("1")) {
                                deviceUser.setCheckStatus(false);
                                holder.setText(R.id.tv_status, "待审核");
                                tv_status.setTextColor(context.getResources().getColor(R.color.tally_text_orange));
                                tv_status.setShapeSolidColor(context.getResources().getColor(R.color.tally_bg_orange));
                                ViewUtil.unclick(tv_op);
                                tv_op.setTextColor(context.getResources().getColor(R.color.black99));
                            } else {
                                deviceUser.setCheckStatus(false);
                                holder.setText(R.id.tv_status, "已审核");
                                tv_status.setTextColor(context.getResources().getColor(R.color.tally_text_green));
                                tv_status.setShapeSolidColor(context.getResources().getColor(R.color.tally_bg_green));
                                ViewUtil.unclick(tv_op);
                                tv_op.setTextColor(context.getResources().getColor(R.color.black99));
                            }
                        }
                        // Applies the badge colors chosen in whichever branch ran.
                        tv_status.setUseShape();
                    }
                };
                rv.setLayoutManager(new LinearLayoutManager(context));
                // The nested RecyclerView is reused across binds, and each addItemDecoration call
                // would add another divider. The count check makes sure only one divider
                // decoration is added.
                if (rv.getItemDecorationCount() == 0) {
                    rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(Color.parseColor("#D8D8D8")).margin(50, 50).build());
                }
                rv.setAdapter(adapter);
            }
            // This listener is set even when inf is null. It works on the list captured from this
            // bind, which is empty in that case.
            tv_op_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null result from getMutiString means no flagged row is available, so a
                    // toast asks for at least one record. The same string is built again below as
                    // the request payload.
                    if (ViewUtil.getMutiString(list, "checkStatus", "deviceId") == null) {
                        ToastUtil.makeText(context, "至少有一条记录");
                        return;
                    }
                    if (PermissonUtils.contains(context, BaseEnum.TALLY.has(PermEnum.ADD))) {
                        // Asks for confirmation and then sends the collected ids to the batch
                        // check-record endpoint. The callback reloads this card through
                        // getType(position).
                        DialogUtils.mutiCheckDialog(context, "记录", "一键点检",
                                NewBaseUrl.devicecheckuser_checkrecords,
                                ViewUtil.getMutiString(list, "checkStatus", "deviceId"),
                                new ActionCallback() {
                                    @Override
                                    public void run() {
                                        dataOpFragment.getType(position);
                                    }
                                });
                    } else {
                        ToastUtil.error(context, "无新增权限");
                    }
                }
            });
        }
    }

    /**
     * 生产报工
     */
    public class DataDelegate2 implements ItemViewDelegate<DataAnalysisTypeEntity> {
        @Override
        public boolean isForViewType(DataAnalysisTypeEntity name, int position) {
            // Claims only entities of type 2.
            return name.getType() == 2;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_data_op_data2;
        }

        @Override
        public void convert(ViewHolder holder, DataAnalysisTypeEntity entity, int position) {
            setCardBg(holder, position, entity);

            holder.setText(R.id.tv_title, entity.getTitle());
            holder.setText(R.id.tv_title_sub, " | " + entity.getSubTitle());
            RecyclerView rv = holder.getView(R.id.rv);
            holder.setOnClickListener(R.id.tv_jump, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The header jump opens SubmitActivity with no extras.
                    IntentUtils.startActivity(context, SubmitActivity.class);
                }
            });
            // A fresh list on each bind. With no inf, no adapter is set and the nested list keeps
            // its earlier contents.
            List<ReceiveSendworkOrderDto> list = new ArrayList<>();

            if (entity.getInf() != null) {
                list.clear();
                list.addAll(new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(entity.getInf().getJSONObject("page").getString("list"), ReceiveSendworkOrderDto.class)));
                CommonAdapter<ReceiveSendworkOrderDto> adapter = new CommonAdapter<ReceiveSendworkOrderDto>(context, R.layout.item_fragment_op_data2, list) {
                    @Override
                    protected void convert(ViewHolder holder, ReceiveSendworkOrderDto sendworkOrderDto, int i) {
                        TextView tv_op = holder.getView(R.id.tv_op);
                        ImageView iv = holder.getView(R.id.iv);
                        // Expects the product entity and the mapping entity to be present, because
                        // both are read without a null check.
                        holder.setText(R.id.tv_content1, sendworkOrderDto.getProductEntity().getProductName());
                        holder.setText(R.id.tv_content2, sendworkOrderDto.getSendworkOrderMappingEntity().getWorkCount() + "");
                        // When a start date exists the cell shows start~end. Otherwise it shows a
                        // slash. The end date is not checked separately.
                        if (sendworkOrderDto.getSendworkOrderMappingEntity().getSwStartDateShow() != null) {
                            holder.setText(R.id.tv_content3, sendworkOrderDto.getSendworkOrderMappingEntity().getSwStartDateShow() + "~" + sendworkOrderDto.getSendworkOrderMappingEntity().getSwEndDateShow());
                        } else {
                            holder.setText(R.id.tv_content3, "/");
                        }
                        // receiveStatus "0" gives a claim action that sends the mapping id and
                        // reloads the card. "1" gives a picking action that opens PickingActivity
                        // with the whole dto. Any other value sets no text, image or listener, so
                        // a recycled row keeps its previous button.
                        switch (sendworkOrderDto.getSendworkOrderMappingEntity().getReceiveStatus()) {
                            case "0":
                                iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.data_bg_lg));
                                tv_op.setText("领取");
                                tv_op.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The confirm dialog sends the single mapping id as its id
                                        // string. The callback reloads with the outer card
                                        // position, not the row index i.
                                        DialogUtils.mutiCheckDialog(context,
                                                "记录", "领取", NewBaseUrl.workshop_get_get,
                                                sendworkOrderDto.getMappingId() + "",
                                                new ActionCallback() {
                                                    @Override
                                                    public void run() {
                                                        dataOpFragment.getType(position);
                                                    }
                                                });
                                    }
                                });
                                break;
                            case "1":
                                tv_op.setText("领料");
                                tv_op.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Ignores a second tap within the debounce interval, so
                                        // PickingActivity is not started twice.
                                        if (fastClick()) {
                                            return;
                                        }
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("bean", sendworkOrderDto);
                                        IntentUtils.startActivity(context, PickingActivity.class, bundle);
                                    }
                                });
                                iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.data_bg_ll));
                                break;
                        }
                    }
                };
                rv.setLayoutManager(new LinearLayoutManager(context));
                // The divider decoration is added only once for the same reason as in the
                // inspection card.
                if (rv.getItemDecorationCount() == 0) {
                    rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(Color.parseColor("#D8D8D8")).margin(50, 50).build());
                }
                rv.setAdapter(adapter);
            }
        }

    }

    /**
     * 领料待审核
     */
    public class DataDelegate3 implements ItemViewDelegate<DataAnalysisTypeEntity> {
        @Override
        public boolean isForViewType(DataAnalysisTypeEntity name, int position) {
            // Claims only entities of type 3.
            return name.getType() == 3;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_data_op_data3;
        }

        @Override
        public void convert(ViewHolder holder, DataAnalysisTypeEntity entity, int position) {
            setCardBg(holder, position, entity);
            RecyclerView rv = holder.getView(R.id.rv);
            holder.setText(R.id.tv_title, entity.getTitle());
            holder.setText(R.id.tv_title_sub, " | " + entity.getSubTitle());
            holder.setOnClickListener(R.id.tv_jump, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("status", "1");
                    IntentUtils.startActivity(context, PickingAuditActivity.class, bundle);
                }
            });
            List<PickingDto> list = new ArrayList<>();
            if (entity.getInf() != null) {
                list.clear();
                list.addAll(new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(entity.getInf().getJSONObject("page").getString("list"), PickingDto.class)));
                CommonAdapter<PickingDto> adapter = new CommonAdapter<PickingDto>(context, R.layout.item_fragment_op_data3, list) {
                    @Override
                    protected void convert(ViewHolder holder, PickingDto pickingDto, int position) {
                        TextView tv_op = holder.getView(R.id.tv_op);

                        holder.setText(R.id.tv_content1, pickingDto.getProductName());
                        holder.setText(R.id.tv_content2, pickingDto.getCustomerName());
                        // null2Zero shows a missing picking count as zero.
                        holder.setText(R.id.tv_content3, StringUtils.null2Zero(pickingDto.getPickingCount()));

                        tv_op.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (fastClick()) {
                                    return;
                                }
                                Bundle bundle = new Bundle();
                                // verify is set to "1" only for users with the picking-audit check
                                // permission. For other users the next screen receives no verify
                                // key.
                                if (PermissonUtils.contains(context, BaseEnum.PICKINGAUDIT.has(PermEnum.CHECK))) {
                                    bundle.putString("verify", "1");
                                }
                                // A global QR id containing PR also adds the pickingreportuser
                                // flag.
                                if (pickingDto.getQrGlobalId().contains("PR")) {
                                    bundle.putString("pickingreportuser", "1");
                                }
                                // formType and bean are put into the bundle before the request, so
                                // both possible target screens receive them.
                                bundle.putString("formType", "2");
                                bundle.putSerializable("bean", pickingDto);

                                // The callback captures the filled bundle. One picking order on
                                // this QR code opens SubmitMoreActivity, and several open
                                // BindOrder2Activity with qrcodeId added. With none,
                                // getPickingBindMore only shows a toast and nothing opens.
                                getPickingBindMore(pickingDto.getPickingQrcodeId() + "", new DefaultAcitonCallback() {
                                    @Override
                                    public void run(boolean firstPickItem) {
                                        if (firstPickItem) {
                                            IntentUtils.startActivity(context, SubmitMoreActivity.class, bundle);
                                        } else {
                                            bundle.putString("qrcodeId", pickingDto.getPickingQrcodeId() + "");
                                            IntentUtils.startActivity(context, BindOrder2Activity.class, bundle);
                                        }
                                    }
                                });

                            }
                        });
                    }
                };
                rv.setLayoutManager(new LinearLayoutManager(context));
                rv.setAdapter(adapter);
                // The divider check runs after the adapter is set, which is harmless because the
                // decoration applies to whatever rows are shown.
                if (rv.getItemDecorationCount() == 0) {
                    rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(Color.parseColor("#D8D8D8")).margin(50, 50).build());
                }
            }
        }

    }

    /**
     * 生产报工待审核
     */
    public class DataDelegate4 implements ItemViewDelegate<DataAnalysisTypeEntity> {
        @Override
        public boolean isForViewType(DataAnalysisTypeEntity name, int position) {
            // Claims only entities of type 4.
            return name.getType() == 4;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_data_op_data4;
        }

        @Override
        public void convert(ViewHolder holder, DataAnalysisTypeEntity entity, int position) {
            setCardBg(holder, position, entity);
            RecyclerView rv = holder.getView(R.id.rv);
            holder.setText(R.id.tv_title, entity.getTitle());
            holder.setText(R.id.tv_title_sub, " | " + entity.getSubTitle());
            holder.setOnClickListener(R.id.tv_jump, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.startActivity(context, SubmitAuditActivity.class);
                }
            });
            List<DevicehouseReportOrderEntity> list = new ArrayList<>();
            if (entity.getInf() != null) {
                list.clear();
                list.addAll(new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(entity.getInf().getJSONObject("page").getString("list"), DevicehouseReportOrderEntity.class)));
                CommonAdapter<DevicehouseReportOrderEntity> adapter = new CommonAdapter<DevicehouseReportOrderEntity>(context, R.layout.item_fragment_op_data4, list) {
                    @Override
                    protected void convert(ViewHolder holder, DevicehouseReportOrderEntity reportOrderEntity, int position) {
                        TextView tv_op = holder.getView(R.id.tv_op);

                        // A report without a product entity throws inside this block. The
                        // exception is caught and printed, the cell keeps its previous text, and
                        // the rest of the row still binds.
                        try {
                            holder.setText(R.id.tv_content1, reportOrderEntity.getProductEntity().getProductName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        holder.setText(R.id.tv_content2, TimeUtil.getTimeStringPattern(reportOrderEntity.getEndTime(), "MM-dd"));
                        // null2Zero shows a missing qualified count as zero.
                        holder.setText(R.id.tv_content3, StringUtils.null2Zero(reportOrderEntity.getQualifiedCount()));
                        tv_op.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (fastClick()) {
                                    return;
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("status", "0");
                                // The id is passed as a string made by concatenation, so the
                                // receiving screen reads it with getString.
                                bundle.putString("id", reportOrderEntity.getId() + "");
                                IntentUtils.startActivity(context, SubmitMoreInfEditActivity.class, bundle);

                            }
                        });
                    }
                };
                rv.setLayoutManager(new LinearLayoutManager(context));
                rv.setAdapter(adapter);
                if (rv.getItemDecorationCount() == 0) {
                    rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(Color.parseColor("#D8D8D8")).margin(50, 50).build());
                }
            }
        }
    }

    /**
     * 设备维修
     */
    public class DataDelegate5 implements ItemViewDelegate<DataAnalysisTypeEntity> {
        @Override
        public boolean isForViewType(DataAnalysisTypeEntity name, int position) {
            // Claims only entities of type 5.
            return name.getType() == 5;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_data_op_data5;
        }

        @Override
        public void convert(ViewHolder holder, DataAnalysisTypeEntity entity, int position) {
            setCardBg(holder, position, entity);
            holder.setText(R.id.tv_title, entity.getTitle());
            holder.setOnClickListener(R.id.tv_jump, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The header jump opens DeviceRepairActivity with no extras.
                    IntentUtils.startActivity(context, DeviceRepairActivity.class);
                }
            });
            RecyclerView rv = holder.getView(R.id.rv);
            List<DeviceRepairRecordEntity> list = new ArrayList<>();
            if (entity.getInf() != null) {
                list.clear();
                list.addAll(new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(entity.getInf().getJSONObject("page").getString("list"), DeviceRepairRecordEntity.class)));
                CommonAdapter<DeviceRepairRecordEntity> adapter = new CommonAdapter<DeviceRepairRecordEntity>(context, R.layout.item_fragment_op_data5, list) {
                    // Inside this binder the parameter entity is the repair record. It shadows the
                    // card's entity of the enclosing convert.
                    @Override
                    protected void convert(ViewHolder holder, DeviceRepairRecordEntity entity, int i) {
                        TextView tv_op = holder.getView(R.id.tv_op);
                        SuperButton tv_status = holder.getView(R.id.tv_status);
                        holder.setText(R.id.tv_content1, entity.getDeviceName());
                        // Shows the creation time of the repair record as month, day, hour and
                        // minute.
                        holder.setText(R.id.tv_content3, TimeUtil.getTimeStringPattern(entity.getCreateTime(), "MM-dd HH:mm"));//新增时间
                        // checkStatus "0" means pending repair and "1" means pending review. Other
                        // values skip both branches, so the badge and action keep what an earlier
                        // bind set. The permission flags come from the record itself, not from
                        // PermissonUtils.
                        switch (entity.getCheckStatus()) {
                            case "0"://待维修
                                tv_op.setVisibility(View.VISIBLE);
                                // With both repair and start permissions, hasStart decides the
                                // action. An already started repair shows a finish action that
                                // opens DeviceRepairEditActivity with status "3". An unstarted one
                                // shows the start action.
                                if (entity.isHasRepairPerm() && entity.isHasStartPerm()) {
                                    if (entity.isHasStart()) {
                                        tv_op.setText("完工");
                                        tv_op.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (fastClick()) {
                                                    return;
                                                }
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("bean", entity);
                                                bundle.putString("status", "3");
                                                IntentUtils.startActivity(context, DeviceRepairEditActivity.class, bundle);
                                            }
                                        });
                                    } else {
                                        tv_op.setText("开工");
                                        // The start action confirms through
                                        // BaseNetUtil.actionDialog with the start-repair endpoint,
                                        // the record id and the fragment token, then reloads this
                                        // card with getType(position).
                                        tv_op.setOnClickListener(v -> BaseNetUtil.actionDialog(context, NewBaseUrl.devicerepairrecord_startRepair,
                                                entity.getId() + "",
                                                dataOpFragment.token,
                                                "开始维修",
                                                () ->
                                                        dataOpFragment.getType(position)));
                                    }
                                } else if (entity.isHasRepairPerm()) {
                                    // Repair permission without start permission still gets the
                                    // same start action as the unstarted case above.
                                    tv_op.setText("开工");
                                    tv_op.setOnClickListener(v -> BaseNetUtil.actionDialog(context, NewBaseUrl.devicerepairrecord_startRepair,
                                            entity.getId() + "",
                                            dataOpFragment.token,
                                            "开始维修",
                                            () ->
                                                    dataOpFragment.getType(position)));
                                } else {
                                    // Without repair permission the action is hidden, but it keeps
                                    // its space so the row layout does not shift.
                                    tv_op.setVisibility(View.INVISIBLE);
                                }
                                holder.setText(R.id.tv_status, "待维修");
                                tv_status.setTextColor(context.getResources().getColor(R.color.tally_text_red));
                                tv_status.setShapeSolidColor(context.getResources().getColor(R.color.tally_bg_red));
                                break;
                            case "1"://待审核
                                holder.setText(R.id.tv_status, "待审核");
                                tv_status.setTextColor(context.getResources().getColor(R.color.tally_text_orange));
                                tv_status.setShapeSolidColor(context.getResources().getColor(R.color.tally_bg_orange));
                                // A record awaiting review has no action for this user, so the
                                // button is hidden.
                                tv_op.setVisibility(View.INVISIBLE);
                                break;
                        }
                        // Applies whichever badge colors the switch set.
                        tv_status.setUseShape();
                    }
                };
                rv.setLayoutManager(new LinearLayoutManager(context));
                rv.setAdapter(adapter);
                if (rv.getItemDecorationCount() == 0) {
                    rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(Color.parseColor("#D8D8D8")).margin(50, 50).build());
                }
            }
        }
    }

    /**
     * 预防性维护
     */
    public class DataDelegate6 implements ItemViewDelegate<DataAnalysisTypeEntity> {
        @Override
        public boolean isForViewType(DataAnalysisTypeEntity name, int position) {
            // Claims only entities of type 6.
            return name.getType() == 6;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_data_op_data6;
        }

        @Override
        public void convert(ViewHolder holder, DataAnalysisTypeEntity entity, int position) {
            setCardBg(holder, position, entity);
            RecyclerView rv = holder.getView(R.id.rv);
            holder.setText(R.id.tv_title, entity.getTitle());
            holder.setText(R.id.tv_title_sub, " | " + entity.getSubTitle());
            holder.setOnClickListener(R.id.tv_jump, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // An empty bundle is passed along with the jump to PreMaintenanceActivity.
                    IntentUtils.startActivity(context, PreMaintenanceActivity.class, bundle);
                }
            });
            List<PreMaintenanceRecordDto> list = new ArrayList<>();
            if (entity.getInf() != null) {
                list.clear();
                list.addAll(new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(entity.getInf().getJSONObject("page").getString("list"), PreMaintenanceRecordDto.class)));
                CommonAdapter<PreMaintenanceRecordDto> adapter = new CommonAdapter<PreMaintenanceRecordDto>(context, R.layout.item_fragment_op_data6, list) {
                    @Override
                    protected void convert(ViewHolder holder, PreMaintenanceRecordDto preMaintenanceRecordDto, int position) {
                        TextView tv_op = holder.getView(R.id.tv_op);
                        holder.setText(R.id.tv_content1, preMaintenanceRecordDto.getDeviceNames());
                        // Only the first entry of preDeviceResults is shown. When there are none,
                        // both cells keep whatever a recycled row held.
                        if (preMaintenanceRecordDto.getPreDeviceResults() != null && preMaintenanceRecordDto.getPreDeviceResults().size() > 0) {
                            holder.setText(R.id.tv_content2, preMaintenanceRecordDto.getPreDeviceResults().get(0).getDuraingTimeShow());
                            holder.setText(R.id.tv_content3, preMaintenanceRecordDto.getPreDeviceResults().get(0).getDataEntity().getNum1Show());
                            // An expired first result colors the duration cell red.
                            if (preMaintenanceRecordDto.getPreDeviceResults().get(0).isExpire()) {
                                holder.setTextColor(R.id.tv_content2, context.getResources().getColor(R.color.measure_text_red));
                            }
                        }
                        tv_op.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (fastClick()) {
                                    return;
                                }
                                Bundle bundle = new Bundle();
                                // Without the maintenance add permission a tap does nothing and
                                // shows no toast.
                                if (PermissonUtils.contains(context, BaseEnum.PRE.has(PermEnum.ADD))) {
                                    bundle.putSerializable("bean", preMaintenanceRecordDto);
                                    IntentUtils.startActivity(context, PreMaintenanceAddActivity.class, bundle);
                                }
                            }
                        });
                    }
                };
                rv.setLayoutManager(new LinearLayoutManager(context));
                rv.setAdapter(adapter);
                if (rv.getItemDecorationCount() == 0) {
                    rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(Color.parseColor("#D8D8D8")).margin(50, 50).build());
                }
            }
        }

    }

    /**
     * 产线计划
     */
    public class DataDelegate7 implements ItemViewDelegate<DataAnalysisTypeEntity> {
        @Override
        public boolean isForViewType(DataAnalysisTypeEntity name, int position) {
            // Claims only entities of type 7.
            return name.getType() == 7;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_data_op_data7;
        }

        @Override
        public void convert(ViewHolder holder, DataAnalysisTypeEntity entity, int position) {
            setCardBg(holder, position, entity);
            RecyclerView rv = holder.getView(R.id.rv);
            holder.setText(R.id.tv_title, entity.getTitle());
            holder.setText(R.id.tv_title_sub, " | " + entity.getSubTitle());
            holder.setOnClickListener(R.id.tv_jump, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.startActivity(context, BeltPlanActivity.class);
                }
            });
            List<BeltlineplanBaseVo> list = new ArrayList<>();
            if (entity.getInf() != null) {
                list.clear();
                list.addAll(new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(entity.getInf().getJSONObject("page").getString("list"), BeltlineplanBaseVo.class)));
                CommonAdapter<BeltlineplanBaseVo> adapter = new CommonAdapter<BeltlineplanBaseVo>(context, R.layout.item_fragment_op_data7, list) {
                    @Override
                    protected void convert(ViewHolder holder, BeltlineplanBaseVo beltlineplanBaseVo, int position) {
                        TextView tv_op = holder.getView(R.id.tv_op);
                        holder.setText(R.id.tv_content1, beltlineplanBaseVo.getProductEntity().getProductName());
                        // null2Zero shows a missing planned quantity as zero.
                        holder.setText(R.id.tv_content2, StringUtils.null2Zero(beltlineplanBaseVo.getPlanNum()));
                        holder.setText(R.id.tv_content3, beltlineplanBaseVo.getSendworkStartEndDateStr());
                        // The action is only ever made visible, never hidden, here. Its visibility
                        // without the beltline-report add permission therefore comes from the row
                        // layout or an earlier bind.
                        if (PermissonUtils.contains(context, BaseEnum.BELTREPORT.has(PermEnum.ADD))) {
                            tv_op.setVisibility(View.VISIBLE);
                        }
                        tv_op.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (fastClick()) {
                                    return;
                                }
                                Bundle bundle = new Bundle();
                                // Opens NoBeltplanReportAddActivity with hasPlan and isCheck both
                                // true and the plan object as bean.
                                bundle.putBoolean("hasPlan", true);
                                bundle.putBoolean("isCheck", true);
                                bundle.putSerializable("bean", beltlineplanBaseVo);
                                IntentUtils.startActivity(context, NoBeltplanReportAddActivity.class, bundle);
                            }
                        });
                    }
                };
                rv.setLayoutManager(new LinearLayoutManager(context));
                rv.setAdapter(adapter);
                if (rv.getItemDecorationCount() == 0) {
                    rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(Color.parseColor("#D8D8D8")).margin(50, 50).build());
                }
            }
        }

    }

    /**
     * 产线报工
     */
    public class DataDelegate8 implements ItemViewDelegate<DataAnalysisTypeEntity> {
        @Override
        public boolean isForViewType(DataAnalysisTypeEntity name, int position) {
            // Claims only entities of type 8.
            return name.getType() == 8;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_data_op_data8;
        }

        @Override
        public void convert(ViewHolder holder, DataAnalysisTypeEntity entity, int position) {
            setCardBg(holder, position, entity);
            RecyclerView rv = holder.getView(R.id.rv);
            holder.setText(R.id.tv_title, entity.getTitle());
            holder.setText(R.id.tv_title_sub, " | " + entity.getSubTitle());
            holder.setOnClickListener(R.id.tv_jump, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    IntentUtils.startActivity(context, BeltPlanReportActivity.class, bundle);
                }
            });
            List<BeltlineplanReportVo> list = new ArrayList<>();
            if (entity.getInf() != null) {
                list.clear();
                list.addAll(new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(entity.getInf().getJSONObject("page").getString("list"), BeltlineplanReportVo.class)));
                CommonAdapter<BeltlineplanReportVo> adapter = new CommonAdapter<BeltlineplanReportVo>(context, R.layout.item_fragment_op_data8, list) {
                    @Override
                    protected void convert(ViewHolder holder, BeltlineplanReportVo report, int position) {
                        TextView tv_op = holder.getView(R.id.tv_op);
                        // Reads the product name through the nested plan object, so each report
                        // must carry beltlineplanBaseVo and its product entity.
                        holder.setText(R.id.tv_content1, report.getBeltlineplanBaseVo().getProductEntity().getProductName());
                        holder.setText(R.id.tv_content2, TimeUtil.dateToString(report.getCreateTime(), "MM-dd"));
                        holder.setText(R.id.tv_content3, StringUtils.null2Zero(report.getCompletedCountShow()));

                        // As in the plan card, the action is only made visible, here for the
                        // beltline-report edit permission, and this code never hides it.
                        if (PermissonUtils.contains(context, BaseEnum.BELTREPORT.has(PermEnum.EDIT))) {
                            tv_op.setVisibility(View.VISIBLE);
                        }
                        // Status 0 gives a modify action that opens NoplanReportAddActivity with
                        // the whole report. Any other status gives a details action that opens
                        // BeltPlanReportInfActivity with the id and the status as strings.
                        if (report.getStatus() == 0) {
                            tv_op.setText("修改");
                            tv_op.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (fastClick()) {
                                        return;
                                    }
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("bean", report);
                                    IntentUtils.startActivity(context, NoplanReportAddActivity.class, bundle);
                                }
                            });
                        } else {
                            tv_op.setText("详情");
                            tv_op.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (fastClick()) {
                                        return;
                                    }
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", report.getId() + "");
                                    bundle.putString("status", report.getStatus() + "");
                                    IntentUtils.startActivity(context, BeltPlanReportInfActivity.class, bundle);
                                }
                            });
                        }
                    }
                };
                rv.setLayoutManager(new LinearLayoutManager(context));
                rv.setAdapter(adapter);
                // The divider is added only once, because the nested RecyclerView is reused on
                // every bind of this card.
                if (rv.getItemDecorationCount() == 0) {
                    rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(Color.parseColor("#D8D8D8")).margin(50, 50).build());
                }
            }
        }

    }

}

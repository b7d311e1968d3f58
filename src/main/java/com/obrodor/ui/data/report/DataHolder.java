/*
 * Binds the cards of the data-report list through seven ItemViewDelegate implementations. Each
 * claims DataAnalysisTypeEntity items of one type from 0 to 6 and inflates its own card layout.
 * Every convert first calls setCardBg to toggle the empty overlay and alternate the background. It
 * then maps the entity's inf payload with fastjson onto a type-specific Vo, writes titles, figures
 * and small inner grids, and attaches click listeners. Listeners that carry device ids go through
 * jump, which adds the date from the shared DataFragment and opens the detail table. Other links
 * open custom-range, repair or more-data screens directly.
 */
package com.obrodor.ui.data.report;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.obrodor.JavaBean.DataAnalysisDataReportVo;
import com.obrodor.JavaBean.DataAnalysisDpIndexVo;
import com.obrodor.JavaBean.DataAnalysisIndexInvalidTimeVo;
import com.obrodor.JavaBean.DataAnalysisIndexOeeVo;
import com.obrodor.JavaBean.DataAnalysisIndexPowerOffVo;
import com.obrodor.JavaBean.DataAnalysisIndexPowerOnTwoHourVo;
import com.obrodor.JavaBean.DataAnalysisIndexRepairVo;
import com.obrodor.JavaBean.DataAnalysisTypeEntity;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.bean.HealthCardBean;
import com.obrodor.bean.ItemDataBean;
import com.obrodor.ui.data.DataCustomManActivity;
import com.obrodor.ui.data.DataDetailTableActivity;
import com.obrodor.ui.data.DataFragment;
import com.obrodor.ui.data.DataFragmentLoadActivity;
import com.obrodor.ui.report.ReportFragmentLoadActivity;
import com.obrodor.ui.work.device.DeviceRepairActivity;
import com.obrodor.widget.MyColorRectView;
import com.obrodor.widget.SmallManProgressBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lib.kingja.switchbutton.SwitchMultiButton;
import lombok.Data;

/**
 * 数据中心-数据报表
 */
@Data
public class DataHolder implements Serializable {

    /**
     * One delegate per card type. All seven are created once in the constructor and read through
     * these public fields or the Lombok-generated getters, so each holder owns exactly one
     * delegate of each inner class, tied to this holder's context and fragment.
     */
    public ItemViewDelegate<DataAnalysisTypeEntity> delegate0;
    public ItemViewDelegate<DataAnalysisTypeEntity> delegate1;
    public ItemViewDelegate<DataAnalysisTypeEntity> delegate2;
    public ItemViewDelegate<DataAnalysisTypeEntity> delegate3;
    public ItemViewDelegate<DataAnalysisTypeEntity> delegate4;
    public ItemViewDelegate<DataAnalysisTypeEntity> delegate5;
    public ItemViewDelegate<DataAnalysisTypeEntity> delegate6;

    /**
     * Used to resolve colour resources, build the inner grid adapters, show toasts and start every
     * activity these cards open. Every delegate reaches it through the outer instance.
     */
    private Activity context;
    /**
     * Supplies the date that jump adds to every detail-table request.
     */
    private DataFragment dataFragment;

    /**
     * The delegates are non-static inner classes, so they read context and dataFragment through
     * this instance only when they bind or a click fires. Because of that, assigning dataFragment
     * after the delegates are created still works.
     */
    public DataHolder(Activity context, DataFragment dataFragment) {
        this.context = context;
        this.delegate0 = new DataHolder.DataDelegate0();
        this.delegate1 = new DataHolder.DataDelegate1();
        this.delegate2 = new DataHolder.DataDelegate2();
        this.delegate3 = new DataHolder.DataDelegate3();
        this.delegate4 = new DataHolder.DataDelegate4();
        this.delegate5 = new DataHolder.DataDelegate5();
        this.delegate6 = new DataHolder.DataDelegate6();
        this.dataFragment = dataFragment;
    }


    //总OEE模块
    public class DataDelegate0 implements ItemViewDelegate<DataAnalysisTypeEntity> {

        /**
         * Claims only entities whose type is 0. Each delegate below uses the same test with its
         * own number from 1 to 6, so an entity whose type is outside 0 to 6 matches none of them.
         */
        @Override
        public boolean isForViewType(DataAnalysisTypeEntity item, int position) {
            if (item.getType() == 0) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public int getItemViewLayoutId() {
            // Every card layout used here must contain rl_bg and a CardView with id cv, because
            // setCardBg looks both up before anything else is bound.
            return R.layout.item_card_data0;
        }

        /**
         * Fills the total-OEE card. It writes the header title and a range bar against the
         * industry value. It adds four clickable count titles and five custom-range figures in
         * percent. It also builds a four-cell grid of power-on count, power-on rate, OEE and day
         * output, each with its change value.
         */
        @Override
        public void convert(ViewHolder holder, DataAnalysisTypeEntity data, int position) {
            setCardBg(holder, position, data);
            holder.setText(R.id.tv_title, data.getTitle());

            RecyclerView recyclerView;
            CommonAdapter adapter;
            List<HealthCardBean> list;

            recyclerView = holder.getView(R.id.rv);
            //我们在这里对可展开的部分进行初始化
            MyColorRectView colorView = holder.getView(R.id.colorView);
            TextView title1, title2, title3, title4;
            title1 = holder.getView(R.id.tv_title1);
            title2 = holder.getView(R.id.tv_title2);
            title3 = holder.getView(R.id.tv_title3);
            title4 = holder.getView(R.id.tv_title4);
            TextView content1, content2, content3, content4, content5;
            content1 = holder.getView(R.id.tv_content1);
            content2 = holder.getView(R.id.tv_content2);
            content3 = holder.getView(R.id.tv_content3);
            content4 = holder.getView(R.id.tv_content4);
            content5 = holder.getView(R.id.tv_content5);

            // Starts from an empty Vo so the code after the if block still has an object to read
            // when inf is null. In that case only the bar, titles and grid below are written, and
            // no title or more-link listener is attached.
            DataAnalysisIndexOeeVo vo = new DataAnalysisIndexOeeVo();
            if (data.getInf() != null) {
                // fastjson maps the inf payload onto the OEE Vo. The copy in an effectively final
                // local is needed because the anonymous listeners below capture it, while vo
                // itself is reassigned.
                vo = JSON.toJavaObject(data.getInf(), DataAnalysisIndexOeeVo.class);
                //自定义部分
                DataAnalysisIndexOeeVo finalVo = vo;

                // The more link passes customerDefineData1 as the bean and % as the unit to
                // DataCustomRainbowActivity. These are the same data and unit written into
                // content1 to content5 just below.
                holder.setOnClickListener(R.id.tv_card_more, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("bean", finalVo.getCustomerDefineData1());
                        bundle2.putString("unit", "%");
                        IntentUtils.startActivity(context, DataCustomRainbowActivity.class, bundle2);
                    }
                });

                // The five custom figures come from value0 to value4 of customerDefineData1, each
                // passed to StringUtils.null2Unit with a % unit.
                content1.setText(StringUtils.null2Unit(vo.getCustomerDefineData1().getValue0(),"%"));
                content2.setText(StringUtils.null2Unit(vo.getCustomerDefineData1().getValue1(),"%"));
                content3.setText(StringUtils.null2Unit(vo.getCustomerDefineData1().getValue2(),"%"));
                content4.setText(StringUtils.null2Unit(vo.getCustomerDefineData1().getValue3(),"%"));
                content5.setText(StringUtils.null2Unit(vo.getCustomerDefineData1().getValue4(),"%"));

                // One Bundle is shared by the four title listeners. Each click overwrites ids with
                // that title's list, and jump then adds time to the same object, so a tap sends
                // the ids of the title just tapped.
                Bundle bundle = new Bundle();
                title1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bundle.putString("ids", finalVo.getValue1Ids());
                        jump(bundle);
                    }
                });
                title2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        bundle.putString("ids", finalVo.getValue2Ids());
                        jump(bundle);
                    }
                });
                title3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        bundle.putString("ids", finalVo.getValue3Ids());
                        jump(bundle);
                    }
                });
                title4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        bundle.putString("ids", finalVo.getValue4Ids());
                        jump(bundle);
                    }
                });

            }

            // The industry percent arrives as text, goes through null2Zero, is parsed as a float
            // and is scaled to a fraction, so 65 becomes 0.65. Text that is not a number makes
            // Float.parseFloat throw NumberFormatException.
            colorView.setPercent(Float.parseFloat(StringUtils.null2Zero(vo.getIndustryOeePercent()))
                    / 100);
            colorView.setExampleString("行业" + StringUtils.null2Zero(vo.getIndustryOee()) + "%");


            // The titles are written after the if block, so they are set on both paths, from the
            // parsed Vo or from the empty one.
            title1.setText(StringUtils.null2Zero(vo.getValue1()));
            title2.setText(StringUtils.null2Zero(vo.getValue2()));
            title3.setText(StringUtils.null2Zero(vo.getValue3()));
            title4.setText(StringUtils.null2Zero(vo.getValue4()));

            //日产量单独处理
            float dayOutput = vo.getDayOutput().intValue();
            // Both day output figures are cut to whole numbers by intValue and held as float, so
            // the division by 10000 below is a float division and not an integer one.
            float dayOutputCY = vo.getDayOutputCY().intValue();

            // The grid order matters because the inner adapter chooses each unit by position.
            // Entry 0 gets 台, entries 1 and 2 get %, and any later entry gets 万.
            list = new ArrayList<>();
            list.add(new HealthCardBean("开机数",
                    StringUtils.null2Zero(vo.getPowerOnCount()),
                    StringUtils.null2ZeroSign(vo.getPowerOnCountCY()),
                    context.getResources().getColor(R.color.data_card_blue)));
            list.add(new HealthCardBean("开机率",
                    StringUtils.null2Zero(vo.getPowerOnRate()),
                    StringUtils.null2ZeroSign(vo.getPowerOnRateCY()),
                    context.getResources().getColor(R.color.data_card_orange)));
            list.add(new HealthCardBean("设备OEE",
                    StringUtils.null2Zero(vo.getOee()),
                    StringUtils.null2ZeroSign(vo.getOeeCY()),
                    context.getResources().getColor(R.color.data_card_green)));
            // Day output and its change are shown in 万. Dividing by 10000 turns 123456 into
            // 12.3456 before null2Zero and null2ZeroSign receive it together with 2.
            list.add(new HealthCardBean("日产量",
                    StringUtils.null2Zero(dayOutput / 10000, 2),
                    StringUtils.null2ZeroSign(dayOutputCY / 10000, 2),
                    context.getResources().getColor(R.color.data_card_yellow)));

            // Each cell shows the bean's name, its main figure and its change, tinted with the
            // colour resolved when the bean was built.
            adapter = new CommonAdapter<HealthCardBean>(context, R.layout.item_fragment_data0, list) {

                @Override
                protected void convert(ViewHolder holder, HealthCardBean bean, int position) {
                    holder.setText(R.id.tv_title, bean.getName());
                    holder.setText(R.id.tv_content, bean.getTitle());

                    // Units follow list position, not the bean. Reordering the list above means
                    // changing these cases too.
                    switch (position) {
                        case 0:
                            holder.setText(R.id.tv_content_extra, "台");
                            holder.setText(R.id.tv_change, bean.getChange());
                            break;
                        case 1:
                        case 2:
                            holder.setText(R.id.tv_content_extra, "%");
                            holder.setText(R.id.tv_change, bean.getChange());
                            break;
                        default:
                            holder.setText(R.id.tv_content_extra, "万");
                            holder.setText(R.id.tv_change, bean.getChange() + "万");
                    }
                    // The unit, change and main figure share the bean's colour, so each cell reads
                    // as a single tint.
                    holder.setTextColor(R.id.tv_content_extra, bean.getColorId());
                    holder.setText(R.id.tv_change, bean.getChange());
                    holder.setTextColor(R.id.tv_change, bean.getColorId());
                    holder.setTextColor(R.id.tv_content, bean.getColorId());
                }
            };
            // Four columns place the four entries in one row.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            recyclerView.setAdapter(adapter);
            holder.setOnClickListener(R.id.tv_jump, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.error(context,"正在开发中");
                }
            });
        }

    }

    //开关机时间数据卡片
    public class DataDelegate1 implements ItemViewDelegate<DataAnalysisTypeEntity> {

        /**
         * Matches type 1 only.
         */
        @Override
        public boolean isForViewType(DataAnalysisTypeEntity item, int position) {
            if (item.getType() == 1) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_card_data1;
        }

        /**
         * Fills the power on/off time card. It writes the title and subtitle and a four-cell grid
         * of average times against yesterday. It adds three section progress bars that share one
         * total, three custom threshold texts, a range bar against the industry first-output time,
         * four clickable titles and five custom figures in minutes.
         */
        @Override
        public void convert(ViewHolder holder, DataAnalysisTypeEntity data, int position) {
            setCardBg(holder, position, data);

            RecyclerView recyclerView;
            CommonAdapter adapter;
            List<HealthCardBean> list;
            holder.setText(R.id.tv_title, data.getTitle());
            holder.setText(R.id.tv_title_sub, " | " + data.getSubTitle());
            holder.setVisible(R.id.tv_title_sub, true);

            recyclerView = holder.getView(R.id.rv);
            //进度条
            SmallManProgressBar spb1, spb2, spb3;
            spb1 = holder.getView(R.id.spb1);
            spb2 = holder.getView(R.id.spb2);
            spb3 = holder.getView(R.id.spb3);
            TextView open_before, open_late, close_before;
            open_before = holder.getView(R.id.tv_open_before);
            open_late = holder.getView(R.id.tv_open_late);
            close_before = holder.getView(R.id.tv_close_before);

            MyColorRectView colorView;
            colorView = holder.getView(R.id.colorView);
            //我们在这里对可展开的部分进行初始化
            TextView title1, title2, title3, title4;
            title1 = holder.getView(R.id.tv_title1);
            title2 = holder.getView(R.id.tv_title2);
            title3 = holder.getView(R.id.tv_title3);
            title4 = holder.getView(R.id.tv_title4);
            TextView content1, content2, content3, content4, content5;
            content1 = holder.getView(R.id.tv_content1);
            content2 = holder.getView(R.id.tv_content2);
            content3 = holder.getView(R.id.tv_content3);
            content4 = holder.getView(R.id.tv_content4);
            content5 = holder.getView(R.id.tv_content5);
            // Unlike the OEE card, every binding below runs whether or not inf is present. With no
            // inf, the listeners and texts read the empty Vo.
            DataAnalysisIndexPowerOffVo vo = new DataAnalysisIndexPowerOffVo();
            if (data.getInf() != null) {
                vo = JSON.toJavaObject(data.getInf(), DataAnalysisIndexPowerOffVo.class);
            }
            // finalVo is the value captured by every listener in this card, including the ones
            // bound when inf was absent.
            DataAnalysisIndexPowerOffVo finalVo = vo;
            list = new ArrayList<>();
            // These time values are passed straight from the Vo without null2Zero, with
            // yesterday's figure in the change slot.
            list.add(new HealthCardBean("平均开机",
                    finalVo.getPowerOnAvgTime(),
                    finalVo.getPowerOnAvgTimeYesterday(),
                    context.getResources().getColor(R.color.data_card_green)));
            list.add(new HealthCardBean("平均首产",
                    finalVo.getFirstOutputReportTime(),
                    finalVo.getFirstOutputReportTimeYesterday(),
                    context.getResources().getColor(R.color.data_card_purple)));
            list.add(new HealthCardBean("平均末产",
                    finalVo.getEndOutputReportTime(),
                    finalVo.getEndOutputReportTimeYesterday(),
                    context.getResources().getColor(R.color.data_card_black)));
            list.add(new HealthCardBean("平均关机",
                    finalVo.getPowerOffAvgTime(),
                    finalVo.getPowerOffAvgTimeYesterday(),
                    context.getResources().getColor(R.color.data_card_orange)));
            // Time cells have no unit: tv_content_extra is cleared with null, and the change slot
            // shows yesterday's value.
            adapter = new CommonAdapter<HealthCardBean>(context, R.layout.item_fragment_data1, list) {

                @Override
                protected void convert(ViewHolder holder, HealthCardBean bean, int position) {
                    holder.setText(R.id.tv_title, bean.getName());
                    holder.setText(R.id.tv_content, bean.getTitle());
                    holder.setText(R.id.tv_change, bean.getChange());

                    holder.setText(R.id.tv_content_extra, null);
                    holder.setTextColor(R.id.tv_content_extra, bean.getColorId());
                    holder.setText(R.id.tv_change, bean.getChange());
                    holder.setTextColor(R.id.tv_change, bean.getColorId());
                    holder.setTextColor(R.id.tv_content, bean.getColorId());
                }
            };
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            recyclerView.setAdapter(adapter);
            holder.setOnClickListener(R.id.tv_jump, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.error(context,"正在开发中");

                }
            });
            //进度条
            Integer powerSectionCount1;
            // Each section count falls back to 0 when missing, so the sum below never unboxes a
            // null Integer, which would throw NullPointerException.
            Integer powerSectionCount2;
            Integer powerSectionCount3;
            powerSectionCount1 = finalVo.getPowerSectionCount1();
            if (powerSectionCount1 == null) {
                powerSectionCount1 = 0;
            } else {
                powerSectionCount1 = finalVo.getPowerSectionCount1();
            }
            powerSectionCount2 = finalVo.getPowerSectionCount2();
            if (powerSectionCount2 == null) {
                powerSectionCount2 = 0;
            } else {
                powerSectionCount2 = finalVo.getPowerSectionCount2();
            }
            powerSectionCount3 = finalVo.getPowerSectionCount3();
            if (powerSectionCount3 == null) {
                powerSectionCount3 = 0;
            } else {
                powerSectionCount3 = finalVo.getPowerSectionCount3();
            }
            // All three bars use the same total, so each shows its share of the whole. For
            // example, counts 3, 5 and 2 give a total of 10, and the bars are set to 3 of 10, 5 of
            // 10 and 2 of 10.
            int total = powerSectionCount1 + powerSectionCount2 + powerSectionCount3;
            spb1.setProgress(powerSectionCount1, total);
            spb2.setProgress(powerSectionCount2, total);
            spb3.setProgress(powerSectionCount3, total);

            // Here each bar click builds its own Bundle, so the three bars never share an ids
            // value.
            spb1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ids", finalVo.getPowerSectionCount1Ids());
                    jump(bundle);
                }
            });
            spb2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ids", finalVo.getPowerSectionCount2Ids());
                    jump(bundle);
                }
            });
            spb3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ids", finalVo.getPowerSectionCount3Ids());
                    jump(bundle);
                }
            });

            //自定义部分
            if (finalVo.getCustomerDefineData1() != null) {
                // The three threshold texts come from value1 to value3 of customerDefineData1, and
                // only when it is present. Otherwise the views keep whatever text they held from
                // an earlier bind.
                open_before.setText(finalVo.getCustomerDefineData1().getValue1());
                open_late.setText(finalVo.getCustomerDefineData1().getValue2());
                close_before.setText(finalVo.getCustomerDefineData1().getValue3());
            }

            // Opens DataCustomManActivity with the whole Vo under the key vo, not only its custom
            // data.
            holder.setOnClickListener(R.id.tv_self_define_openClose_time, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("vo", finalVo);
                    IntentUtils.startActivity(context, DataCustomManActivity.class, bundle2);
                }
            });
            //自定义部分
            holder.setOnClickListener(R.id.tv_card_more, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This minutes more link uses customerDefineData2, the same source as content1
                    // to content5 at the end of this method, with min as the unit.
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("bean", finalVo.getCustomerDefineData2());
                    bundle2.putString("unit","min");
                    IntentUtils.startActivity(context, DataCustomRainbowActivity.class, bundle2);
                }
            });

            // Uses the same scaling as the OEE bar: the first-output percent text is parsed and
            // divided by 100, and the example label is in minutes.
            colorView.setPercent(Float.parseFloat(StringUtils.null2Zero(finalVo.getIndustryFirstOutputTimePercent()))
                    / 100);
            colorView.setExampleString("行业" + StringUtils.null2Zero(finalVo.getIndustryFirstOutputTime()) + "min");


            // Each title listener here builds a fresh Bundle and still goes through jump, which
            // drops the click when the ids are empty.
            title1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ids", finalVo.getValue1Ids());
                    jump(bundle);
                }
            });
            title2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ids", finalVo.getValue2Ids());
                    jump(bundle);
                }
            });
            title3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ids", finalVo.getValue3Ids());
                    jump(bundle);
                }
            });
            title4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ids", finalVo.getValue4Ids());
                    jump(bundle);
                }
            });

            title1.setText(StringUtils.null2Zero(finalVo.getValue1()));
            title2.setText(StringUtils.null2Zero(finalVo.getValue2()));
            title3.setText(StringUtils.null2Zero(finalVo.getValue3()));
            title4.setText(StringUtils.null2Zero(finalVo.getValue4()));

            // The five minute figures are written only when customerDefineData2 is present.
            if (finalVo.getCustomerDefineData2() != null) {
                content1.setText(StringUtils.null2Unit(finalVo.getCustomerDefineData2().getValue0(),"min"));
                content2.setText(StringUtils.null2Unit(finalVo.getCustomerDefineData2().getValue1(),"min"));
                content3.setText(StringUtils.null2Unit(finalVo.getCustomerDefineData2().getValue2(),"min"));
                content4.setText(StringUtils.null2Unit(finalVo.getCustomerDefineData2().getValue3(),"min"));
                content5.setText(StringUtils.null2Unit(finalVo.getCustomerDefineData2().getValue4(),"min"));
            }

        }

    }

    //开机两小时数据卡片
    public class DataDelegate2 implements ItemViewDelegate<DataAnalysisTypeEntity> {

        /**
         * Matches type 2 only.
         */
        @Override
        public boolean isForViewType(DataAnalysisTypeEntity item, int position) {
            if (item.getType() == 2) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_card_data2;
        }

        /**
         * Fills the two-hours-after-power-on card. It writes custom-range figures, a range bar
         * against the industry difference and four clickable titles, then the title, subtitle and
         * jump link. This card has no inner grid.
         */
        @Override
        public void convert(ViewHolder holder, DataAnalysisTypeEntity data, int position) {
            setCardBg(holder, position, data);

            //我们在这里对可展开的部分进行初始化
            MyColorRectView colorView;
            colorView = holder.getView(R.id.colorView);
            TextView title1, title2, title3, title4;
            title1 = holder.getView(R.id.tv_title1);
            title2 = holder.getView(R.id.tv_title2);
            title3 = holder.getView(R.id.tv_title3);
            title4 = holder.getView(R.id.tv_title4);
            TextView content1, content2, content3, content4, content5;
            content1 = holder.getView(R.id.tv_content1);
            content2 = holder.getView(R.id.tv_content2);
            content3 = holder.getView(R.id.tv_content3);
            content4 = holder.getView(R.id.tv_content4);
            content5 = holder.getView(R.id.tv_content5);

            // With no inf, the range bar, custom figures and title listeners are left as they
            // were, and only the titles and header below are written from the empty Vo.
            DataAnalysisIndexPowerOnTwoHourVo vo = new DataAnalysisIndexPowerOnTwoHourVo();
            if (data.getInf() != null) {
                vo = JSON.toJavaObject(data.getInf(), DataAnalysisIndexPowerOnTwoHourVo.class);
                //自定义部分
                DataAnalysisIndexPowerOnTwoHourVo finalVo = vo;

                // Passes customerDefineData1 with a % unit to the custom-range screen.
                holder.setOnClickListener(R.id.tv_card_more, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("bean", finalVo.getCustomerDefineData1());
                        bundle2.putString("unit","%");
                        IntentUtils.startActivity(context, DataCustomRainbowActivity.class, bundle2);
                    }
                });


                // Only the middle three figures get a % unit through null2Unit. The first and last
                // are set from value0 and value4 as they are.
                content1.setText(finalVo.getCustomerDefineData1().getValue0());
                content2.setText(StringUtils.null2Unit(finalVo.getCustomerDefineData1().getValue1(),"%"));
                content3.setText(StringUtils.null2Unit(finalVo.getCustomerDefineData1().getValue2(),"%"));
                content4.setText(StringUtils.null2Unit(finalVo.getCustomerDefineData1().getValue3(),"%"));
                content5.setText(finalVo.getCustomerDefineData1().getValue4());

                // The Bundle is shared as in the OEE card: the tapped title's ids overwrite the
                // previous ones before jump runs.
                Bundle bundle = new Bundle();
                title1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bundle.putString("ids", finalVo.getValue1Ids());
                        jump(bundle);
                    }
                });
                title2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bundle.putString("ids", finalVo.getValue2Ids());
                        jump(bundle);
                    }
                });
                title3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bundle.putString("ids", finalVo.getValue3Ids());
                        jump(bundle);
                    }
                });
                title4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bundle.putString("ids", finalVo.getValue4Ids());
                        jump(bundle);
                    }
                });

                // The industry bar is set only inside this branch, so it keeps its earlier state
                // when inf is null.
                colorView.setPercent(Float.parseFloat(StringUtils.null2Zero(finalVo.getIndustryDifferencePercent()))
                        / 100);
                colorView.setExampleString("行业" + StringUtils.null2Zero(finalVo.getIndustryDifference()) + "%");


            }

            // The titles read vo, which is either the parsed Vo or the empty one, so they are
            // written on both paths.
            title1.setText(StringUtils.null2Zero(vo.getValue1()));
            title2.setText(StringUtils.null2Zero(vo.getValue2()));
            title3.setText(StringUtils.null2Zero(vo.getValue3()));
            title4.setText(StringUtils.null2Zero(vo.getValue4()));
            holder.setText(R.id.tv_title, data.getTitle());
            holder.setText(R.id.tv_title_sub, " | " + data.getSubTitle());
            holder.setVisible(R.id.tv_title_sub, true);
            holder.setOnClickListener(R.id.tv_jump, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.error(context,"正在开发中");
                }
            });

        }

    }

    //无效时间数据卡片
    public class DataDelegate3 implements ItemViewDelegate<DataAnalysisTypeEntity> {

        /**
         * Matches type 3 only.
         */
        @Override
        public boolean isForViewType(DataAnalysisTypeEntity item, int position) {
            if (item.getType() == 3) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_card_data3;
        }

        /**
         * Fills the invalid-time card. It sets two range bars, one for the total value and one for
         * the single-segment value, and eight clickable titles. It writes ten custom figures in
         * minutes from two custom data sets. It also builds a four-cell grid of cumulative off,
         * standby, idle and on time against yesterday.
         */
        @Override
        public void convert(ViewHolder holder, DataAnalysisTypeEntity data, int position) {
            setCardBg(holder, position, data);
            holder.setText(R.id.tv_title, data.getTitle());
            holder.setText(R.id.tv_title_sub, " | " + data.getSubTitle());
            holder.setVisible(R.id.tv_title_sub, true);

            RecyclerView recyclerView;
            recyclerView = holder.getView(R.id.rv);
            //我们在这里对可展开的部分进行初始化
            TextView title1, title2, title3, title4,title5,title6,title7,title8;
            // Titles 1 to 4 pair with the total-value id lists, and titles 5 to 8 with the
            // single-segment ones, as the listeners below show.
            title1 = holder.getView(R.id.tv_title1);
            title2 = holder.getView(R.id.tv_title2);
            title3 = holder.getView(R.id.tv_title3);
            title4 = holder.getView(R.id.tv_title4);
            title5 = holder.getView(R.id.tv_title5);
            title6 = holder.getView(R.id.tv_title6);
            title7 = holder.getView(R.id.tv_title7);
            title8 = holder.getView(R.id.tv_title8);
            TextView content1, content2, content3, content4, content5, content6, content7, content8, content9, content10;
            content1 = holder.getView(R.id.tv_content1);
            content2 = holder.getView(R.id.tv_content2);
            content3 = holder.getView(R.id.tv_content3);
            content4 = holder.getView(R.id.tv_content4);
            content5 = holder.getView(R.id.tv_content5);
            content6 = holder.getView(R.id.tv_content6);
            content7 = holder.getView(R.id.tv_content7);
            content8 = holder.getView(R.id.tv_content8);
            content9 = holder.getView(R.id.tv_content9);
            content10 = holder.getView(R.id.tv_content10);
            MyColorRectView colorView;
            colorView = holder.getView(R.id.colorView);
            MyColorRectView colorView2;
            colorView2 = holder.getView(R.id.colorView2);

            // As in the OEE card, the listeners and custom figures are bound only when inf is
            // present. The bars, titles and grid below use vo on both paths.
            DataAnalysisIndexInvalidTimeVo vo = new DataAnalysisIndexInvalidTimeVo();
            if (data.getInf() != null) {
                vo = JSON.toJavaObject(data.getInf(), DataAnalysisIndexInvalidTimeVo.class);
                //自定义部分
                DataAnalysisIndexInvalidTimeVo finalVo = vo;
                // There are two more links. tv_card_more opens customerDefineData1 and
                // tv_card_more2 opens customerDefineData2, both in minutes.
                holder.setOnClickListener(R.id.tv_card_more, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("bean", finalVo.getCustomerDefineData1());
                        bundle2.putString("unit","min");
                        IntentUtils.startActivity(context, DataCustomRainbowActivity.class, bundle2);
                    }
                });
                holder.setOnClickListener(R.id.tv_card_more2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("bean", finalVo.getCustomerDefineData2());
                        bundle2.putString("unit","min");
                        IntentUtils.startActivity(context, DataCustomRainbowActivity.class, bundle2);
                    }
                });

                // All eight title listeners share this one Bundle, and each overwrites ids just
                // before calling jump.
                Bundle bundle = new Bundle();
                title1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bundle.putString("ids", finalVo.getValue1Ids());
                        jump(bundle);
                    }
                });
                title2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        bundle.putString("ids", finalVo.getValue2Ids());
                        jump(bundle);
                    }
                });
                title3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        bundle.putString("ids", finalVo.getValue3Ids());
                        jump(bundle);
                    }
                });
                title4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        bundle.putString("ids", finalVo.getValue4Ids());
                        jump(bundle);
                    }
                });
                // Titles 5 to 8 send the single-segment id lists instead of the total-value ones.
                title5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        bundle.putString("ids", finalVo.getSingleSegValue1Ids());
                        jump(bundle);
                    }
                });
                title6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        bundle.putString("ids", finalVo.getSingleSegValue2Ids());
                        jump(bundle);
                    }
                });
                title7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        bundle.putString("ids", finalVo.getSingleSegValue3Ids());
                        jump(bundle);
                    }
                });
                title8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        bundle.putString("ids", finalVo.getSingleSegValue4Ids());
                        jump(bundle);
                    }
                });

                // content1 to content5 come from customerDefineData1 and content6 to content10
                // from customerDefineData2, matching the two more links.
                content1.setText(StringUtils.null2Unit(finalVo.getCustomerDefineData1().getValue0(),"min"));
                content2.setText(StringUtils.null2Unit(finalVo.getCustomerDefineData1().getValue1(),"min"));
                content3.setText(StringUtils.null2Unit(finalVo.getCustomerDefineData1().getValue2(),"min"));
                content4.setText(StringUtils.null2Unit(finalVo.getCustomerDefineData1().getValue3(),"min"));
                content5.setText(StringUtils.null2Unit(finalVo.getCustomerDefineData1().getValue4(),"min"));
                content6.setText(StringUtils.null2Unit(finalVo.getCustomerDefineData2().getValue0(),"min"));
                content7.setText(StringUtils.null2Unit(finalVo.getCustomerDefineData2().getValue1(),"min"));
                content8.setText(StringUtils.null2Unit(finalVo.getCustomerDefineData2().getValue2(),"min"));
                content9.setText(StringUtils.null2Unit(finalVo.getCustomerDefineData2().getValue3(),"min"));
                content10.setText(StringUtils.null2Unit(finalVo.getCustomerDefineData2().getValue4(),"min"));
            }

            // Both bars scale their percent text by 100 in the same way, so 40 becomes 0.4, and
            // label the industry value in minutes.
            colorView.setPercent(Float.parseFloat(StringUtils.null2Zero(vo.getIndustryValuePercent()))
                    / 100);
            colorView.setExampleString("行业" + StringUtils.null2Zero(vo.getIndustryValue()) + "min");
            colorView2.setPercent(Float.parseFloat(StringUtils.null2Zero(vo.getIndustrySingleSegValuePercent()))
                    / 100);
            colorView2.setExampleString("行业" + StringUtils.null2Zero(vo.getIndustrySingleSegValue()) + "min");
            title1.setText(StringUtils.null2Zero(vo.getValue1()));
            title2.setText(StringUtils.null2Zero(vo.getValue2()));
            title3.setText(StringUtils.null2Zero(vo.getValue3()));
            title4.setText(StringUtils.null2Zero(vo.getValue4()));
            title5.setText(StringUtils.null2Zero(vo.getSingleSegValue1()));
            title6.setText(StringUtils.null2Zero(vo.getSingleSegValue2()));
            title7.setText(StringUtils.null2Zero(vo.getSingleSegValue3()));
            title8.setText(StringUtils.null2Zero(vo.getSingleSegValue4()));

            // Four cumulative time cells, in the order off, standby, idle, on. Today's value goes
            // in the title slot and yesterday's in the change slot.
            List<HealthCardBean> list = new ArrayList<>();
            list.add(new HealthCardBean("累计关机",
                    StringUtils.null2Zero(vo.getTotalOffTime()),
                    StringUtils.null2Zero(vo.getTotalOffTimeYesterday()),
                    context.getResources().getColor(R.color.data_card_orange)));
            list.add(new HealthCardBean("累计待机",
                    StringUtils.null2Zero(vo.getTotalStandByTime()),
                    StringUtils.null2Zero(vo.getTotalStandByTimeYesterday()),
                    context.getResources().getColor(R.color.data_card_yellow)));
            list.add(new HealthCardBean("累计空转",
                    StringUtils.null2Zero(vo.getTotalFreeTurnTime()),
                    StringUtils.null2Zero(vo.getTotalFreeTurnTimeYesterday()),
                    context.getResources().getColor(R.color.data_card_blue)));
            list.add(new HealthCardBean("累计开机",
                    StringUtils.null2Zero(vo.getTotalOnTime()),
                    StringUtils.null2Zero(vo.getTotalOnTimeYesterday()),
                    context.getResources().getColor(R.color.data_card_green)));

            CommonAdapter adapter;
            // Cells show the unit h and, under yesterday's value, the fixed word 昨日 instead of a
            // signed change.
            adapter = new CommonAdapter<HealthCardBean>(context, R.layout.item_fragment_data0, list) {
                @Override
                protected void convert(ViewHolder holder, HealthCardBean bean, int position) {
                    holder.setText(R.id.tv_title, bean.getName());
                    holder.setText(R.id.tv_content, bean.getTitle());
                    holder.setText(R.id.tv_content_extra, "h");
                    holder.setTextColor(R.id.tv_content_extra, bean.getColorId());
                    holder.setTextColor(R.id.tv_content, bean.getColorId());
                    // Yesterday's value is placed in tv_change_title, while tv_change holds the
                    // fixed label.
                    holder.setText(R.id.tv_change_title, bean.getChange());
                    holder.setText(R.id.tv_change, "昨日");
                    holder.setTextColor(R.id.tv_change_title, bean.getColorId());
                    // 0xFF999999 is an opaque grey, so the label does not take the bean's colour.
                    holder.setTextColor(R.id.tv_change, 0xFF999999);
                }
            };
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            recyclerView.setAdapter(adapter);
            holder.setOnClickListener(R.id.tv_jump, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.error(context,"正在开发中");

                }
            });
        }

    }

    //报修与维修数据卡片
    public class DataDelegate4 implements ItemViewDelegate<DataAnalysisTypeEntity> {

        /**
         * Matches type 4 only.
         */
        @Override
        public boolean isForViewType(DataAnalysisTypeEntity item, int position) {
            if (item.getType() == 4) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_card_data4;
        }

        /**
         * Fills the report-and-repair card. Two times and two counts switch between today and
         * yesterday through a tab control, and two areas open the repair list with a status.
         */
        @Override
        public void convert(ViewHolder holder, DataAnalysisTypeEntity data, int position) {
            setCardBg(holder, position, data);
            TextView tv_time1 = holder.getView(R.id.tv_time1);
            TextView tv_time2 = holder.getView(R.id.tv_time2);
            TextView tv_count1 = holder.getView(R.id.tv_count1);
            TextView tv_count2 = holder.getView(R.id.tv_count2);
            holder.setText(R.id.tv_title, data.getTitle());
            holder.setText(R.id.tv_title_sub, " | " + data.getSubTitle());
            holder.setVisible(R.id.tv_title_sub, true);
            // This card hides the jump link.
            holder.setVisible(R.id.tv_jump, false);
            SwitchMultiButton switchButton = holder.getView(R.id.sw);
            DataAnalysisIndexRepairVo vo = new DataAnalysisIndexRepairVo();
            if (data.getInf() != null) {
                // The four texts are written only from the switch callback. Tab 0 shows today's
                // figures and any other tab shows yesterday's. setSelectedTab(0) does not call the
                // listener, so the callback is run once for tab 0 after it is attached. With no
                // inf, no listener is set.
                DataAnalysisIndexRepairVo finalVo = JSON.toJavaObject(data.getInf(), DataAnalysisIndexRepairVo.class);
                switchButton.setSelectedTab(0);
                SwitchMultiButton.OnSwitchListener onSwitchListener = new SwitchMultiButton.OnSwitchListener() {
                    @Override
                    public void onSwitch(int position, String tabText) {
                        if (position == 0) {
                            // Figures are joined to their text by string concatenation, so 12
                            // shows as 12min, and a null value would show as nullmin.
                            tv_time1.setText(finalVo.getReportResponseTime() + "min");
                            tv_time2.setText(finalVo.getRepairTime() + "min");
                            tv_count1.setText("报修事件" + finalVo.getReportCount() + "件");
                            tv_count2.setText("维修事件" + finalVo.getRepairCount() + "件");
                        } else {
                            // Any tab other than 0 shows the yesterday fields.
                            tv_time1.setText(finalVo.getReportResponseTimeYesterday() + "min");
                            tv_time2.setText(finalVo.getRepairTimeYesterday() + "min");
                            tv_count1.setText("报修事件" + finalVo.getReportCountYesterday() + "件");
                            tv_count2.setText("维修事件" + finalVo.getRepairCountYesterday() + "件");
                        }
                    }
                };
                switchButton.setOnSwitchListener(onSwitchListener);
                onSwitchListener.onSwitch(0, null);
            }
            // rl1 and rl2 share this Bundle. Each click sets status to 0 or 1 just before starting
            // DeviceRepairActivity, so the value sent matches the area tapped. These listeners are
            // set even when there is no inf.
            Bundle bundle = new Bundle();
            holder.setOnClickListener(R.id.rl1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bundle.putString("status", "0");
                    IntentUtils.startActivity(context, DeviceRepairActivity.class, bundle);
                }
            });
            holder.setOnClickListener(R.id.rl2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bundle.putString("status", "1");
                    IntentUtils.startActivity(context, DeviceRepairActivity.class, bundle);
                }
            });

        }

    }

    //传感器接入数据所属信息
    public class DataDelegate5 implements ItemViewDelegate<DataAnalysisTypeEntity> {

        /**
         * Matches type 5 only.
         */
        @Override
        public boolean isForViewType(DataAnalysisTypeEntity item, int position) {
            if (item.getType() == 5) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_card_data5;
        }

        /**
         * Fills the sensor-access card. It builds a three-column grid from the server's title
         * list, or three zero placeholder cells when there is no inf, and turns the jump link into
         * a 更多 link.
         */
        @Override
        public void convert(ViewHolder holder, DataAnalysisTypeEntity data, int position) {
            setCardBg(holder, position, data);

            RecyclerView recyclerView;
            recyclerView = holder.getView(R.id.rv);

            CommonAdapter adapter;
            holder.setText(R.id.tv_title, data.getTitle());

            List<HealthCardBean> list = new ArrayList<>();
            DataAnalysisDpIndexVo vo = new DataAnalysisDpIndexVo();
            // A boxed zero is used so the placeholder cells go through the same null2Zero and
            // null2ZeroSign calls as real data.
            Integer zero = 0;
            if (data.getInf() != null) {
                vo = JSON.toJavaObject(data.getInf(), DataAnalysisDpIndexVo.class);
                // Each entry of titleList becomes one cell, in server order.
                for (ItemDataBean itemDataBean : vo.getTitleList()) {
                    // Each entry is wrapped on its own, so one bad entry is skipped while the rest
                    // still become cells.
                    try {
                        // A colour that is empty or has no # is replaced with #010101 before
                        // Color.parseColor. Other malformed colours still make parseColor throw
                        // IllegalArgumentException, and that entry lands in the catch.
                        if (StringUtils.isEmpty(itemDataBean.getColor()) || !itemDataBean.getColor().contains("#")) {
                            itemDataBean.setColor("#010101");
                        }
                        // A switch on a String throws NullPointerException when the suffix is
                        // null, so such an entry is also dropped by the catch.
                        switch (itemDataBean.getSuffix()) {
                            // Count-like suffixes use the one-argument null2Zero form, while every
                            // other suffix uses the form with 2. For example, suffix 台 takes this
                            // path and suffix % takes the default.
                            case "个":
                            case "条":
                            case "台":
                                list.add(new HealthCardBean(itemDataBean.getTitle(),
                                        StringUtils.null2Zero(itemDataBean.getData()),
                                        StringUtils.null2ZeroSign(itemDataBean.getYesterdayData()),
                                        itemDataBean.getSuffix(),
                                        Color.parseColor(itemDataBean.getColor())));
                                break;
                            default:
                                list.add(new HealthCardBean(itemDataBean.getTitle(),
                                        StringUtils.null2Zero(itemDataBean.getData(), 2),
                                        StringUtils.null2ZeroSign(itemDataBean.getYesterdayData(), 2),
                                        itemDataBean.getSuffix(),
                                        Color.parseColor(itemDataBean.getColor())));
                                break;
                        }
                    } catch (Exception e) {
                        // A failed entry is only printed through printStackTrace, and the loop
                        // moves on to the next one.
                        e.printStackTrace();
                    }
                }
            } else {
                // Without inf the grid still gets three zero cells with fixed colour resources, so
                // the card keeps its shape behind the overlay that setCardBg made visible.
                list.add(new HealthCardBean("接入企业数",
                        StringUtils.null2Zero(zero), StringUtils.null2ZeroSign(zero), context.getResources().getColor(R.color.data_card_black)));
                list.add(new HealthCardBean("接入总设备",
                        StringUtils.null2Zero(zero), StringUtils.null2ZeroSign(zero), context.getResources().getColor(R.color.data_card_green)));
                list.add(new HealthCardBean("当日总产量",
                        StringUtils.null2Zero(zero), StringUtils.null2ZeroSign(zero), context.getResources().getColor(R.color.data_card_yellow)));

            }


            adapter = new CommonAdapter<HealthCardBean>(context, R.layout.item_fragment_data0, list) {

                @Override
                protected void convert(ViewHolder holder, HealthCardBean bean, int position) {
                    holder.setText(R.id.tv_title, bean.getName());
                    holder.setText(R.id.tv_content, bean.getTitle());
                    // Unlike the OEE grid, the unit comes from each bean, so server-sent suffixes
                    // are shown as they arrived.
                    holder.setText(R.id.tv_content_extra, bean.getUnit());
                    holder.setTextColor(R.id.tv_content_extra, bean.getColorId());
                    holder.setText(R.id.tv_change, bean.getChange());
                    holder.setTextColor(R.id.tv_change, bean.getColorId());
                    holder.setTextColor(R.id.tv_content, bean.getColorId());
                    // The rl1 view inside each cell is hidden for this card.
                    holder.setVisible(R.id.rl1,false);
                }
            };
            // Three columns here, matching the three placeholder cells.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.setAdapter(adapter);
            // The jump link is relabelled 更多 and opens DataFragmentLoadActivity with no extras.
            holder.setText(R.id.tv_jump, "更多");
            holder.setOnClickListener(R.id.tv_jump, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.startActivity(context, DataFragmentLoadActivity.class);
                }
            });

        }
    }

    //数据报表卡片
    public class DataDelegate6 implements ItemViewDelegate<DataAnalysisTypeEntity> {

        /**
         * Matches type 6 only.
         */
        @Override
        public boolean isForViewType(DataAnalysisTypeEntity item, int position) {
            if (item.getType() == 6) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_card_data6;
        }

        /**
         * Fills the data-report card the same way as the sensor card. The differences are four
         * columns, four placeholders, and a more link that opens ReportFragmentLoadActivity.
         */
        @Override
        public void convert(ViewHolder holder, DataAnalysisTypeEntity data ,int position) {
            setCardBg(holder,position,data);
            holder.setText(R.id.tv_title, data.getTitle());
            RecyclerView recyclerView;
            recyclerView = holder.getView(R.id.rv);

            CommonAdapter adapter;
            List<HealthCardBean> list = new ArrayList<>();
            DataAnalysisDataReportVo vo = new DataAnalysisDataReportVo();
            Integer zero = 0;
            if (data.getInf() != null) {
                vo = JSON.toJavaObject(data.getInf(), DataAnalysisDataReportVo.class);
                for (ItemDataBean itemDataBean : vo.getTitleList()) {
                    try {
                        // Uses the same colour fallback and per-entry catch as the sensor card.
                        if (StringUtils.isEmpty(itemDataBean.getColor()) || !itemDataBean.getColor().contains("#")) {
                            itemDataBean.setColor("#010101");
                        }
                        // Only the suffix 台 takes the one-argument null2Zero form here. 个 and 条,
                        // which take that form in the sensor card, fall to the default with 2.
                        switch (itemDataBean.getSuffix()) {
                            case "台":
                                list.add(new HealthCardBean(itemDataBean.getTitle(),
                                        StringUtils.null2Zero(itemDataBean.getData()),
                                        StringUtils.null2ZeroSign(itemDataBean.getYesterdayData()),
                                        itemDataBean.getSuffix(),
                                        Color.parseColor(itemDataBean.getColor())));
                                break;
                            default:
                                list.add(new HealthCardBean(itemDataBean.getTitle(),
                                        StringUtils.null2Zero(itemDataBean.getData(), 2),
                                        StringUtils.null2ZeroSign(itemDataBean.getYesterdayData(), 2),
                                        itemDataBean.getSuffix(),
                                        Color.parseColor(itemDataBean.getColor())));
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Four zero placeholders, one per column.
                list.add(new HealthCardBean("完成率",
                        StringUtils.null2Zero(zero), StringUtils.null2ZeroSign(zero), context.getResources().getColor(R.color.data_card_yellow)));
                list.add(new HealthCardBean("计划数",
                        StringUtils.null2Zero(zero), StringUtils.null2ZeroSign(zero), context.getResources().getColor(R.color.data_card_green)));
                list.add(new HealthCardBean("报工数",
                        StringUtils.null2Zero(zero), StringUtils.null2ZeroSign(zero), context.getResources().getColor(R.color.data_card_blue)));
                list.add(new HealthCardBean("采集数",
                        StringUtils.null2Zero(zero), StringUtils.null2ZeroSign(zero), context.getResources().getColor(R.color.data_card_purple)));

            }


            // Binds cells the same way as the sensor grid, except that rl1 is left as the layout
            // has it.
            adapter = new CommonAdapter<HealthCardBean>(context, R.layout.item_fragment_data0, list) {

                @Override
                protected void convert(ViewHolder holder, HealthCardBean bean, int position) {
                    holder.setText(R.id.tv_title, bean.getName());
                    holder.setText(R.id.tv_content, bean.getTitle());
                    holder.setText(R.id.tv_content_extra, bean.getUnit());
                    holder.setTextColor(R.id.tv_content_extra, bean.getColorId());
                    holder.setText(R.id.tv_change, bean.getChange());
                    holder.setTextColor(R.id.tv_change, bean.getColorId());
                    holder.setTextColor(R.id.tv_content, bean.getColorId());
                }
            };
            // Four columns match the four placeholder cells.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            recyclerView.setAdapter(adapter);
            // Relabels the jump link 更多 and opens ReportFragmentLoadActivity with no extras.
            holder.setText(R.id.tv_jump, "更多");
            holder.setOnClickListener(R.id.tv_jump, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.startActivity(context, ReportFragmentLoadActivity.class);
                }
            });

        }


    }


    /**
     * Shared by every title and progress-bar listener. It drops the click when ids is empty;
     * otherwise it adds the fragment's date as time and opens DataDetailTableActivity with the
     * bundle.
     */
    private void jump(Bundle bundle) {
        if (StringUtils.isEmpty(bundle.getString("ids"))) {
            return;
        }
        // The date is read at click time, so a change to the fragment's date after binding changes
        // what is sent.
        bundle.putString("time", dataFragment.date);
        IntentUtils.startActivity(context, DataDetailTableActivity.class, bundle);
    }

    /**
     * Called first in every convert. It shows the rl_bg overlay when the entity has no inf, hides
     * it otherwise, and then colours the card by position.
     */
    private void setCardBg(ViewHolder holder, int position, DataAnalysisTypeEntity data) {
        View emptyOverlay = holder.getView(R.id.rl_bg);
        //判断内容是否为空
        if (data.getInf() == null) {
            emptyOverlay.setVisibility(View.VISIBLE);
        } else {
            emptyOverlay.setVisibility(View.GONE);
        }
        // Odd positions get the yellow background and even ones get blue, so positions 0, 1 and 2
        // come out blue, yellow, blue. The colour follows adapter position, not card type.
        CardView cardView = (CardView) holder.getView(R.id.cv);
        //颜色为一蓝一黄
        if (position % 2 == 1) {
            cardView.setCardBackgroundColor(context.getResources().getColor(R.color.data_card_bg_yellow));
        } else {
            cardView.setCardBackgroundColor(context.getResources().getColor(R.color.data_card_bg_blue));
        }
    }

}

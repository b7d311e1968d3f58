package com.obrodor.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 数据看板: the OEE card, the title cards, the chart cards and one line chart.
 */
@Data
public class DataBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private ItemDataBean oee;
    private List<ItemDataBean> titleList;
    private List<ItemDataBean> chartList;
    private LineChartBean lineChart;

    /**
     * x and y are comma-separated values.
     */
    @Data
    public static class LineChartBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String name;
        private String x;
        private String y;
    }
}

// Stand-in for XCL-Charts (org.xclcharts), written from the app's calls:
// one ring of an arc chart: its percentage (0..100) and colour (key and label are not drawn).
package org.xclcharts.chart;

public class ArcLineData {

    private final double percentage;
    private final int color;

    public ArcLineData(String key, String label, double percentage, int color) {
        this.percentage = percentage;
        this.color = color;
    }

    public double getPercentage() {
        return percentage;
    }

    public int getColor() {
        return color;
    }
}

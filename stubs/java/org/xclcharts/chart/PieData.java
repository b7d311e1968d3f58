// Stand-in for XCL-Charts (org.xclcharts), written from the app's calls:
// one slice of a pie: label, percentage (0..100), colour, and whether it is drawn pulled out.
package org.xclcharts.chart;

public class PieData {

    private final String label;
    private final double percentage;
    private final int color;
    private final boolean selected;

    public PieData(String key, String label, double percentage, int color) {
        this(key, label, percentage, color, false);
    }

    public PieData(String key, String label, double percentage, int color, boolean selected) {
        this.label = label;
        this.percentage = percentage;
        this.color = color;
        this.selected = selected;
    }

    public String getLabel() {
        return label;
    }

    public double getPercentage() {
        return percentage;
    }

    public int getColor() {
        return color;
    }

    public boolean isSelected() {
        return selected;
    }
}

// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), written from the app's calls:
// the type line data is built from (LineDataSet is the one kind there is).
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}

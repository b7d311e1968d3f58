// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), written from the app's calls:
// the chart's description text; the app only ever switches it off, and the stand-in draws none.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}

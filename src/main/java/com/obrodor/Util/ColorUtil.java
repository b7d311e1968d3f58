/*
 * Formats an ARGB color int as lowercase hex: getHexString masks off alpha and pads to six digits,
 * while getHexAlpha keeps all eight, so 0xFF336699 gives "#336699" and "#ff336699".
 */
package com.obrodor.Util;

public class ColorUtil {
    /**
     * int 颜色转换 ---> "#RRGGBB"
     */
    public static String getHexString(int i){
        //R、G、B通道，补足6位
        return String.format("#%06x", i & 0x00ffffff);
    }

    /**
     * 带透明度 ---> "#AARRGGBB"
     */
    public static String getHexAlpha(int i){
        //alpha、R、G、B通道，补足8位
        return String.format("#%08x", i);
    }

}

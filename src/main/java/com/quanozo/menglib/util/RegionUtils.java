/*
 * Builds display strings from a Region by following its parent links upward.
 */
package com.quanozo.menglib.util;

import com.quanozo.menglib.model.Region;

/**
 * Region related utils.
 */
public class RegionUtils {
    /**
     * 拼接地区名
     *
     * @param region    最小级地区
     * @param separator 分隔符
     * @return 完整层级名，按顺序拼接用分隔符分隔
     */
    public static String joinRegionNames(Region region, String separator) {
        String result = "";
        // Walks from the given region up to the root, putting each ancestor in front, so a
        // district under a city under a province, joined with " ", gives "province city district";
        // null gives "".
        if (region != null) {
            result = region.getName();
            while (region.getParent() != null) {
                region = region.getParent();
                result = region.getName() + separator + result;
            }
        }
        return result;
    }

    /**
     * 获取父级地区名字
     */
    public static String getParentName(Region region) {
        String result = "";
        if (region != null) {
            Region parent = region.getParent();
            if (parent != null) {
                result = parent.getName();
            }
        }
        return result;
    }
}

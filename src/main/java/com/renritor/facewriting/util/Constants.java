package com.renritor.facewriting.util;

import android.os.Environment;

/**
 * 外部存储上的目录，以及每日口令按日期取用的权重
 */
public class Constants {
    /** 应用根目录，也是安装包的下载目录 */
    public static final String FACING_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/facing";
    public static final String POSTER_DIR = FACING_DIR + "/poster";
    public static final String CACHE_DIR = FACING_DIR + "/cache";

    /**
     * Indexed by day-1 in CommonUtils.computeDailyToken. Each weight lies in [115, 408], so that
     * month*weight*year/uuid stays between 10000 and 1e7 for uuid up to 23 and years 2015..2040:
     * no exponent form and at least 6 digits.
     */
    public static final int[] RANDOM_WEIGHTS = {203, 156, 143, 330, 289, 179, 260, 182, 377, 197, 121,
            187, 120, 375, 174, 386, 233, 348, 236, 212, 299, 268, 279, 131, 349, 166, 248, 168, 225, 271, 398};
}

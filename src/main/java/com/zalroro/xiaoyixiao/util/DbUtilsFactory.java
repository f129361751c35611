/*
 * Builds the xUtils database helper for one fixed database file at schema version 1, with an
 * upgrade callback that does nothing.
 */
package com.zalroro.xiaoyixiao.util;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

public final class DbUtilsFactory {

    public static DbUtils createDbUtils(Context context) {
        return DbUtils.create(context, "wblxiao.db", 1, new NoOpUpgradeListener());
    }
    
}

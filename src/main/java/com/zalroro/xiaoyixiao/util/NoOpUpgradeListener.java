/*
 * Database upgrade callback that leaves the tables as they are when the schema version changes.
 */
package com.zalroro.xiaoyixiao.util;

import com.lidroid.xutils.DbUtils;

final class NoOpUpgradeListener implements DbUtils.DbUpgradeListener {
    
    @Override
    public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
        
    }
}

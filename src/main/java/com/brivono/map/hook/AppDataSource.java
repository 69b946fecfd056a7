/*
 * Reads the cloned apps. AppRepositoryImpl implements it, and callers must handle the checked
 * exception.
 */
package com.brivono.map.hook;

import com.brivono.map.hook.model.AppData;

import java.util.List;

public interface AppDataSource {

    /**
     * 已添加到分身空间的应用
     */
    List<AppData> getInstalledList() throws Exception;
}

/*
 * Callback a page loader uses to return a result list or an error message.
 */
package com.seltefen.base.ui.ptr;

import java.util.List;

public interface LoadDataListener {

    public void fillData(List list);

    public void loadError(String errorMsg);
}

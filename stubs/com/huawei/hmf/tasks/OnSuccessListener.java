// Stand-in for the Huawei hmf tasks success callback (the library is not served from a registry).
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}

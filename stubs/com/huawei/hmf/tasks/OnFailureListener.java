// Stand-in for the Huawei hmf tasks failure callback (the library is not served from a registry).
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}

package com.myapp.weimilan.api

import com.myapp.weimilan.bean.netbean.BaseBean

interface ApiCallback {
    /**
     * 请求失败回调
     * @param requestCode 请求码
     */
    fun onFail(requestCode: Int)

    /**
     * 请求成功回调
     * @param requestCode 请求码
     * @param base 请求返回的数据实体
     */
    fun onSuccess(requestCode: Int, base: BaseBean?)

    /**
     * 请求码常量
     */
    companion object {
        // Value -1 marks no particular request code.
        const val NONE=-1
    }
}

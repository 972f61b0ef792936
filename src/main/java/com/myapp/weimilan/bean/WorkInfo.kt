/*
 * Holds one work request as a Realm model object that can also be put in a Parcel. Its fields are
 * plain mutable properties defaulting to 0 or null, and orderDetail is marked for Realm to skip,
 * so it is not stored. On the parcel path, writeToParcel writes a single int, and
 * CREATOR.createFromParcel reads that one int and returns a new instance built by the no-arg
 * constructor.
 */
package com.myapp.weimilan.bean

import android.os.Parcel
import android.os.Parcelable

import com.myapp.weimilan.bean.temp.OrderListTemp

import io.realm.annotations.Ignore
import io.realm.internal.RealmObjectProxy
import io.realm.RealmObject

import java.util.Date

/**
 * 需求管理类
 */
open class WorkInfo : RealmObject(),Parcelable{

    /** 需求ID **/
    var workId : Int = 0

    /** 订单编号 **/
    var orderNo : String ?= null

    /** 需求内容 **/
    var content : String ?= null
    /** 需求地址 **/
    var address : String ?= null
    /** 需求联系人 **/
    var contact : String ?= null
    /** 联系人手机 **/
    var phone : String ?= null
    /** 需求类型 **/
    var type : String ?= null
    /** 需求状态 **/
    var status : String ?= null

    /** 备注信息 **/
    var extraMessage : String ?= null
    /** 审批信息 **/
    var approveMessage : String ?= null
    /** 原因 **/
    var reason : String ?= null

    /** 委托人编号 **/
    var traderNo : String ?= null
    /** 数量 **/
    var num : Int = 0
    /** 金额 **/
    var price : Int = 0

    /** 创建时间 **/
    var createDate : Date ?= null
    /** 修改时间 **/
    var updateDate : Date ?= null

    /** 订单信息 **/
    @field:Ignore
    var orderDetail : OrderListTemp ?= null

    init {
        // Runs only when the runtime type of this object also implements RealmObjectProxy.
        if (this is RealmObjectProxy)
            this.`realm$injectObjectContext`()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkInfo> = object : Parcelable.Creator<WorkInfo> {
            override fun createFromParcel(parcel: Parcel): WorkInfo {
                // Consumes the one int that writeToParcel wrote, so reads stay aligned with
                // writes.
                parcel.readInt()
                return WorkInfo()
            }

            override fun newArray(size: Int): Array<WorkInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        // Returning 0 flags no special contents such as file descriptors.
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

}

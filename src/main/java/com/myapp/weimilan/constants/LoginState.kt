/*
 * Keeps the agreement flag in preferences and sends each change to agreeSubject.
 */
package com.myapp.weimilan.constants

import com.myapp.weimilan.AppHelper
import io.reactivex.subjects.BehaviorSubject

object LoginState {
    private const val agreeKey = "argee"
    fun isAgreed():Boolean{
        return AppHelper.getInstance().getBooleanPref(LoginState.agreeKey,false)
    }
    fun setAgreed(agreed:Boolean){
        AppHelper.getInstance().putBooleanPref(LoginState.agreeKey,agreed)
        LoginState.agreeSubject.onNext(agreed)
    }
    /**
     * It holds no value until setAgreed is called, because the stored preference is not loaded
     * into it.
     */
    val agreeSubject: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>()
}

package com.myapp.weimilan.constants

import com.myapp.weimilan.AppHelper
import j.a.f1.b

object LoginState {
    private const val agreeKey = "argee"
    fun isAgreed():Boolean{
        return AppHelper.getInstance().getBooleanPref(LoginState.agreeKey,false)
    }
    fun setAgreed(agreed:Boolean){
        AppHelper.getInstance().putBooleanPref(LoginState.agreeKey,agreed)
        // Persists before notifying, so a subscriber that reads isAgreed() already sees the new
        // value.
        LoginState.agreeSubject.onNext(agreed)
    }
    val agreeSubject: b<Boolean> = b.i<Boolean>()
}

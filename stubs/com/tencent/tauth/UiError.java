// Stand-in for the Tencent QQ SDK's com.tencent.tauth.UiError: the error a QQ request answers with (the stand-in
// never fails, so it makes none).
package com.tencent.tauth;

public class UiError {
    public String errorDetail;
}

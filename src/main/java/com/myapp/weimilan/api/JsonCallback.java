/*
 * Passes a JSONObject by index on success; onSuccess may throw JSONException.
 */
package com.myapp.weimilan.api;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonCallback {
    void onSuccess(int index, JSONObject bean) throws JSONException;

    void onFail(int index);
}

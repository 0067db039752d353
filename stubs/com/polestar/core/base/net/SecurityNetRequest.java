// Stand-in for the ad core's JSON request to its servers (not served): a real HTTP request through Volley,
// the body sent as plain JSON.
package com.polestar.core.base.net;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class SecurityNetRequest {
    private final Context context;
    private final String url;
    private final JSONObject json;
    private final int method;
    private final Response.Listener<JSONObject> success;
    private final Response.ErrorListener fail;

    private SecurityNetRequest(Builder builder) {
        context = builder.context;
        url = builder.url;
        json = builder.json;
        method = builder.method;
        success = builder.success;
        fail = builder.fail;
    }

    public static Builder requestBuilder(Context context) {
        return new Builder(context);
    }

    public void request() {
        RequestQueues.get(context).add(new JsonObjectRequest(method, url, json, success, fail));
    }

    public static class Builder {
        private final Context context;
        private String url;
        private JSONObject json;
        private int method;
        private Response.Listener<JSONObject> success;
        private Response.ErrorListener fail;

        Builder(Context context) {
            this.context = context;
        }

        public Builder Url(String url) {
            this.url = url;
            return this;
        }

        public Builder Json(JSONObject json) {
            this.json = json;
            return this;
        }

        public Builder Method(int method) {
            this.method = method;
            return this;
        }

        public Builder Success(Response.Listener<JSONObject> success) {
            this.success = success;
            return this;
        }

        public Builder Fail(Response.ErrorListener fail) {
            this.fail = fail;
            return this;
        }

        public SecurityNetRequest build() {
            return new SecurityNetRequest(this);
        }
    }
}

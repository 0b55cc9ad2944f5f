/*
 * Gson model of a response with code, msg and a nested result whose auth_str maps to authStr,
 * every field defaulting to zero or empty.
 */
package com.garrilix.common.model.videoshow

import com.google.gson.annotations.SerializedName

data class ALiAuthModel(

    @SerializedName("code")
    var code: Int = 0,
    @SerializedName("msg")
    var msg: String = "",
    @SerializedName("result")
    var result: Result = Result()
){
    data class Result(

        @SerializedName("auth_str")
        var authStr: String = "",
    )
}

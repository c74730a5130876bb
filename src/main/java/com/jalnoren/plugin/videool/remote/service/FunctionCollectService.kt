/*
 * Declares a form-encoded POST that pages collected data for a product ID and function ID, plus a
 * holder that creates the service through FunctionDataApiManager.
 */
package com.jalnoren.plugin.videool.remote.service

import com.jalnoren.plugin.videool.bean.CollectVideoBean
import com.ralbetec.jalnoren.baseservice.net.FunctionDataApiManager
import com.ralbetec.jalnoren.bbnetwork.BBResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface FunctionCollectService {

    /**
     * Field parameters need FormUrlEncoded, and each key is sent exactly as written, so the page
     * size goes out as PageSize while the other keys start lowercase.
     */
    @FormUrlEncoded
    @POST(COLLECT_PATH)
    suspend fun getCollectData(
        @Field("productID") productId: Int,
        @Field("functionID") functionId: String,
        @Field("pageIndex") pageIndex: Int,
        @Field("PageSize") pageSize: Int,
    ): BBResponse<CollectVideoBean>

    /**
     * Companion constants are in scope inside the interface, so the annotation above can name
     * COLLECT_PATH directly.
     */
    companion object FunctionCollectPaths {
        const val COLLECT_PATH: String = "Function/GetCollectData"
    }

    object FunctionCollectServiceHolder {

        fun getService(): FunctionCollectService {
            return FunctionDataApiManager.getInstance()
                .create(FunctionCollectService::class.java)
        }

    }

}

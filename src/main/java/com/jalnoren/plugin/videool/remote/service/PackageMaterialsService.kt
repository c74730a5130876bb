/*
 * Declares a suspend GET that pages materials by package code, tag code and language, plus a
 * holder that creates the service through PackageDataApiManager.
 */
package com.jalnoren.plugin.videool.remote.service

import com.jalnoren.plugin.videool.bean.ZTVideoTagBean
import com.ralbetec.jalnoren.baseservice.net.PackageDataApiManager
import com.ralbetec.jalnoren.bbnetwork.BBResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface PackageMaterialsService {

    /**
     * The Kotlin parameter names differ from the query keys: packageType is sent as PackageCode
     * and category is sent as TagCode.
     */
    @GET(MATERIALS_PATH)
    suspend fun getMaterialsData(
        @Query("PackageCode") packageType: String,
        @Query("TagCode") category: String,
        @Query("Lang") language: String,
        @Query("PageIndex") pageIndex: Int,
        @Query("PageSize") pageSize: Int,
    ): BBResponse<ZTVideoTagBean>

    companion object PackageMaterialsPaths {
        /** api地址  */
        const val MATERIALS_PATH: String = "Materials/GetMaterialsData"
    }

    object PackageMaterialsServiceHolder {

        /**
         * The service is created on each call rather than stored in the holder.
         */
        fun getService(): PackageMaterialsService {
            return PackageDataApiManager.getInstance()
                .create(PackageMaterialsService::class.java)
        }

    }

}

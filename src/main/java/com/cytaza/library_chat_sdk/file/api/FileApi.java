/*
 * Retrofit declaration of three file calls: ask the IM server for direct-upload details, PUT a raw
 * file body to an absolute URL, and GET a file as a stream. Each returns a Call that the caller
 * must execute or enqueue.
 */
package com.cytaza.library_chat_sdk.file.api;

import com.cytaza.library_chat_sdk.repository.retrofit.services.model.SystemFileDirectUploadRequest;
import com.cytaza.library_chat_sdk.repository.retrofit.services.model.SystemFileDirectUploadResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface FileApi {

    @POST("/api/im/user/fileDirectUpload")
    Call<SystemFileDirectUploadResponse> requestDirectUpload(@Body SystemFileDirectUploadRequest request);

    @PUT
    Call<Void> uploadFile(@Url String uploadUrl, @Body RequestBody fileBody);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String downloadUrl);

}

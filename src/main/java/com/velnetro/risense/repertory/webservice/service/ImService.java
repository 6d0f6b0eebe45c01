/*
 * Fetches a chat token and its server details, returned as the nested GetChatTokenResponse.
 * fetchChatToken sends no body and names that class as the response type. getServerIpAndPort on
 * the response joins its ip and port fields into one host:port string. @Keep stops code shrinking
 * from removing or renaming the nested class and its members.
 */
package com.velnetro.risense.repertory.webservice.service;

import androidx.annotation.Keep;

import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;

public class ImService extends BaseWebService {

    public WebTask<GetChatTokenResponse> fetchChatToken(){

        // The path is written inline, and both the body and the third argument are null.
        return this.request("/api/user_app/v3/im/getChatToken",null,null,GetChatTokenResponse.class);
    }

    /**
     * /api/user_app/v3/im/getChatToken
     *
     */
    @Keep
    public static class GetChatTokenResponse extends Response{
        private String chatId;

        private String ip;

        private String port;

        private String token;

        public String getChatId() {
            return chatId;
        }

        public void setChatId(String chatId) {
            this.chatId = chatId;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getPort() {
            return port;
        }

        public void setPort(String port) {
            this.port = port;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getServerIpAndPort(){

            // Plain string concatenation: ip "h" and port "9000" give "h:9000". A null field
            // appears as the text "null", e.g. "null:9000".
            return ip+":"+port;

        }

    }
}

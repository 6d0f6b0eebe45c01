package com.velnetro.risense.repertory.bean;

import com.google.gson.Gson;
import lombok.Getter;
import lombok.Setter;

/**
 * The login JSON that a web page hands back to the app.
 */
@Getter
@Setter
public class LoginByH5Callback {
    private String token;

    public static LoginByH5Callback parseJsonString(String jsonString) {
        return new Gson().fromJson(jsonString, LoginByH5Callback.class);
    }
}

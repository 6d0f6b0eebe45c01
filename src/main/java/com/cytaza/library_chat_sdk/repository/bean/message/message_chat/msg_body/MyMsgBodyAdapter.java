/*
 * Writes a message body to JSON as a single string value holding the body's own serialized text,
 * rather than as a nested object.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@Keep
public class MyMsgBodyAdapter extends TypeAdapter<MyMessageBody> {
    @Override
    public void write(JsonWriter out, MyMessageBody value) throws IOException {
        // The body's JSON is written as an escaped string, so readers must parse this value a
        // second time to get the fields.
        String jsonString = value.getBodyString();
        out.value(jsonString);
    }

    @Override
    public MyMessageBody read(JsonReader in) throws IOException { return null; }
}

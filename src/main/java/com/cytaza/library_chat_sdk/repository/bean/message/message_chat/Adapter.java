/*
 * Gson adapter that writes each object's runtime class name into a "type" property when
 * serializing. On reading, it uses that property to build the concrete class, but only if that
 * class is assignable to the declared type.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat;

import androidx.annotation.Keep;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 序列化时把实际类名写入type字段，反序列化时按该字段还原为具体类
 */
@Keep
public class Adapter<T> implements JsonSerializer<T>, JsonDeserializer<T> {

    private static final String TYPE = "type";

    @Override
    public T deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        // A JSON object without a "type" property makes get return null, so this line throws;
        // input is expected to come from serialize below.
        String typeStr = object.get(TYPE).getAsString();
        try {
            Class<?> declaredClass = TypeToken.get(type).getRawType();
            // Passing false loads the named class without initializing it, so its static
            // initializers do not run just because JSON names it.
            Class<?> targetClass = Class.forName(typeStr, false, Adapter.class.getClassLoader());
            // The subtype check confines deserialization to classes under the declared type. For
            // example, a declared base type with a "type" naming an unrelated class fails here.
            if (!declaredClass.isAssignableFrom(targetClass)) {
                throw new JsonParseException("Type " + typeStr + " is not a subtype of " + declaredClass.getName());
            }
            return context.deserialize(json, targetClass);
        } catch (ClassNotFoundException e) {
            throw new JsonParseException(e);
        }
    }

    @Override
    public JsonElement serialize(T src, Type type, JsonSerializationContext context) {
        JsonElement element = context.serialize(src, src.getClass());
        // The property is added after the fields are serialized. A field of the object already
        // named "type" would be replaced by the class name.
        element.getAsJsonObject().addProperty(TYPE, src.getClass().getName());
        return element;
    }

}

package com.velnetro.frame.repertory.remote;

import java.lang.reflect.Type;

/**
 * Turns a reply body into the type a service method asks for.
 */
public interface ResultConvertor {
    <T> T convertor(String content, Type type);
}

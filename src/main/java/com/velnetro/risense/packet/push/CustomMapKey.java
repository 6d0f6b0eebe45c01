package com.velnetro.risense.packet.push;

/**
 * @desc 自定义消息内容的key
 * 普通消息对应的MessageType 以及自定义消息 map对应的key
 **/
public enum CustomMapKey {
    /**
     * These names serve as map keys, so renaming one changes the key that receivers must read.
     */
    TYPE, DATA ;

}

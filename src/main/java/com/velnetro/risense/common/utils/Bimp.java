package com.velnetro.risense.common.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures picked so far for a post (paths), shared by the picker screens.
 */
public class Bimp {
    public static List<String> drr = new ArrayList<>();
}

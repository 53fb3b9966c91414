package com.appbox.retrofithttp.model;

import java.util.LinkedHashMap;

/** Small working replacement for appbox's set of common request headers. */
public class HttpHeaders extends LinkedHashMap<String, String> {
}

package com.appbox.retrofithttp.model;

import java.util.LinkedHashMap;

/** Small working replacement for appbox's set of common query parameters. */
public class HttpParams extends LinkedHashMap<String, String> {
}

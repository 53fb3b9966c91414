package com.lannevel.union.sdk.ui;

/** The holder of a Kuaishou draw video: its ad renders its own view, so it binds none. */
public class KSDrawVideoAdViewHolder {
}

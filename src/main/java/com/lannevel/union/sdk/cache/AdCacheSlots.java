package com.lannevel.union.sdk.cache;

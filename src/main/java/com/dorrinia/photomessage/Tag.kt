package com.dorrinia.photomessage

import app.util.tagOf

/** Log tag of an object, the same helper as app.util.tagOf. */
val Any.TAG: String
    get() = tagOf()

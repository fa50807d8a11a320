package com.torvetra.ms.entity.util

import com.google.gson.Gson

private val gson = Gson()

/**
 * Null for empty or malformed JSON, so callers fall back to a default object.
 */
fun <T> parseJson(json: String, clazz: Class<T>): T? {
    return try {
        // Gson returns null for empty input and throws on malformed input. Both cases reach the
        // caller as null.
        gson.fromJson(json, clazz)
    } catch (e: Exception) {
        null
    }
}

/**
 * This has the same JVM signature as the top-level parseJson, so it needs another JVM name.
 */
@JvmName("parseJsonReceiver")
fun <T> String.parseJson(clazz: Class<T>): T? {
    return parseJson(this, clazz)
}

/**
 * reified lets callers write json.parseJson<Foo>() without passing a Class.
 */
inline fun <reified T> String.parseJson(): T? {
    return parseJson(this, T::class.java)
}

fun toJsonString(obj: Any): String? {
    return try {
        gson.toJson(obj)
    } catch (e: Exception) {
        null
    }
}

/**
 * The JVM name is renamed for the same reason as parseJsonReceiver.
 */
@JvmName("toJsonStringReceiver")
fun Any.toJsonString(): String? {
    return toJsonString(this)
}

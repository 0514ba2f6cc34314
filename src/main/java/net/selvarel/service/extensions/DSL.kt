/*
 * Adds Kotlin helpers for typed route registration: each router wrapper adapts a handler to the
 * router's two-argument (request, invocation) callback, first turning the body into the reified
 * type through body. fromPath converts a named path variable with a registered String-to-T
 * converter, and setCors fills in wildcard defaults before calling cors.
 */
package net.selvarel.service.extensions

import kotlin.reflect.KClass
import net.selvarel.beans.types.ConverterRegistry
import net.selvarel.service.web.HttpRouter
import net.selvarel.service.web.WebRequest
import net.selvarel.service.web.WebResponse

/**
 * The reified default lets callers write body<T>() with no class argument; a null from getBody
 * ends in a NullPointerException through the non-null assertion.
 */
inline fun <reified T : Any> WebRequest.body(type: KClass<T> = T::class): T {
    return this.getBody(type.java)!!
}

inline fun <reified T : Any> WebRequest.fromPath(name: String): T {
    val pathVariable = this.getPathVariable(name) ?: throw IllegalArgumentException("$name is not found")
    // An absent variable and an empty Optional give the same IllegalArgumentException.
    if (pathVariable.isEmpty) {
        throw IllegalArgumentException("$name is not found")
    }
    // For example, fromPath<Int>("id") needs a registered String-to-Integer converter; otherwise
    // the message names the unsupported class.
    val converter = ConverterRegistry.get(String::class.java, T::class.java)
        .orElseThrow { IllegalArgumentException("${T::class.java.name} is not supported") }
    return converter.apply(pathVariable.get())
}

inline fun HttpRouter.get(path: String, crossinline handler: (WebRequest) -> WebResponse): HttpRouter {
    // The invocation argument is dropped here; only the three-parameter put and post overloads
    // pass it on.
    return this.get(path) { request, _ -> handler(request) }
}

inline fun <reified T : Any> HttpRouter.put(path: String, crossinline handler: (T, WebRequest) -> WebResponse): HttpRouter {
    return this.put(path) { request, _ -> handler(request.body<T>(), request) }
}

inline fun <reified T : Any> HttpRouter.put(path: String, crossinline handler: (T, WebRequest, Any) -> WebResponse): HttpRouter {
    return this.put(path) { request, invocation -> handler(request.body<T>(), request, invocation) }
}

inline fun <reified T : Any> HttpRouter.post(path: String, crossinline handler: (T, WebRequest) -> WebResponse): HttpRouter {
    return this.post(path) { request, _ -> handler(request.body<T>(), request) }
}

inline fun <reified T : Any> HttpRouter.post(path: String, crossinline handler: (T) -> WebResponse): HttpRouter {
    return this.post(path) { request, _ -> handler(request.body<T>()) }
}

inline fun <reified T : Any> HttpRouter.post(path: String, crossinline handler: (T, WebRequest, Any) -> WebResponse): HttpRouter {
    return this.post(path) { request, invocation -> handler(request.body<T>(), request, invocation) }
}

fun WebResponse.setCors(
    headers: Set<String> = setOf(),
    origins: Set<String> = setOf(),
    methods: Set<String> = setOf()
): WebResponse {
    // An empty set allows everything
    val actualHeaders = if (headers.isEmpty()) setOf("*") else headers
    // Each set is replaced on its own, so setCors(origins = setOf("a")) still sends "*" for
    // headers and methods.
    val actualOrigins = if (origins.isEmpty()) setOf("*") else origins
    val actualMethods = if (methods.isEmpty()) setOf("*") else methods
    return this.cors(actualHeaders, actualOrigins, actualMethods)
}

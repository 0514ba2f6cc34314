/*
 * Holds an optional raw body, converted on demand through ConverterRegistry, plus path variables
 * that the router fills in.
 */
package net.selvarel.service.web

import java.util.Optional
import net.selvarel.beans.types.ConverterRegistry

class WebRequest(private val body: String? = null) {
    internal val pathVariables = mutableMapOf<String, String>()

    /**
     * A null body gives null, and an unsupported type throws NoSuchElementException.
     */
    fun <T> getBody(type: Class<T>): T? =
        body?.let { ConverterRegistry.get(String::class.java, type).get().apply(it) }

    fun getPathVariable(name: String): Optional<String> = Optional.ofNullable(pathVariables[name])
}
